/*
 * Offers a fixed set of source choices in a bottom sheet and reports the tapped index. getLayout
 * creates one full-width row per CHOICES entry and stores each in choiceViews, then adds a grey
 * gap and a 取消 row. initViews gives each row a listener that dismisses and then reports its index
 * through onDialogListener.
 */
package com.galrevel.serviceclient.view.pop;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrevel.serviceclient.base.BaseBottomDialogFragment;

/**
 * Bottom sheet choosing where an upload comes from: reports 0 for a file, 1 for a picture;
 * 取消 closes without an answer.
 */
public class PopSelectUploadFileType extends BaseBottomDialogFragment<Integer> {

    /**
     * The array index is the reported value, so reordering or inserting entries changes what
     * callers receive.
     */
    private static final String[] CHOICES = {"文件", "图片"};

    /**
     * Sized from CHOICES so getLayout fills one slot per choice and initViews finds every slot
     * set.
     */
    private final TextView[] choiceViews = new TextView[CHOICES.length];
    private TextView tvCancel;

    public PopSelectUploadFileType() {
    }

    @Override
    protected Object getLayout() {
        LinearLayout root = DialogViews.sheet(getActivity());
        int height = DialogViews.dp(getActivity(), 50);
        for (int i = 0; i < CHOICES.length; i++) {
            // Dividers go only between rows: with two choices there is a single divider and none
            // above the first row.
            if (i > 0) {
                root.addView(DialogViews.divider(getActivity(), false));
            }
            TextView choice = DialogViews.text(getActivity(), CHOICES[i], 16, DialogViews.COLOR_TITLE);
            choice.setGravity(Gravity.CENTER);
            root.addView(choice, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            choiceViews[i] = choice;
        }
        View gap = new View(getActivity());
        gap.setBackgroundColor(0xFFF5F5F5);
        // A light grey 8dp band separates the choices from 取消.
        root.addView(gap, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DialogViews.dp(getActivity(), 8)));
        tvCancel = DialogViews.text(getActivity(), "取消", 16, DialogViews.COLOR_CANCEL);
        tvCancel.setGravity(Gravity.CENTER);
        root.addView(tvCancel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        return root;
    }

    @Override
    protected void initViews(Dialog dialog) {
        for (int i = 0; i < choiceViews.length; i++) {
            // Copied into a final local so each listener keeps its own index instead of reading
            // the loop variable.
            final int position = i;
            choiceViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onDialogListener != null) {
                        onDialogListener.onEvent(position);
                    }
                }
            });
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消 dismisses without any onEvent call.
                dismiss();
            }
        });
    }
}
