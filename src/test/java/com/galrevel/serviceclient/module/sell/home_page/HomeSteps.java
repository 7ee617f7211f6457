package com.galrevel.serviceclient.module.sell.home_page;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

/** Steps shared by the home-page job tests: reaching a home tab, tapping list rows and picker entries. */
public final class HomeSteps {
    private HomeSteps() {
    }

    static SellHomePageFragment home(MainActivity main) {
        return AppTestBase.fragment(main, SellHomePageFragment.class);
    }

    /** Taps the home tab with this title and returns its page. */
    static <T extends Fragment> T tab(MainActivity main, String title, Class<T> type) {
        SellHomePageFragment home = home(main);
        View view = AppTestBase.findText(home.getView().findViewById(com.galrevel.serviceclient.R.id.magic_indicator), title);
        if (view == null) {
            throw new AssertionError("no home tab " + title);
        }
        view.performClick();
        AppTestBase.idle();
        return child(home, type, 0);
    }

    /** The index-th child fragment of this type (the pages of a pager, in order). */
    static <T extends Fragment> T child(Fragment parent, Class<T> type, int index) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && index-- == 0) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent);
    }

    /** The row of a list that shows a text containing this one, or null. */
    static View row(View root, String text) {
        View found = find(root, text);
        while (found != null && !(found.getParent() instanceof RecyclerView)) {
            found = found.getParent() instanceof View ? (View) found.getParent() : null;
        }
        return found;
    }

    /** Taps the list row showing this text. */
    static void tapRow(View root, String text) {
        View row = row(root, text);
        if (row == null) {
            throw new AssertionError("no row '" + text + "' in " + AppTestBase.texts(root));
        }
        row.performClick();
        AppTestBase.idle();
    }

    /** Chooses an entry in the latest dialog's list. */
    static void pick(String text) {
        AppTestBase.waitUntil(() -> row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Picks 销售中心 > 深圳销售部 in the page's department filter and applies it; returns the filter's level list. */
    static RecyclerView filterToShenzhenSales(View page) {
        RecyclerView levels = page.findViewById(R.id.search_dialog2).findViewById(R.id.recycler_view);
        tap(page.findViewById(R.id.iv_search));
        AppTestBase.waitUntil(() -> levels.getChildCount() == 1);
        tap(levels.getChildAt(0));
        pick("销售中心");
        AppTestBase.waitUntil(() -> levels.getChildCount() == 2);
        tap(levels.getChildAt(1));
        pick("深圳销售部");
        tap(page.findViewById(R.id.tv_done2));
        return levels;
    }

    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Adds a picture through the item's add tile: the picker's answer is a small PNG, which the screen uploads. */
    static void addPhoto(Activity activity, com.galrevel.serviceclient.view.PictureSelectorItem item) throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int before = item.getImageUrls().size();
        RecyclerView grid = null;
        for (View v : descendants(item)) {
            if (v instanceof RecyclerView) {
                grid = (RecyclerView) v;
            }
        }
        final RecyclerView cells = grid;
        AppTestBase.waitUntil(() -> cells.getChildCount() > 0 && cells.getChildCount() == cells.getAdapter().getItemCount());
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        AppTestBase.idle();
        android.widget.PopupWindow sheet = shadowOf(activity.getApplication()).getLatestPopupWindow();
        if (sheet != null && sheet.isShowing()) {
            sheet.getContentView().findViewById(com.galrevel.serviceclient.R.id.tv_album).performClick();
        }
        Intent started = AppTestBase.nextStarted(activity);
        java.io.File png = java.io.File.createTempFile("photo", ".png", activity.getCacheDir());
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(png));
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(png.getPath());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media))));
        AppTestBase.waitUntil(() -> item.getImageUrls().size() > before);
    }

    private static java.util.List<View> descendants(View view) {
        java.util.List<View> out = new java.util.ArrayList<>();
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(descendants(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps a form item (TextItem and the like keep their click listener on an inner row). */
    static void tapItem(View item) {
        for (View v : descendants(item)) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                AppTestBase.idle();
                return;
            }
        }
        throw new AssertionError("item not clickable");
    }

    /** Sets the named columns ("year", "month", "day", "hour", "minute") of the open time picker and confirms. */
    public static void chooseTime(Object... columnsAndValues) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            android.widget.NumberPicker wheel = picker.findViewWithTag(columnsAndValues[i]);
            int old = wheel.getValue();
            wheel.setValue((Integer) columnsAndValues[i + 1]);
            try {
                // as a turn of the wheel does, tell the picker so it fits the other columns' ranges
                java.lang.reflect.Field listener = android.widget.NumberPicker.class.getDeclaredField("mOnValueChangeListener");
                listener.setAccessible(true);
                ((android.widget.NumberPicker.OnValueChangeListener) listener.get(wheel)).onValueChange(wheel, old, wheel.getValue());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        AppTestBase.clickDialogText("确定");
    }

    /** Clicks a view and lets the main looper run once (a ButterKnife click is ignored until then). */
    static void tap(View view) {
        view.performClick();
        AppTestBase.idle();
    }

    /** Presses the button showing this text (the listener may sit on a parent of the text). */
    static void press(View root, String text) {
        View view = AppTestBase.findText(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("no button '" + text + "' in " + AppTestBase.texts(root));
        }
        tap(view);
    }

    /** Chooses this date in the open date picker. */
    public static void chooseDate(java.time.LocalDate date) {
        chooseTime("year", date.getYear(), "month", date.getMonthValue(), "day", date.getDayOfMonth());
    }

    /** Hands the result a finished activity set back to the activity that started it. */
    static void handBack(Activity from, Intent started, Activity finished) {
        ShadowActivity done = shadowOf(finished);
        shadowOf(from).receiveResult(started, done.getResultCode(), done.getResultIntent());
        AppTestBase.idle();
    }
}
