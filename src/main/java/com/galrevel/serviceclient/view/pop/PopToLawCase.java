/*
 * Offers two ways to turn a record into a case, plus a close mark. getLayout places the × at the
 * card's end, then adds a title, a prompt and two buttons. initViews wires them: the × dismisses
 * without a report, and each button reports through answer, which calls onDialogListener and then
 * dismisses.
 */
package com.galrevel.serviceclient.view.pop;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrevel.serviceclient.base.BaseDialogFragment;

/**
 * Asks how the record becomes a law case: 卖单 reports true, 和我联系 reports false; the close
 * mark dismisses without an answer.
 */
public class PopToLawCase extends BaseDialogFragment<Boolean> {

    private TextView tvClose;
    private TextView tvContact;
    private TextView tvSell;

    public PopToLawCase() {
    }

    @Override
    protected Object getLayout() {
        LinearLayout root = DialogViews.card(getActivity());
        tvClose = DialogViews.text(getActivity(), "×", 20, DialogViews.COLOR_CANCEL);
        int p = DialogViews.dp(getActivity(), 12);
        // 12dp at the sides, half of that on top and none below keep the × close to the title.
        tvClose.setPadding(p, p / 2, p, 0);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // END gravity in the layout params places the × at the trailing edge of the vertical card.
        closeParams.gravity = android.view.Gravity.END;
        root.addView(tvClose, closeParams);
        root.addView(DialogViews.title(getActivity(), "转为案件"));
        root.addView(DialogViews.message(getActivity(), "请选择转案件的方式"));
        TextView[] buttons = DialogViews.buttons(getActivity(), root, new String[]{"和我联系", "卖单"},
                new int[]{DialogViews.COLOR_TITLE, DialogViews.COLOR_CONFIRM});
        tvContact = buttons[0];
        tvSell = buttons[1];
        return root;
    }

    @Override
    protected void initViews(Dialog dialog) {
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(false);
            }
        });
        tvSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(true);
            }
        });
    }

    /**
     * true means sell and false means contact; with no listener, a button tap only closes the
     * dialog.
     */
    private void answer(boolean sell) {
        if (onDialogListener != null) {
            onDialogListener.onEvent(sell);
        }
        dismiss();
    }
}
