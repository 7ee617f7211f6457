/*
 * Hosts the app's main pages in a CustomViewPager2 and keeps a row of radio buttons in step with
 * the pager both ways. The role read from UserInfoSPUtil decides the tab titles and whether the IM
 * observers are registered. Registering in onCreate and unregistering in onDestroy test the same
 * isLawyer flag, so the two stay paired. Start-up checks go to MainPresenter, and the update
 * result comes back in checkUpdateSuccess. Notification extras are handled both on creation and in
 * onNewIntent, because the CLEAR_TOP|SINGLE_TOP start reuses a running instance.
 */
package com.galrevel.serviceclient.module.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.azhon.appupdate.manager.DownloadManager;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.galrevel.serviceclient.App;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseActivity;
import com.galrevel.serviceclient.common.RoleList;
import com.galrevel.serviceclient.im.reminder.ReminderSettings;
import com.galrevel.serviceclient.im.session.SessionHelper;
import com.galrevel.serviceclient.model.UpdateCheck;
import com.galrevel.serviceclient.module.login.LoginActivity;
import com.galrevel.serviceclient.module.login.LogoutHelper;
import com.galrevel.serviceclient.utils.AppUtils;
import com.galrevel.serviceclient.utils.NotificationUtil;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;
import com.galrevel.serviceclient.view.CustomViewPager2;

import java.util.List;

/**
 * Main shell: four role-dependent pages in the pager with a radio tab bar. On start it checks for
 * a new version, checks the session and reports whether notifications are enabled. The lawyer side
 * shows the IM unread count on the message tab and is logged out when IM reports a status it will
 * not recover from (the sales side does this in MineForSellFragment).
 */
public class MainActivity extends BaseActivity implements MainContract.IMainView {

    /**
     * Key under which the forwarded notification message arrives; removed once read, so the
     * message is acted on once.
     */
    private static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    /**
     * Assigned by ButterKnife.bind in onCreate and null until then, so initTabs must run after the
     * bind.
     */
    CustomViewPager2 viewPager;
    ViewGroup vg_message;
    TextView tv_message_tag;
    TextView tvMessageTag1;
    FrameLayout flMessage;
    /**
     * One button per tab. initTabs indexes the four titles by this list, so it must not hold more
     * than four buttons.
     */
    List<RadioButton> mRadioList;

    private MainPresenter presenter;
    private FragmentPagerAdapter adapter;
    /**
     * Read once in onCreate and fixed for the activity's lifetime.
     */
    private boolean isLawyer;

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * @param extras extras to forward, e.g. the notified message under
     *               "com.netease.nim.EXTRA.NOTIFY_CONTENT"; may be null
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, a running MainActivity is brought forward and gets
        // onNewIntent instead of a new instance being made, and the activities above it are
        // closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Any type other than RoleList.LAWER, including a missing one, takes the sales side.
        isLawyer = RoleList.LAWER.equals(UserInfoSPUtil.getType());
        presenter = new MainPresenter(this);
        initTabs();
        if (isLawyer) {
            registerObservers(true);
        }
        // Called for both roles, so the badge starts hidden on the sales side.
        updateUnreadCount();

        presenter.checkUpdate(AppUtils.getVersionName());
        presenter.checkLogin();
        presenter.postNotificationsPermission(NotificationUtil.isNotifyEnabled(this));

        openNotifiedSession(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras.
        setIntent(intent);
        openNotifiedSession(intent);
    }

    @Override
    protected void onDestroy() {
        if (isLawyer) {
            registerObservers(false);
        }
        super.onDestroy();
    }

