package com.galrevel.serviceclient.module.service;

import static com.galrevel.serviceclient.AppTestBase.idle;
import static com.galrevel.serviceclient.AppTestBase.texts;
import static com.galrevel.serviceclient.AppTestBase.waitUntil;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.im.ImSteps;
import com.galrevel.serviceclient.module.group.GroupDetailActivity;
import com.galrevel.serviceclient.module.group.GroupListActivity;
import com.galrevel.serviceclient.module.group.GroupListFragment;
import com.galrevel.serviceclient.module.session.TeamMessageDefaultActivity;
import com.galrevel.serviceclient.module.service.list.ServiceListActivity;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.module.service.home.ServiceFaceToFaceListFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.WeakHashMap;

/** Steps shared by the service-role tests: the 服务 tab and rows of lists. */
public final class ServiceSteps {
    private ServiceSteps() {
    }

    /** The lawyer's 服务 tab, reached through its tab button; returns the tab's view. */
    public static View serviceTab(MainActivity main) {
        main.findViewById(R.id.tab_service).performClick();
        return AppTestBase.fragment(main, ServiceFaceToFaceListFragment.class).getView();
    }

    private static final Map<Activity, Integer> CODES = new WeakHashMap<>();

    /**
     * Opens the screen `from` started for a result, keeping the request code at once: Robolectric keys request codes
     * by the intent's filter, so a later start of the same screen (the next category or city level) would hide it.
     */
    public static <T extends Activity> T followForResult(Activity from, Class<T> type) {
        Intent intent = AppTestBase.nextStarted(from);
        Object instrumentation = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        Object target = ReflectionHelpers.callInstanceMethod(instrumentation, "getTargetAndRequestCodeForIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        T child = AppTestBase.open(type, intent);
        CODES.put(child, ReflectionHelpers.<Integer>getField(target, "requestCode"));
        return child;
    }

    /**
     * Delivers the result the finished child set to the screen that started it, as a device does: a copy through a
     * parcel (a picker may return the very list object the caller handed it and then clears).
     */
    public static void handBack(Activity caller, Activity child) {
        Intent result = Shadows.shadowOf(child).getResultIntent();
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(result, 0);
        parcel.setDataPosition(0);
        ReflectionHelpers.callInstanceMethod(Activity.class, caller, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, CODES.get(child)),
                ReflectionHelpers.ClassParameter.from(int.class, Shadows.shadowOf(child).getResultCode()),
                ReflectionHelpers.ClassParameter.from(Intent.class, parcel.readParcelable(Intent.class.getClassLoader())));
        parcel.recycle();
        idle();
    }

    /** Lawyer → 联系人 → 我的群聊 → 深圳星河科技有限公司: the team chat. */
    public static TeamMessageDefaultActivity starChat() {
        MainActivity main = ImSteps.loginLawyer(AppTestBase.LAWYER);
        main.findViewById(R.id.tab_contract).performClick();
        AppTestBase.fragment(main, GroupListFragment.class).getView().findViewById(R.id.vg_my).performClick();
        GroupListActivity mine = AppTestBase.follow(main, GroupListActivity.class);
        ImSteps.rowWith(mine.findViewById(R.id.recycler_view), "深圳星河科技有限公司").performClick();
        return AppTestBase.follow(mine, TeamMessageDefaultActivity.class);
    }

    /** The group's details (chat info button) → 服务记录: the tickets of the group's order. */
    public static ServiceListActivity tickets() {
        TeamMessageDefaultActivity chat = starChat();
        ImSteps.tagged(ImSteps.root(chat), "nim_option_0").performClick();
        GroupDetailActivity group = AppTestBase.follow(chat, GroupDetailActivity.class);
        waitUntil(() -> "深圳星河科技有限公司".equals(((TextView) group.findViewById(R.id.tv_company)).getText().toString()));
        group.findViewById(R.id.vg_service).performClick();
        return AppTestBase.follow(group, ServiceListActivity.class);
    }

    /** The row showing the text in the 服务 tab's list after tapping the category and status tabs (0 = keep). */
    public static View tabRow(View tab, int category, int status, String text) {
        for (int id : new int[]{category, status}) {
            if (id != 0) {
                tab.findViewById(id).performClick();
                idle();
            }
        }
        return row(tab.findViewById(R.id.recycler_view), text);
    }

    /** Taps a TextItem row (its listener sits on the inner row view). */
    public static void tapItem(View item) {
        ViewGroup group = (ViewGroup) item;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).hasOnClickListeners()) {
                group.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tappable row in " + item);
    }

    /** Taps the option with this text in the list of the latest dialog (PopTextSelection and the like). */
    public static void pickInDialog(String text) {
        View[] option = new View[1];
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            RecyclerView list = dialog == null ? null : firstList(dialog.getWindow().getDecorView());
            return list != null && (option[0] = laidOutRow(list, text)) != null;
        });
        option[0].performClick();
        idle();
    }

    public static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the list out and returns the first row one of whose texts contains the given text. */
    public static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitUntil(() -> (found[0] = laidOutRow(list, text)) != null);
        return found[0];
    }

    public static View laidOutRow(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String t : texts(list.getChildAt(i))) {
                if (t.contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }
}
