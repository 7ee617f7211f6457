// Stand-in for the NetEase IM UIKit class InputPanel: the UIKit is not served as a library. The
// chat's input row, built in code: a text box, a '+' button that opens the panel of the chat's
// actions (icon + title; a tap runs the action) and a send button for text messages.
package com.netease.nim.uikit.business.session.module.input;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class InputPanel {

    public static final String TAG_INPUT = "nim_input_edit";
    public static final String TAG_SEND = "nim_input_send";
    public static final String TAG_MORE = "nim_input_more";
    public static final String TAG_ACTIONS = "nim_actions_panel";
    /** Action views are tagged this prefix + their position (0, 1, ...). */
    public static final String TAG_ACTION_PREFIX = "nim_action_";

    private final Container container;
    private final List<BaseAction> actions;
    private final EditText messageEditText;
    private final Button sendButton;
    private final Button moreButton;
    private final View actionPanel;

    public InputPanel(Container container, ViewGroup parent, List<BaseAction> actions) {
        this.container = container;
        this.actions = actions == null ? new ArrayList<BaseAction>() : actions;
        Context context = parent.getContext();
        float d = context.getResources().getDisplayMetrics().density;

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setPadding((int) (6 * d), (int) (4 * d), (int) (6 * d), (int) (4 * d));
        messageEditText = new EditText(context);
        messageEditText.setTag(TAG_INPUT);
        messageEditText.setMaxLines(4);
        moreButton = new Button(context);
        moreButton.setTag(TAG_MORE);
        moreButton.setText("+");
        // The send button is always shown here, and '+' hides only when there are no actions. In
        // the UIKit panel the send button takes the place of '+' only while the box holds
        // non-blank text and has focus.
        sendButton = new Button(context);
        sendButton.setTag(TAG_SEND);
        sendButton.setText("发送");
        inputRow.addView(messageEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(moreButton);
        inputRow.addView(sendButton);
        parent.addView(inputRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LinearLayout actionsRow = new LinearLayout(context);
        actionsRow.setTag(TAG_ACTIONS);
        actionsRow.setPadding((int) (6 * d), (int) (6 * d), (int) (6 * d), (int) (6 * d));
        for (int i = 0; i < this.actions.size(); i++) {
            BaseAction action = this.actions.get(i);
            action.setIndex(i);
            action.setContainer(container);
            actionsRow.addView(buildActionView(context, action, i, d));
        }
        scroll.addView(actionsRow);
        scroll.setVisibility(View.GONE);
        actionPanel = scroll;
        parent.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        moreButton.setVisibility(this.actions.isEmpty() ? View.GONE : View.VISIBLE);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextMessageSendButtonPressed();
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionPanel.setVisibility(actionPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    private View buildActionView(Context context, final BaseAction action, int index, float d) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding((int) (10 * d), (int) (4 * d), (int) (10 * d), (int) (4 * d));
        item.setTag(TAG_ACTION_PREFIX + index);
        ImageView icon = new ImageView(context);
        if (action.getIconResId() != 0) {
            icon.setImageResource(action.getIconResId());
        }
        TextView title = new TextView(context);
        title.setTextSize(12);
        String text = action.getTitleId() != 0 ? context.getString(action.getTitleId()) : "";
        title.setText(text);
        item.setContentDescription(text);
        item.addView(icon, new LinearLayout.LayoutParams((int) (48 * d), (int) (48 * d)));
        item.addView(title);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.onClick();
            }
        });
        return item;
    }

    public EditText getMessageEditText() {
        return messageEditText;
    }

    /** Hides the actions panel; returns whether it was open. */
    public boolean collapse() {
        if (actionPanel.getVisibility() == View.VISIBLE) {
            actionPanel.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private void onTextMessageSendButtonPressed() {
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(container.account, container.sessionType, text);
        if (container.proxy.sendMessage(message)) {
            messageEditText.setText("");
        }
    }
}
