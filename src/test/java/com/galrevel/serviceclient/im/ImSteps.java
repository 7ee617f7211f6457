package com.galrevel.serviceclient.im;

import static com.galrevel.serviceclient.AppTestBase.fragment;
import static com.galrevel.serviceclient.AppTestBase.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.WeakHashMap;

/** Steps shared by the chat tests. */
public final class ImSteps {
    private ImSteps() {
    }

    /** A customer writes from the customers' own app (not this one): logs its IM account in and sends. */
    public static void customerSends(String customer, String to, SessionTypeEnum type, IMMessage message) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(customer, "im_" + customer));
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        NIMClient.getService(AuthService.class).logout();
    }

    public static void customerSendsText(String customer, String to, SessionTypeEnum type, String text) {
        customerSends(customer, to, type, MessageBuilder.createTextMessage(to, type, text));
    }

    private static final Map<Activity, Intent> REQUESTS = new WeakHashMap<>();
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    /** Opens the screen `from` started, keeping its request (for handBack) and controller (for destroy). */
    public static <T extends Activity> T followKept(Activity from, Class<T> type) {
        Intent intent = AppTestBase.nextStarted(from);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        AppTestBase.idle();
        REQUESTS.put(controller.get(), intent);
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** Delivers the result the finished child set to the screen that started it. */
    public static void handBack(Activity caller, Activity child) {
        Shadows.shadowOf(caller).receiveResult(REQUESTS.get(child), Shadows.shadowOf(child).getResultCode(),
                Shadows.shadowOf(child).getResultIntent());
        AppTestBase.idle();
    }

    /** Closes a screen opened with followKept the way leaving it does. */
    public static void destroy(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().destroy();
        AppTestBase.idle();
    }

    /**
     * Logs in through LoginActivity and waits for the to-do count the 消息 tab asks for one second after it
     * starts (on a timer thread), so that request is answered within this test.
     */
    public static com.galrevel.serviceclient.module.main.MainActivity loginLawyer(String account) {
        final com.galrevel.serviceclient.module.main.MainActivity main = AppTestBase.login(account);
        waitUntil(() -> {
            View tabs = fragment(main, com.galrevel.serviceclient.module.session.SessionFragment.class).getView().findViewById(R.id.tl_tabs);
            CharSequence title = ((com.google.android.material.tabs.TabLayout) tabs).getTabAt(1).getText();
            return title != null && title.toString().matches("待办\\(\\d+\\)");
        });
        return main;
    }

    /** Brings a screen opened with followKept back to the front (after the screen it started closed). */
    public static void restart(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().restart().resume();
        AppTestBase.idle();
    }

    /** The recent-chat list of the 消息 tab. */
    public static RecyclerView recents(FragmentActivity main) {
        return tagged(fragment(main, com.galrevel.serviceclient.module.session.SessionListFragment.class).getView(), "nim_recent_list");
    }

    /** 联系人 tab → 同事 → the colleague → 用户详情. */
    public static com.galrevel.serviceclient.module.contact.ContactDetailActivity colleague(FragmentActivity main, String name) {
        AppTestBase.click(main, R.id.tab_contract);
        fragment(main, com.galrevel.serviceclient.module.group.GroupListFragment.class).getView()
                .findViewById(R.id.vg_contact_colleague).performClick();
        Activity list = AppTestBase.follow(main, com.galrevel.serviceclient.module.contact.ContactColleagueListActivity.class);
        View group = rowWith(list.findViewById(R.id.recycler_view), name);
        rowWith(group.findViewById(R.id.recycler_view), name).performClick();
        final Activity detail = AppTestBase.follow(list, com.galrevel.serviceclient.module.contact.ContactDetailActivity.class);
        waitUntil(() -> name.equals(((android.widget.TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        return (com.galrevel.serviceclient.module.contact.ContactDetailActivity) detail;
    }

    /** Lays the list out and returns row i once the adapter has more than i rows. */
    public static View row(final RecyclerView list, final int i) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The first laid-out row of the list showing a text that contains this one. */
    public static View rowWith(final RecyclerView list, final String text) {
        final View[] found = new View[1];
        try {
            waitFor(list, text, found);
        } catch (AssertionError e) {
            throw new AssertionError("no row '" + text + "' in " + (list.getAdapter() == null ? "-" : list.getAdapter().getItemCount())
                    + " rows: " + AppTestBase.texts(list), e);
        }
        return found[0];
    }

    private static void waitFor(final RecyclerView list, final String text, final View[] found) {
        waitUntil(() -> {
            if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) {
                return false;
            }
            row(list, 0);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppTestBase.texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
    }

    /** Types a text in the chat's input row and sends it; waits until the chat list shows it. */
    public static void sendText(android.app.Activity chat, String text) {
        EditText input = tagged(root(chat), "nim_input_edit");
        input.setText(text);
        tagged(root(chat), "nim_input_send").performClick();
        rowWith(messages(chat), text);
    }

    public static RecyclerView messages(android.app.Activity chat) {
        return tagged(root(chat), "nim_message_list");
    }

    public static <T extends View> T tagged(View root, String tag) {
        return root.findViewWithTag(tag);
    }

    public static ViewGroup root(android.app.Activity a) {
        return (ViewGroup) a.getWindow().getDecorView();
    }
}
