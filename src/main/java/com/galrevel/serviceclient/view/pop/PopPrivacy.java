/*
 * Shows the consent text with two tappable links and two buttons, and can only be closed by
 * answering. getLayout assembles the message with appendLink, which attaches a click span that
 * opens WebViewActivity. initViews turns off cancelling and wires both buttons to answer, which
 * dismisses first and then reports to onDialogListener whether the user agreed.
 */
package com.galrevel.serviceclient.view.pop;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.galrevel.serviceclient.base.BaseDialogFragment;
import com.galrevel.serviceclient.module.common.WebViewActivity;

/**
 * First-start consent to the user agreement and privacy policy (both open in WebViewActivity).
 * 同意 reports true, 不同意 reports false. It cannot be dismissed otherwise.
 */
public class PopPrivacy extends BaseDialogFragment<Boolean> {

    private TextView tvAgree;
    private TextView tvDisagree;

    public PopPrivacy() {
    }

    @Override
    protected Object getLayout() {
        LinearLayout root = DialogViews.card(getActivity());
        root.addView(DialogViews.title(getActivity(), "用户协议和隐私政策"));
        SpannableStringBuilder text = new SpannableStringBuilder("感谢您使用本应用。请您在使用前仔细阅读");
        // The type string "1" goes with the agreement label and "2" with the policy label;
        // WebViewActivity receives it under the key "type".
        appendLink(text, "《用户协议》", "1");
        text.append("和");
        appendLink(text, "《隐私政策》", "2");
        text.append("，了解我们如何收集、使用和保护您的个人信息。点击“同意”即表示您已阅读并同意上述内容。");
        TextView message = DialogViews.message(getActivity(), text);
        // Aligns the long paragraph to the start edge instead of centring it.
        message.setGravity(Gravity.START);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, so
        // the links would not open.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        root.addView(message);
        TextView[] buttons = DialogViews.buttons(getActivity(), root, new String[]{"不同意", "同意"},
                new int[]{DialogViews.COLOR_CANCEL, DialogViews.COLOR_CONFIRM});
        tvDisagree = buttons[0];
        tvAgree = buttons[1];
        return root;
    }

    private void appendLink(SpannableStringBuilder text, String label, final String type) {
        // start is taken before appending so the span covers exactly the label;
        // EXCLUSIVE_EXCLUSIVE keeps text appended afterwards, such as 和, outside the link.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                ActivityUtils.startActivity(bundle, WebViewActivity.class);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    protected void initViews(Dialog dialog) {
        // setCancelable(false) stops the back key and setCanceledOnTouchOutside(false) stops
        // outside taps, leaving the two buttons as the way out.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        disableBackPress(false);
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(true);
            }
        });
        tvDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(false);
            }
        });
    }

    private void answer(boolean agreed) {
        // Dismisses before reporting, unlike PopConfirmTooltip, so the listener runs while the
        // dialog is already closing.
        dismiss();
        if (onDialogListener != null) {
            onDialogListener.onEvent(agreed);
        }
    }
}
