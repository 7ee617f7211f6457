/*
 * Collects one decimal number and reports it as a Double. getLayout builds the title, a
 * single-line numeric field prefilled from "content" and two buttons held in fields that initViews
 * later wires. 取消 closes without reporting, while 确定 parses the trimmed text and reports it only
 * when parsing succeeds.
 */
package com.galrevel.serviceclient.view.pop;

import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrevel.serviceclient.base.BaseDialogFragment;
import com.galrevel.serviceclient.utils.ToastUtils;

import java.math.BigDecimal;

/**
 * Number input. Arguments: "title" and "content" (the current value, a Double). 确定 reports the
 * entered number; an empty or invalid entry keeps the dialog open.
 */
public class PopEditDouble extends BaseDialogFragment<Double> {

    private EditText etValue;
    private TextView tvConfirm;
    private TextView tvCancel;

    public PopEditDouble() {
    }

    @Override
    protected Object getLayout() {
        LinearLayout root = DialogViews.card(getActivity());
        root.addView(DialogViews.title(getActivity(), this.<String>getBundle("title", "")));
        etValue = new EditText(getActivity());
        // The decimal flag allows a point; without the signed flag the field accepts no minus
        // sign.
        etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etValue.setSingleLine(true);
        // Read with get rather than getBundle so any Number type is accepted; a missing or
        // non-numeric value leaves the field empty.
        Object current = getArguments() != null ? getArguments().get("content") : null;
        // Zero is treated as no value, so the field starts empty rather than showing 0.
        if (current instanceof Number && ((Number) current).doubleValue() != 0) {
            // Goes through String.valueOf so the BigDecimal holds the double's short decimal form,
            // then drops trailing zeros: 12.5 shows as 12.5, and 100.0, which strips to 1E+2,
            // shows as 100 through toPlainString.
            etValue.setText(new BigDecimal(String.valueOf(((Number) current).doubleValue())).stripTrailingZeros().toPlainString());
            // Puts the cursor after the prefilled text so typing appends to it.
            etValue.setSelection(etValue.getText().length());
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = DialogViews.dp(getActivity(), 20);
        params.setMargins(margin, margin, margin, margin);
        root.addView(etValue, params);
        TextView[] buttons = DialogViews.buttons(getActivity(), root, new String[]{"取消", "确定"},
                new int[]{DialogViews.COLOR_CANCEL, DialogViews.COLOR_CONFIRM});
        tvCancel = buttons[0];
        tvConfirm = buttons[1];
        return root;
    }

    @Override
    protected void initViews(Dialog dialog) {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double value;
                try {
                    // An empty field throws too, since Double.valueOf rejects "", so an empty
                    // entry shows the toast and keeps the dialog open like any invalid text.
                    value = Double.valueOf(etValue.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtils.show("请输入正确的数字");
                    return;
                }
                if (onDialogListener != null) {
                    onDialogListener.onEvent(value);
                }
                dismiss();
            }
        });
    }
}
