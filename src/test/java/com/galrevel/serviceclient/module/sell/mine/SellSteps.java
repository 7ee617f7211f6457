package com.galrevel.serviceclient.module.sell.mine;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;

import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the sales tests: tab pages of the main screen, the "mine" entries and the pop-up pickers. */
public final class SellSteps {
    private SellSteps() {}

    /** The view of the main screen's page of this fragment class, after its tab was tapped. */
    public static View tab(MainActivity main, int tabId, Class<? extends Fragment> type) {
        AppTestBase.click(main, tabId);
        return AppTestBase.fragment(main, type).getView();
    }

    /** The sales "mine" page, its header loaded from the server. */
    static View mineTab(MainActivity main) {
        View mine = tab(main, R.id.tab_mine, MineForSellFragment.class);
        AppTestBase.waitUntil(() -> ((TextView) mine.findViewById(R.id.tv_name)).length() > 0);
        return mine;
    }

    /** Taps an entry of the "mine" page and returns the screen it opens. */
    static <T extends Activity> T fromMine(MainActivity main, int entry, Class<T> type) {
        mineTab(main).findViewById(entry).performClick();
        return AppTestBase.follow(main, type);
    }

    /** Lays the list out and returns the texts of all its rows. */
    static java.util.List<String> rowTexts(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return AppTestBase.texts(list);
    }

    /** Lays the list out and returns the row showing this text, once there is one. */
    static View rowWith(RecyclerView list, String text) {
        View[] found = new View[1];
        AppTestBase.waitUntil(() -> {
            rowTexts(list);
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row != null && AppTestBase.texts(row.itemView).contains(text)) {
                    found[0] = row.itemView;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the row showing this text in the latest pop-up's list (once it shows, after its data has loaded). */
    static void pick(String text) {
        final View[] found = new View[1];
        AppTestBase.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && (found[0] = AppTestBase.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) != null);
        View row = found[0];
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppTestBase.idle();
    }

    /** Clicks the first view with a click listener inside this compound item (e.g. a TextItem's row). */
    static void tapItem(View item) {
        View target = clickable(item);
        if (target == null) {
            throw new AssertionError("nothing to tap in " + item);
        }
        target.performClick();
        AppTestBase.idle();
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types a number in the latest number pop-up and confirms it. */
    static void enterNumber(String number) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        first(root).setText(number);
        AppTestBase.clickDialogText("确定");
    }

    private static EditText first(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = first(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
