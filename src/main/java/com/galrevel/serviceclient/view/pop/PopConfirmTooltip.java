/*
 * Builds a confirm card in code and reports the user's choice once. getLayout reads the arguments,
 * adds an optional title, the message and two buttons, and keeps the buttons in fields. initViews
 * then wires those buttons, so it relies on getLayout having run first. Either button goes through
 * answer, which reports to onDialogListener before dismissing.
 */
package com.galrevel.serviceclient.view.pop;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrevel.serviceclient.base.BaseDialogFragment;

/**
 * Confirm dialog. Arguments: "title" (optional), "content", "confirm" and "cancel" (button texts,
 * default 确定 / 取消). Reports true for confirm and false for cancel, then closes.
 */
public class PopConfirmTooltip extends BaseDialogFragment<Boolean> {

    private TextView tvConfirm;
    private TextView tvCancel;

    public PopConfirmTooltip() {
    }

    @Override
    protected Object getLayout() {
        LinearLayout root = DialogViews.card(getActivity());
        // An empty or absent title adds no title view, so the card starts with the message.
        String title = getBundle("title", "");
        if (!TextUtils.isEmpty(title)) {
            root.addView(DialogViews.title(getActivity(), title));
        }
        root.addView(DialogViews.message(getActivity(), this.<String>getBundle("content", "")));
        TextView[] buttons = DialogViews.buttons(getActivity(), root,
                new String[]{getBundle("cancel", "取消"), getBundle("confirm", "确定")},
                new int[]{DialogViews.COLOR_CANCEL, DialogViews.COLOR_CONFIRM});
        // The labels were passed cancel first and the buttons are read back in that order, so
        // index 0 is cancel and index 1 is confirm; swapping the arrays would swap the reported
        // values.
        tvCancel = buttons[0];
        tvConfirm = buttons[1];
        return root;
    }

    @Override
    protected void initViews(Dialog dialog) {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(true);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(false);
            }
        });
    }

    /**
     * Reports before dismissing; with no listener set, a tap only closes the dialog.
     */
    private void answer(boolean confirmed) {
        if (onDialogListener != null) {
            onDialogListener.onEvent(confirmed);
        }
        dismiss();
    }
}
