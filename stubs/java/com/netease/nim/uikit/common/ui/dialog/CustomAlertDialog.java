// Stand-in for the NetEase IM UIKit class CustomAlertDialog: the UIKit is not served as a library.
// A titled list of actions, built in code; tapping one closes the dialog and runs it.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomAlertDialog extends Dialog {

    public static final String TAG_TITLE = "nim_dialog_title";
    public static final String TAG_ITEM_PREFIX = "nim_dialog_item_";

    public interface onSeparateItemClickListener {
        void onClick();
    }

    private final LinearLayout itemsView;
    private final TextView titleView;
    private final int pad;

    public CustomAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setTag(TAG_TITLE);
        titleView.setTextSize(17);
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setVisibility(View.GONE);
        itemsView = new LinearLayout(context);
        itemsView.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleView);
        root.addView(itemsView);
        setContentView(root);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        setTitle(title == null ? null : title.toString());
    }

    public void addItem(String itemName, final onSeparateItemClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(itemName);
        item.setTextSize(16);
        item.setPadding(pad, pad, pad, pad);
        item.setTag(TAG_ITEM_PREFIX + itemsView.getChildCount());
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        itemsView.addView(item);
    }

    public int itemCount() {
        return itemsView.getChildCount();
    }
}
