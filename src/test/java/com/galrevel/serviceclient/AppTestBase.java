/*
 * Shared base for Robolectric tests that drive the app's real screens. A @Before method resets
 * static state between tests. Static helpers open activities, follow the intents one screen
 * starts, and pump the main looper while polling a condition. Other helpers read or click texts in
 * view trees, toasts and dialogs. Most helpers end by idling the main looper, so posted work has
 * run before the caller asserts. login combines these helpers to sign in through the login screen
 * and return the main screen.
 */
package com.galrevel.serviceclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galrevel.serviceclient.module.login.LoginActivity;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.blankj.utilcode.util.Utils;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.common.RoleList;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.dao.SessionDraftDatabase;
import com.galrevel.serviceclient.utils.SPManager;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;
import com.luck.picture.lib.tools.DoubleUtils;
import com.squareup.picasso.PicassoProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Base of the job tests: the real App under Robolectric, talking to the stand-in server that ServerListener
 * starts before the first test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String SELL = "zhangsan";
    public static final String LAWYER = "chenming";
    /**
     * login types this password for every account.
     */
    public static final String PASSWORD = "123456";

    /**
     * Robolectric keeps one class loader for all tests, so singletons that a new process would build afresh still
     * hold the previous test's Application and listeners: start each test as a new process would.
     */
    @Before
    public void newProcess() throws Exception {
        // The static instance is nulled before init, so init builds it against this test's
        // Application.
        Field preferences = SPManager.class.getDeclaredField("instance");
        preferences.setAccessible(true);
        preferences.set(null, null);
        SPManager.init(RuntimeEnvironment.getApplication());
        // The draft database instance is only cleared here, not rebuilt.
        Field drafts = SessionDraftDatabase.class.getDeclaredField("instance");
        drafts.setAccessible(true);
        drafts.set(null, null);
        Field notices = NoticeManager.class.getDeclaredField("NOTICES");
        notices.setAccessible(true);
        ((Map<?, ?>) notices.get(null)).clear();
        // LOGOUT_TIME and the toast timestamp go back to zero, so times kept from the previous
        // test do not carry over.
        Constant.LOGOUT_TIME = 0;
        Field toastTime = ToastUtils.class.getDeclaredField("toastShowTime");
        toastTime.setAccessible(true);
        toastTime.set(null, 0L);
        Utils.init(RuntimeEnvironment.getApplication());
        // ButterKnife's listener turns clicks off until a posted task turns them back on. If that
        // task did not run before the last test ended, every click in this test would be dropped.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // lastClickTime goes back to zero, so the picker's double-click guard does not reject the
        // first tap of this test.
        Field lastPick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastPick.setAccessible(true);
        lastPick.set(null, 0L);
        // Robolectric creates no manifest content providers at start, as a device does.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.galrevel.serviceclient.com.squareup.picasso");
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(Callable<Boolean> condition) {
        // The deadline is 15 seconds of wall time. Each round first runs 50 ms of main-looper time
        // and then checks, so even a condition that already holds costs one round.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // Boolean.TRUE.equals counts a null result as false.
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                // The time check comes after the condition, so a condition that holds just as time
                // runs out still passes; the failure message carries the last toast as a hint.
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time; last toast: " + ShadowToast.getTextOfLatestToast());
                }
                // The short real sleep gives network threads time to post their answers.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity that the given one starts. */
    public static Intent nextStarted(final Activity from) {
        final Intent[] found = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null one is
        // stored in the array for the caller.
        waitUntil(() -> (found[0] = shadowOf(from).getNextStartedActivity()) != null);
        return found[0];
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible; idling then lets
        // the work those steps posted finish.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        // Fails with both class names when a different activity was started, instead of building
        // the wrong type.
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return open(type, intent);
    }

    /** The first fragment of this type in the activity, searching child fragments too. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Depth-first: each fragment is tested before its children. Only added fragments are
        // searched inside, because getChildFragmentManager throws on an unattached fragment.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T found = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        // null when no fragment of the type exists at any depth.
        return null;
    }

    /** Logs in through LoginActivity as the user runs it and returns the MainActivity it opens. */
    public static MainActivity login(String account) {
        SPManager.put("IS_FIRST", false);
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, PASSWORD);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        final MainActivity main = follow(login, MainActivity.class);
        // Only a lawyer account waits for the to-do count; other roles return the main screen at
        // once.
        if (RoleList.LAWER.equals(UserInfoSPUtil.getType())) {
            // the chat tab fetches the to-do count on a timer a second later: let it land in this test
            waitUntil(() -> screenText(main).matches("(?s).*待办\\(\\d+\\).*"));
        }
        return main;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The latest toast's text, also of toasts that show it in their own view (utilcode's). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        // A plain toast gives its text directly. When that text is null and the toast has its own
        // view, the view's texts are joined with no separator. With neither, the result is null.
        return text != null || toast == null || toast.getView() == null ? text : String.join("", texts(toast.getView()));
    }

    /** The visible texts of a view tree, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static String screenText(Activity activity) {
        // Texts are joined one per line, so callers can search a whole screen with contains.
        return String.join("\n", texts(activity.getWindow().getDecorView()));
    }

    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string instead of null when no dialog has been shown, so contains
        // checks on it simply fail.
        return dialog == null ? "" : String.join("\n", texts(dialog.getWindow().getDecorView()));
    }

    /** Clicks the view showing exactly this text in the latest dialog, once it shows. */
    public static void clickDialogText(String text) {
        final View[] view = new View[1];
        // Polls until a dialog exists and holds a visible view with exactly this text; the view
        // found in the passing round is the one clicked.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && (view[0] = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) != null);
        view[0].performClick();
        idle();
    }

    public static View findText(View view, String text) {
        // Hidden and gone views are skipped with their whole subtree. Matching is exact, unlike
        // the contains used elsewhere, and the first match in depth-first order wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        // Follows the same visibility rule as findText; empty texts are left out, so a blank label
        // adds no line.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
