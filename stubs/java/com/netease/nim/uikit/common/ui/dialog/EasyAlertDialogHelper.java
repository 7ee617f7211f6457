// Stand-in for the NetEase IM UIKit class EasyAlertDialogHelper: the UIKit is not served as a library.
package com.netease.nim.uikit.common.ui.dialog;

import android.content.Context;
import android.view.View;

public class EasyAlertDialogHelper {

    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    /** An OK/Cancel dialog (not shown yet) that reports the choice to the listener. */
    public static EasyAlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message,
                                                       boolean cancelable, final OnDialogActionListener listener) {
        EasyAlertDialog dialog = new EasyAlertDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.addPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.doOkAction();
                }
            }
        });
        dialog.addNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.doCancelAction();
                }
            }
        });
        return dialog;
    }
}
