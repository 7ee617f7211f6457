// Stand-in for the NetEase AVChatKit class AVChatActivity: the kit and the call media server it needs are not
// served. outgoingCall opens the call screen (peer name, call state, hang-up), built in code; with no media
// server the peer is never reached, so the call stays "waiting" until the caller hangs up.
package com.netease.nim.avchatkit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AVChatActivity extends AppCompatActivity {
    public static final String TAG_NAME = "avchat_name";
    public static final String TAG_STATE = "avchat_state";

    /** Whether the call screen should close itself (a call start resets it). */
    protected static boolean needFinish = true;

    public static void outgoingCall(Context context, String account, String displayName, int callType, int source) {
        needFinish = false;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, AVChatActivity.class);
        intent.putExtra("KEY_ACCOUNT", account);
        intent.putExtra("KEY_DISPLAY_NAME", displayName);
        intent.putExtra("KEY_IN_CALLING", false);
        intent.putExtra("KEY_CALL_TYPE", callType);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needFinish) {
            finish();
            return;
        }
        String name = getIntent().getStringExtra("KEY_DISPLAY_NAME");
        if (TextUtils.isEmpty(name)) {
            name = getIntent().getStringExtra("KEY_ACCOUNT");
        }
        float d = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xff222222);
        TextView nameView = new TextView(this);
        nameView.setTag(TAG_NAME);
        nameView.setText(name);
        nameView.setTextSize(22);
        nameView.setTextColor(0xffffffff);
        TextView stateView = new TextView(this);
        stateView.setTag(TAG_STATE);
        stateView.setText("正在等待对方接受邀请...");
        stateView.setTextColor(0xffcccccc);
        stateView.setPadding(0, (int) (12 * d), 0, (int) (48 * d));
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> finish());
        root.addView(nameView);
        root.addView(stateView);
        root.addView(hangUp);
        setContentView(root);
    }

    @Override
    public void finish() {
        needFinish = true;
        super.finish();
    }
}
