/*
 * Shows whether the app may post notifications and offers a button that opens the app's system
 * settings page to change this. The status label is refreshed in onResume, so coming back from the
 * settings page shows the new state. The activity sets its own layout and binds its views in
 * onCreate before wiring the button, and its loading callbacks do nothing.
 */
package com.galrevel.serviceclient.module.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.PermissionUtils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ToolbarActivity;
import com.galrevel.serviceclient.utils.NotificationUtil;

public class NotifycationSettingActivity extends ToolbarActivity {

    private static final String TAG = NotifycationSettingActivity.class.getSimpleName();

    @BindView(R.id.tv_notifycation_state)
    TextView tv_notifycation_state;
    @BindView(R.id.btn_notifycation_setting)
    Button btn_notifycation_setting;

    public static void start(Context context){
        context.startActivity(new Intent(context, NotifycationSettingActivity.class));
    }

    private void init() {


        // The button opens this app's details page in system settings, where the user can switch
        // notifications.
        btn_notifycation_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtils.launchAppDetailsSettings();
            }
        });
    }

    @Override
    protected String setToolbarTitle() {
        return "消息通知";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_notifycation);
        // Binding must come after setContentView, which supplies the views, and before init, which
        // uses the bound button.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once in onCreate, because the user may change the
        // setting in system settings and then return.
        boolean state = NotificationUtil.isNotifyEnabled(this);
        tv_notifycation_state.setText(state?"已开启":"已关闭");
    }
}
