/*
 * Shows a notice dialog with a title, a message and one confirm button taken from an inflated
 * layout. The constructor calls init before setContentView because returnView is null until init
 * inflates it. Pressing confirm runs the negative listener if one was set and then dismisses the
 * dialog.
 */
package com.galrevel.serviceclient.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galrevel.serviceclient.R;

public class NotifycationDialog extends Dialog {
    private PositiveListener positiveListener;
    private NegativeListener negativeListener;
    private TextView tv_title, tv_message, tv_comfirm;
    private View returnView;

    public interface PositiveListener {
        void OnClick();
    }

    public interface NegativeListener {
        void OnClick();
    }

    //对布局进行加载
    private void init(Context context) {
        returnView = View.inflate(context, R.layout.layout_dialog_notifycation, null);
        tv_title = (TextView) returnView.findViewById(R.id.tv_title);
        tv_message = (TextView) returnView.findViewById(R.id.tv_message);
        tv_comfirm = (TextView) returnView.findViewById(R.id.tv_comfirm);
        // The listener field is read at click time, so setNegativeListener works even after the
        // dialog is shown.
        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.OnClick();
                }
                NotifycationDialog.this.dismiss();
            }
        });
    }

    public NotifycationDialog(Context context) {
        super(context);
        init(context);
        setContentView(returnView);
    }

    public void setNegativeListener(NegativeListener negativeListener) {
        this.negativeListener = negativeListener;
    }
}
