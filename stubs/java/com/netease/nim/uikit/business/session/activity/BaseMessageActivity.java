// Stand-in for the NetEase IM UIKit class BaseMessageActivity: the UIKit is not served as a
// library. A chat screen built in code: a title bar (chat name + the customization's buttons) over
// a MessageFragment. Extras: Extras.EXTRA_ACCOUNT (session id), EXTRA_CUSTOMIZATION, EXTRA_ANCHOR,
// EXTRA_BACK_TO_CLASS.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.constant.Extras;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class BaseMessageActivity extends UI {

    public static final String TAG_TITLE = "nim_session_title";
    /** Title bar buttons are tagged this prefix + their position. */
    public static final String TAG_OPTION_PREFIX = "nim_option_";
    /** Fixed id of the fragment container, so a restored fragment finds it again. */
    private static final int FRAGMENT_CONTAINER_ID = 0x00A10001;

    protected String sessionId;
    protected SessionCustomization customization;
    protected MessageFragment fragment;
    private TextView titleView;
    private LinearLayout optionsView;

    protected abstract SessionTypeEnum getSessionType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        float d = getResources().getDisplayMetrics().density;

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setPadding((int) (12 * d), (int) (8 * d), (int) (8 * d), (int) (8 * d));
        titleView = new TextView(this);
        titleView.setTag(TAG_TITLE);
        titleView.setTextSize(18);
        titleView.setTextColor(0xff333333);
        optionsView = new LinearLayout(this);
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(optionsView);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout fragmentContainer = new FrameLayout(this);
        fragmentContainer.setId(FRAGMENT_CONTAINER_ID);
        root.addView(fragmentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        showTitleBar();
        fragment = fragment();
        getSupportFragmentManager().beginTransaction().replace(FRAGMENT_CONTAINER_ID, fragment).commitNow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String oldSession = sessionId;
        parseIntent();
        if (oldSession == null || !oldSession.equals(sessionId)) {
            showTitleBar();
            fragment = fragment();
            getSupportFragmentManager().beginTransaction().replace(FRAGMENT_CONTAINER_ID, fragment).commitNow();
        }
    }

    private void parseIntent() {
        sessionId = getIntent().getStringExtra(Extras.EXTRA_ACCOUNT);
        customization = (SessionCustomization) getIntent().getSerializableExtra(Extras.EXTRA_CUSTOMIZATION);
    }

    /** Builds the chat body for the current intent. */
    protected MessageFragment fragment() {
        Bundle args = new Bundle();
        args.putString(Extras.EXTRA_ACCOUNT, sessionId);
        args.putSerializable(Extras.EXTRA_TYPE, getSessionType());
        args.putSerializable(Extras.EXTRA_CUSTOMIZATION, customization);
        args.putSerializable(Extras.EXTRA_ANCHOR, (IMMessage) getIntent().getSerializableExtra(Extras.EXTRA_ANCHOR));
        MessageFragment f = new MessageFragment();
        f.setArguments(args);
        return f;
    }

    protected String getTitleText() {
        return UserInfoHelper.getUserTitleName(sessionId, getSessionType());
    }

    private void showTitleBar() {
        String title = getTitleText();
        titleView.setText(title);
        setTitle(title);
        optionsView.removeAllViews();
        if (customization == null || customization.buttons == null) {
            return;
        }
        for (int i = 0; i < customization.buttons.size(); i++) {
            final SessionCustomization.OptionsButton button = customization.buttons.get(i);
            // The icon is a plain placeholder, so the button also carries a word.
            TextView view = new TextView(this);
            view.setTag(TAG_OPTION_PREFIX + i);
            // The UIKit shows each options button as an ImageView holding its icon alone, while
            // this stub gives every button the same fixed word, whatever the button does.
            view.setText("详情");
            if (button.iconId != 0) {
                view.setCompoundDrawablesWithIntrinsicBounds(button.iconId, 0, 0, 0);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button.onClick(BaseMessageActivity.this, v, sessionId);
                }
            });
            optionsView.addView(view);
        }
    }

    /** Sends a message from this chat (as the input row does). */
    protected void sendMessage(IMMessage message) {
        fragment.sendMessage(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        Class<?> backTo = (Class<?>) getIntent().getSerializableExtra(Extras.EXTRA_BACK_TO_CLASS);
        if (backTo != null && Activity.class.isAssignableFrom(backTo)) {
            Intent intent = new Intent(this, backTo);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
