/*
 * Shows a two-button message dialog inflated from layout_dialog_common with the given title and
 * message. The constructor inflates and wires the views in init, then sets them as the content.
 * Listeners may be set at any time before a tap, because they are read only when a button is
 * clicked. Either button runs its listener, if there is one, and then dismisses the dialog.
 */
package com.galrevel.serviceclient.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galrevel.serviceclient.R;

/**
 * 创建自定义dialog
 */
public class CommonDefinedDialog extends Dialog {
    private View returnView;
    private TextView tv_title;
    private TextView tv_message;
    private TextView tv_comfirm;
    private TextView tv_cancel;
    private NegativeListener negativeListener;
    private PositiveListener positiveListener;

    private void init(Context context, String title, String message){
        returnView = View.inflate(context, R.layout.layout_dialog_common,null);
        tv_title = returnView.findViewById(R.id.tv_title);
        tv_message = returnView.findViewById(R.id.tv_message);
        tv_comfirm = returnView.findViewById(R.id.tv_comfirm);
        tv_cancel = returnView.findViewById(R.id.tv_cancel);
        tv_title.setText(title);
        tv_message.setText(message);
        // The confirm view calls the NegativeListener, as the interface comments below describe.
        // Dismissal happens even when no listener is set.
        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(negativeListener!=null){
                    negativeListener.OnClick();
                }
                CommonDefinedDialog.this.dismiss();
            }
        });
        // The cancel view calls the PositiveListener and then dismisses the dialog.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(positiveListener!=null){
                    positiveListener.OnClick();
                }
                CommonDefinedDialog.this.dismiss();
            }
        });
    }
    public CommonDefinedDialog(Context context, String title, String message) {
        super(context);//这里Context一定要采用Activity的Context，不能采用ApplicationContext。
        // init must run first because it assigns returnView, which setContentView uses.
        init(context, title, message);
        setContentView(returnView);
    }
    public void setNegativeListener(NegativeListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(PositiveListener positiveListener) {
        this.positiveListener = positiveListener;
    }
    //确认按钮点击回调
    public interface NegativeListener {
        void OnClick();
    }
    //取消按钮点击回调
    public interface PositiveListener {
        void OnClick();
    }
}
