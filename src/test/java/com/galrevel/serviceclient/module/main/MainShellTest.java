/*
 * Covers the main shell's tab sets for the sales and lawyer roles, the unread badge on the
 * lawyer's message tab, and the update offer with its download. pages() reads the fragment classes
 * from the ViewPager's adapter, so each role's list is compared in adapter order. Tab views keep
 * the same ids in both roles, and only their text changes: in the sales role tab_message reads
 * "首页", while the lawyer role's list opens with SessionFragment. updateOffer() searches every
 * shown dialog, because other dialogs from the shell's pages may be shown after the update offer.
 * Through StartTestBase each test starts with fresh Rx counting and settles at the end.
 */
package com.galrevel.serviceclient.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galrevel.serviceclient.module.login.StartTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.group.GroupListFragment;
import com.galrevel.serviceclient.module.login.StartSteps;
import com.galrevel.serviceclient.module.mine.MineFragment;
import com.galrevel.serviceclient.module.sell.customer_management.CustomerManagementFragment;
import com.galrevel.serviceclient.module.sell.home_page.SellHomePageFragment;
import com.galrevel.serviceclient.module.sell.mine.MineForSellFragment;
import com.galrevel.serviceclient.module.sell.order.OrderFragment;
import com.galrevel.serviceclient.module.service.home.ServiceFaceToFaceListFragment;
import com.galrevel.serviceclient.module.session.SessionFragment;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main shell's role tabs and badge, and the update check with its download. */
public class MainShellTest extends StartTestBase {

    private static List<Class<?>> pages(MainActivity main) {
        List<Class<?>> out = new ArrayList<>();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // FragmentPagerAdapter is not imported, so this is the class of that name in this package,
        // which exposes its fragments list.
        for (Fragment f : ((FragmentPagerAdapter) pager.getAdapter()).getFragments()) {
            out.add(f.getClass());
        }
        return out;
    }

    /** The shell's loading pages may show dialogs after it: find the update offer among the shown ones. */
    private static AlertDialog updateOffer() {
        // The shown-dialog list still holds dialogs dismissed since, so isShowing() filters them;
        // the match is on the "发现新版本 1.4.7" text in the dialog's views.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog
                    && texts(dialog.getWindow().getDecorView()).contains("发现新版本 1.4.7")) {
                return (AlertDialog) dialog;
            }
        }
        // Null until the offer is on screen, which waitUntil polls on.
        return null;
    }

    private static String tabText(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Sales role: 首页/客户/订单/我的, switched by the tab bar and by swiping; no unread badge. */
    @Test
    public void salesShellTabsSwitchPages() {
        MainActivity main = login(SELL);
        assertEquals(Arrays.asList(SellHomePageFragment.class, CustomerManagementFragment.class, OrderFragment.class,
                MineForSellFragment.class), pages(main));
        // Order is tab_message, tab_contract, tab_service, tab_mine, so in the sales role the ids'
        // names no longer match their labels.
        assertEquals(Arrays.asList("首页", "客户", "订单", "我的"), Arrays.asList(tabText(main, R.id.tab_message),
                tabText(main, R.id.tab_contract), tabText(main, R.id.tab_service), tabText(main, R.id.tab_mine)));
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Clicking the third tab must move the pager to index 2 and check only that radio button.
        click(main, R.id.tab_service);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.tab_service)).isChecked());
        assertFalse(((RadioButton) main.findViewById(R.id.tab_message)).isChecked());
        // Setting the pager page directly stands for a swipe; idle() lets the page-change handling
        // check the matching tab.
        pager.setCurrentItem(1);
        idle();
        assertTrue(((RadioButton) main.findViewById(R.id.tab_contract)).isChecked());
        assertFalse(((RadioButton) main.findViewById(R.id.tab_service)).isChecked());
        // The sales role never shows the unread badge container.
        assertEquals(View.GONE, main.findViewById(R.id.vg_message).getVisibility());
    }

    /** Lawyer role: 消息/联系人/服务/我的, and a chat message received shows the unread count on the message tab. */
    @Test
    public void lawyerShellShowsUnreadBadge() {
        MainActivity main = login(LAWYER);
        assertEquals(Arrays.asList(SessionFragment.class, GroupListFragment.class, ServiceFaceToFaceListFragment.class,
                MineFragment.class), pages(main));
        assertEquals("联系人", tabText(main, R.id.tab_contract));
        assertEquals(View.GONE, main.findViewById(R.id.vg_message).getVisibility());

        // A customer writes from the customers' app while the lawyer is offline, then the lawyer's IM logs in again.
        String me = UserInfoSPUtil.getIMAccount();
        AuthService auth = NIMClient.getService(AuthService.class);
        // The IM session is switched to the customer account "13900000002" to send the lawyer a
        // P2P text, then switched back with the stored IM token, so the message arrives for the
        // lawyer as unread.
        auth.login(new LoginInfo("13900000002", "im_13900000002"));
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "在吗"), false);
        auth.login(new LoginInfo(me, UserInfoSPUtil.getIMToken()));
        waitUntil(() -> main.findViewById(R.id.vg_message).getVisibility() == View.VISIBLE);
        // One unread message shows "1" in the first badge text, while the second badge view stays
        // hidden.
        assertEquals("1", tabText(main, R.id.tv_message_tag));
        assertEquals(View.GONE, main.findViewById(R.id.tv_message_tag1).getVisibility());
    }

    /** The shell checks the version on start, offers the newer one, and "升级" downloads it and opens the installer. */
    @Test
    public void newVersionIsOfferedAndDownloaded() {
        MainActivity main = login(SELL);
        // The version check runs on start; waitUntil polls until the "1.4.7" dialog is showing.
        waitUntil(() -> updateOffer() != null);
        assertTrue(texts(updateOffer().getWindow().getDecorView()).contains("1. 优化使用体验\n2. 修复已知问题"));
        // The positive button is "升级"; idle() lets the download hand over to the main thread
        // before the started intent is read.
        updateOffer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent install = nextStarted(main);
        // The installer is an ACTION_VIEW intent with the APK MIME type, and its data path must
        // point at the downloaded, non-empty file.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }
}
