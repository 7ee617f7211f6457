package com.galrevel.serviceclient.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.common.file.FileSelectActivity;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.module.sell.customer_management.CustomerTrackRecordActivity;
import com.galrevel.serviceclient.module.sell.customer_management.MyCustomerListFragment;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

/** Steps shared by the tool tests: reaching the screens that use a tool, and handing results back. */
public final class ToolSteps {
    /** The folder the app downloads to; the pickers' "我的下载" pages list it. */
    public static final String DOWNLOAD = "/storage/emulated/0/ZDZ/download";
    private static final Map<Activity, Intent> REQUESTS = new WeakHashMap<>();

    private ToolSteps() {
    }

    /** A file of the given size in the download folder, named uniquely for this run. */
    public static File file(String suffix, int bytes) {
        File dir = new File(DOWNLOAD);
        dir.mkdirs();
        File file = new File(dir, "t" + System.nanoTime() + suffix);
        try (java.io.RandomAccessFile out = new java.io.RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        file.deleteOnExit();
        return file;
    }

    /** Opens the screen that `from` started for a result, remembering the request for handBack. */
    public static <T extends Activity> T followFor(Activity from, Class<T> type) {
        Intent intent = AppTestBase.nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T child = AppTestBase.open(type, intent);
        REQUESTS.put(child, intent);
        return child;
    }

    /** Delivers the result the finished child set to the screen that started it. */
    public static void handBack(Activity caller, Activity child) {
        assertTrue("not finished", child.isFinishing());
        shadowOf(caller).receiveResult(REQUESTS.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppTestBase.idle();
    }

    /** The bound row showing the text, after laying the list out tall enough for all rows. */
    public static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && AppTestBase.findText(holder.itemView, text) != null) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Lays the list out tall enough for all its rows to be bound. */
    public static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list;
    }

    /** True once a list page has answered (the list then listens for load-more). */
    public static boolean pageLoaded(RecyclerView list) {
        try {
            java.lang.reflect.Field listener = com.chad.library.adapter.base.BaseQuickAdapter.class.getDeclaredField("loadMoreListener");
            listener.setAccessible(true);
            return listener.get(list.getAdapter()) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the row showing the text, then taps it. */
    public static View tapRow(RecyclerView list, String text) {
        AppTestBase.waitUntil(() -> row(list, text) != null);
        View row = row(list, text);
        row.performClick();
        AppTestBase.idle();
        return row;
    }

    /** Taps a form row (TextItem and the like listen on their inner row). */
    public static void tap(android.view.ViewGroup item) {
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i).hasOnClickListeners()) {
                item.getChildAt(i).performClick();
            }
        }
        AppTestBase.idle();
    }

    public static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    /** The list inside the latest dialog (a bottom sheet). */
    public static RecyclerView dialogList() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return find(dialog.getWindow().getDecorView(), RecyclerView.class);
    }

    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The home tab page of a sales user with this title (written as the app writes it, in escapes). */
    public static MainActivity homePage(String account, String title) {
        MainActivity main = AppTestBase.login(account);
        AppTestBase.findText(main.getWindow().getDecorView(), title).performClick();
        AppTestBase.idle();
        return main;
    }

    /** Picks the place a search for the keyword suggests, on the map the form opened. */
    public static void pickPlace(Activity form, String keyword) {
        pickPlace(followFor(form, MapActivity_4.class), form, keyword);
    }

    public static void pickPlace(MapActivity_4 map, Activity form, String keyword) {
        AppTestBase.click(map, R.id.tv_search);
        AppTestBase.type(map, R.id.et_search, keyword);
        tapRow(map.findViewById(R.id.recycler_view_1), keyword);
        RecyclerView places = map.findViewById(R.id.recycler_view);
        AppTestBase.waitUntil(() -> places.isShown() && row(places, keyword) != null);
        AppTestBase.click(map, R.id.tv_send);
        handBack(form, map);
    }

    /**
     * Picks a file from the picker's "我的下载" page; the form uploads it and lists it. With empty
     * and big given, first checks that those are refused.
     */
    public static TextView pickAndUpload(CustomerTrackRecordActivity track, File file, File empty, File big, int slot) {
        AppTestBase.click(track, R.id.tv_update_file);
        FileSelectActivity picker = followFor(track, FileSelectActivity.class);
        AppTestBase.click(picker, R.id.tab_my_download);
        RecyclerView downloads = list(picker.fragments.get(2));
        if (empty != null) {
            tapRow(downloads, empty.getName());
            assertEquals("文件大小为0，请检测文件是否已损坏", AppTestBase.toast());
            tapRow(downloads, big.getName());
            assertEquals("文件超过20M,请您减少文件大小后上传", AppTestBase.toast());
            org.junit.Assert.assertFalse(picker.isFinishing());
        }
        tapRow(downloads, file.getName());
        handBack(track, picker);
        TextView shown = track.findViewById(slot);
        AppTestBase.waitUntil(() -> shown.isShown() && shown.getText().length() > 0);
        return shown;
    }

    /** The 我的客户 list of a sales user, on the 客户 tab. */
    public static RecyclerView myCustomers(MainActivity main) {
        AppTestBase.click(main, R.id.tab_contract);
        RecyclerView customers = list(AppTestBase.fragment(main, MyCustomerListFragment.class));
        AppTestBase.waitUntil(() -> row(customers, "深圳星河科技有限公司") != null);
        return customers;
    }

    /** A sales user's follow-up screen of one of their customers: 客户 tab, 我的客户, 跟踪. */
    public static CustomerTrackRecordActivity trackRecord() {
        return trackRecord(AppTestBase.login("lisi"));
    }

    public static CustomerTrackRecordActivity trackRecord(MainActivity main) {
        row(myCustomers(main), "深圳星河科技有限公司").findViewById(R.id.tv_track).performClick();
        AppTestBase.idle();
        CustomerTrackRecordActivity track = followFor(main, CustomerTrackRecordActivity.class);
        AppTestBase.waitUntil(() -> track.findViewById(R.id.vg_public).isShown());
        return track;
    }
}
