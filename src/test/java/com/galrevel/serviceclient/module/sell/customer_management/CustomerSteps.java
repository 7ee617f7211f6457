package com.galrevel.serviceclient.module.sell.customer_management;

import static com.galrevel.serviceclient.AppTestBase.findText;
import static com.galrevel.serviceclient.AppTestBase.idle;
import static com.galrevel.serviceclient.AppTestBase.texts;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.api.CustomerManagementApi;
import com.galrevel.serviceclient.entity.AddCustomerInfoEntity;
import com.galrevel.serviceclient.http.HttpUtils;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.view.PictureSelectorItem;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Steps the customer-tab tests share: the tab pages, list rows, bottom-sheet choices and fixtures. */
final class CustomerSteps {
    private CustomerSteps() {
    }

    /** Taps the 客户 tab and the page title in its strip; returns the page shown. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(MainActivity main, String title) {
        main.findViewById(R.id.tab_contract).performClick();
        idle();
        CustomerManagementFragment tab = AppTestBase.fragment(main, CustomerManagementFragment.class);
        findText(tab.magicIndicator, title).performClick();
        idle();
        return (T) tab.fragments.get(tab.viewPager.getCurrentItem());
    }

    /** Types the keyword into the page's search box, taps 搜索 and waits for a row showing it; returns the list. */
    static RecyclerView search(Fragment page, String keyword) {
        View root = page.getView();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        ((EditText) root.findViewById(R.id.et_search)).setText(keyword);
        tap(root, R.id.tv_search);
        AppTestBase.waitUntil(() -> row(list, keyword) != null);
        return list;
    }

    /** Taps a view of this tree and lets the main looper run (ButterKnife ignores a second tap before that). */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Taps a form row (TextItem), whose listener sits on its inner row. */
    static void tapItem(View root, int id) {
        ViewGroup item = root.findViewById(id);
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i).hasOnClickListeners()) {
                item.getChildAt(i).performClick();
            }
        }
        idle();
    }

    /** Lays the list out and returns its rows (headers and footers included). */
    static List<View> rows(RecyclerView recycler) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                out.add(holder.itemView);
            }
        }
        return out;
    }

    /** The row showing this text somewhere in it, or null. */
    static View row(RecyclerView recycler, String text) {
        for (View row : rows(recycler)) {
            if (String.join("\n", texts(row)).contains(text)) {
                return row;
            }
        }
        return null;
    }

    static String listText(RecyclerView recycler) {
        StringBuilder sb = new StringBuilder();
        for (View row : rows(recycler)) {
            sb.append(String.join("|", texts(row))).append('\n');
        }
        return sb.toString();
    }

    /** Taps the option with this text in the bottom sheet shown last (PopTextSelection). */
    static void choose(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = find(dialog.getWindow().getDecorView(), RecyclerView.class);
        View option = findText(row(list, text), text);
        while (option.getParent() != list) {
            option = (View) option.getParent();
        }
        option.performClick();
        idle();
    }

    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the toolbar action with this title, as the screen's menu offers it. */
    static void menu(Activity activity, String title) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                activity.onOptionsItemSelected(menu.getItem(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no menu action " + title);
    }

    /** Hands the result the child screen set back to the screen that started it. */
    static void handBack(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Hands a result the user produced on a screen the test does not run (camera, file picker, map). */
    static void handBack(Activity parent, Intent started, Intent result) {
        shadowOf(parent).receiveResult(started, Activity.RESULT_OK, result);
        idle();
    }

    /** Fixture: a customer of the logged-in user put into the high seas; returns its id. */
    static long addHighSeasCustomer(String name) {
        long id = addCustomer(name, 1, 1);
        String code = HttpUtils.retrofitForSell().create(CustomerManagementApi.class).joinPublic(id).blockingFirst().getCode();
        if (!"0".equals(code)) {
            throw new AssertionError("fixture not in the high seas: " + code);
        }
        return id;
    }

    /** Adds a photo through the picture item's add tile; the gallery's answer is a small PNG, which the screen uploads. */
    static void addPhoto(Activity activity, PictureSelectorItem item) throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The picker ignores an opening less than 0.8 s (wall clock) after the previous one, as a double tap.
        Thread.sleep(900);
        RecyclerView grid = find(item, RecyclerView.class);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        idle();
        PopupWindow sheet = shadowOf(activity.getApplication()).getLatestPopupWindow();
        if (sheet != null && sheet.isShowing()) {
            sheet.getContentView().findViewById(R.id.tv_album).performClick();
        }
        Intent gallery = AppTestBase.nextStarted(activity);
        File png = File.createTempFile("voucher", ".png", activity.getCacheDir());
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        handBack(activity, gallery, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /**
     * Fixture: a customer of the logged-in user, added through the app's own API (legal person = phonebook contact 1);
     * returns its id.
     */
    static long addCustomer(String name, long industry, long clientType) {
        CustomerManagementApi api = HttpUtils.retrofitForSell().create(CustomerManagementApi.class);
        AddCustomerInfoEntity.ClientInfo info = AddCustomerInfoEntity.ClientInfo.newInstance(name, "TX" + name.hashCode(),
                440000, 440300, "科技园1号", "2020-01-01", 1, 1, 1, industry, clientType, "咨询", "", "");
        String code = api.addCustomerInfo(new AddCustomerInfoEntity(info, Arrays.asList(AddCustomerInfoEntity.Contacts.newInstance(1, 1))))
                .blockingFirst().getCode();
        if (!"0".equals(code)) {
            throw new AssertionError("fixture not added: " + code);
        }
        return idOf(name);
    }

    /** The id of the logged-in user's customer with this name. */
    static long idOf(String name) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).getMyCustomerList(1, 15, name, null, null, null, null, null, null, null, null)
                .blockingFirst().getDatas().getRecords().get(0).getId();
    }
}
