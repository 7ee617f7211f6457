// Stand-in for the NetEase IM UIKit class MenuDialog: the UIKit is not served as a library. A list
// of named buttons, built in code; the tapped name is reported to the listener.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class MenuDialog extends Dialog {

    public interface MenuDialogOnButtonClickListener {
        void onButtonClick(String name);
    }

    public MenuDialog(Context context, List<String> btnNames, final MenuDialogOnButtonClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        for (final String name : btnNames) {
            TextView item = new TextView(context);
            item.setText(name);
            item.setTextSize(16);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onButtonClick(name);
                    }
                }
            });
            root.addView(item);
        }
        setContentView(root);
    }
}
