/*
 * Provides a loading dialog with a progress bar and a message, assembled by a Builder. The Builder
 * creates the dialog and inflates its layout up front, and setMessage changes the text. build
 * installs the view and returns that same dialog, which the back key can cancel but an outside
 * touch cannot.
 */
package com.galrevel.serviceclient.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrevel.serviceclient.R;

/**
 * Loading 加载提示框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.customize_dialog_style);
    }

    protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.customize_dialog_style);
    }

    public static class Builder{

        private final LoadingDialog mDialog;
        private final View mView;
        private final Context context;
        private ProgressBar ivLoading;
        private TextView tvMessage;

        /**
         * The window dim amount is set to 0 so the screen behind stays undimmed; the null check
         * covers a dialog without a window.
         */
        public Builder(Context context){
            this.context = context;
            mDialog = new LoadingDialog(context);
            mView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null, false);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.addContentView(mView, layoutParams);
            if(mDialog.getWindow() != null){
                mDialog.getWindow().setDimAmount(0);
            }
            ivLoading = (ProgressBar) mView.findViewById(R.id.iv_loading);
            tvMessage = (TextView) mView.findViewById(R.id.tv_message);
        }

        /**
         * 设置文本
         */
        public void setMessage(String message) {
            // Null or empty messages are replaced by a default loading text before the view is
            // touched.
            if (TextUtils.isEmpty(message)) {
                message = "加载中。。。";
            }
            if(tvMessage == null){
                return;
            }
            tvMessage.setText(message);
        }

        public LoadingDialog build(){
            // setContentView replaces the content added in the constructor with the same view, and
            // each build call returns the same dialog instance.
            mDialog.setContentView(mView);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }

    }

}
