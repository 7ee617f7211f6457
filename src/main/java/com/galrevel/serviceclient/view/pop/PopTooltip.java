/*
 * Shows the "content" text on a card with one button that only dismisses; it never calls
 * onDialogListener.
 */
package com.galrevel.serviceclient.view.pop;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrevel.serviceclient.base.BaseDialogFragment;

/**
 * Read-only notice with the "content" argument and a 知道了 button.
 */
public class PopTooltip extends BaseDialogFragment<Object> {

    private TextView tvOk;

    public PopTooltip() {
    }

    @Override
    protected Object getLayout() {
        // The card is returned as built, so a subclass can cast it to LinearLayout and insert
        // views, as PopTooltip2 does with a title at index 0.
        LinearLayout root = DialogViews.card(getActivity());
        root.addView(DialogViews.message(getActivity(), this.<String>getBundle("content", "")));
        // The buttons call is given a single label, so the view at index 0 is the 知道了 button.
        tvOk = DialogViews.buttons(getActivity(), root, new String[]{"知道了"}, new int[]{DialogViews.COLOR_CONFIRM})[0];
        return root;
    }

    @Override
    protected void initViews(Dialog dialog) {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