    private void initTabs() {
        String[] titles = isLawyer ? new String[]{"消息", "联系人", "服务", "我的"}
                : new String[]{"首页", "客户", "订单", "我的"};
        adapter = new FragmentPagerAdapter(getSupportFragmentManager(), viewPager);
        // Keeps every page alive, so switching tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        for (int i = 0; i < mRadioList.size(); i++) {
            final int index = i;
            RadioButton radioButton = mRadioList.get(i);
            radioButton.setText(titles[i]);
            // false switches without the swipe animation; onPageSelected then updates the buttons.
            radioButton.setOnClickListener(v -> viewPager.setCurrentItem(index, false));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Called directly because the listener does not fire for the initial page 0.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < mRadioList.size(); i++) {
            RadioButton radioButton = mRadioList.get(i);
            radioButton.setChecked(i == position);
            // The checked tab is drawn in the accent colour, the others in grey.
            radioButton.setTextColor(i == position ? getResources().getColor(R.color.colorAccent) : Color.parseColor("#999999"));
        }
    }

    /**
     * A message from a notification (forwarded by the splash screen) opens its chat.
     */
    private void openNotifiedSession(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_NOTIFY_CONTENT)) {
            return;
        }
        // Removed before use, so a later onNewIntent or re-read does not open the same chat again.
        IMMessage message = (IMMessage) intent.getSerializableExtra(EXTRA_NOTIFY_CONTENT);
        intent.removeExtra(EXTRA_NOTIFY_CONTENT);
        if (message == null) {
            return;
        }
        // Session types other than Team and P2P are ignored.
        if (message.getSessionType() == SessionTypeEnum.Team) {
            SessionHelper.startTeamSession(this, message.getSessionId());
        } else if (message.getSessionType() == SessionTypeEnum.P2P) {
            SessionHelper.startP2PSession(this, message.getSessionId());
        }
    }

    /**
     * The badge sits on the message tab, so only the lawyer side shows it: the number up to the
     * display cap, "99+" beyond it.
     */
    private void updateUnreadCount() {
        // The sales side always counts 0, which hides the whole badge.
        int unread = isLawyer ? NIMClient.getService(MsgService.class).getTotalUnreadCount() : 0;
        // With a display cap c: unread 0 hides vg_message; unread from 1 to c shows the number;
        // above c only tvMessageTag1 shows.
        int shown = ReminderSettings.unreadMessageShowRule(unread);
        vg_message.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        tv_message_tag.setVisibility(unread > 0 && unread <= shown ? View.VISIBLE : View.GONE);
        tvMessageTag1.setVisibility(unread > shown ? View.VISIBLE : View.GONE);
        // Set whatever the visibility; the text shows only in the middle case.
        tv_message_tag.setText(String.valueOf(shown));
    }

    private void registerObservers(boolean register) {
        // The same flag goes to both calls, so one call adds or removes both observers.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }

    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            // Any change in recent contacts recomputes the total from MsgService rather than from
            // the event's list.
            updateUnreadCount();
        }
    };

    private final Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // Only statuses that will not log in again automatically lead to logout; other
            // statuses are ignored.
            if (code.wontAutoLogin()) {
                kickOut(code);
            }
        }
    };

    private void kickOut(StatusCode code) {
        // Stored user data is cleared first, before the IM logout and the login screen.
        UserInfoSPUtil.clear();
        if (code == StatusCode.PWD_ERROR) {
            LogUtil.e("Auth", "user password error");
            // Uses the application context because this activity finishes right after.
            ToastHelper.showToast(App.getInstance(), getString(R.string.login_failed));
        } else {
            LogUtil.i("Auth", "Kicked!");
        }
        LogoutHelper.logout();
        // Started from the application context, since finish follows immediately.
        LoginActivity.start(App.getInstance(), true);
        finish();
    }

    @Override
    public void checkUpdateSuccess(UpdateCheck updateCheck) {
        // Only an explicit TRUE starts a download; a null response or a null flag means no update.
        if (updateCheck == null || !Boolean.TRUE.equals(updateCheck.getUpdate())) {
            return;
        }
        DownloadManager manager = DownloadManager.getInstance(this);
        // A check that arrives while a download is running does not start a second one.
        if (!manager.isDownloading()) {
            manager.setApkName(AppUtils.getAppName(this) + ".apk")
                    .setApkUrl(updateCheck.getApkUrl())
                    .setApkDescription(updateCheck.getUpdateMsg())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setApkVersionName(updateCheck.getVersion())
                    .setApkVersionCode(1000)
                    .download();
        }
    }

    /**
     * Pages start activities for a result from this activity, so the result goes to the page shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page currently shown gets the result; the other pages never see it.
        adapter.getItem(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The start-up checks run in the background, without a loading dialog.
     */
    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }
}
