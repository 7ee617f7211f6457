/*
 * Logs in, opens the order tab behind the service tab button, and checks each H5Fragment page.
 * Each page loads the loading page and, once told it finished, runs getDataFromNative with its tag
 * and the user's token. The pages then call the app through the bridge: the receipt page has a QR
 * card drawn, and the list page opens an H5Activity. That activity's bridge refreshes the list and
 * loads new paths, and its chrome client hands picked pictures back to the page.
 */
package com.galrevel.serviceclient.module.sell.order;

import static com.galrevel.serviceclient.module.sell.order.H5Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.module.common.H5Activity;
import com.galrevel.serviceclient.module.common.H5Fragment;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.module.sell.mine.SellSteps;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The H5 order tab and the deeper H5 pages it opens. */
public class OrderTabTest extends AppTestBase {

    /** The H5 page of tab i, after tapping its title. */
    private static H5Fragment page(View tab, String title, int i) {
        // Tapping the title in the indicator and idling moves the pager. The assert makes sure the
        // pager landed on index i before the fragment at i is taken from the adapter.
        findText(tab.findViewById(R.id.magic_indicator), title).performClick();
        idle();
        ViewPager pager = tab.findViewById(R.id.view_pager);
        assertEquals(i, pager.getCurrentItem());
        return (H5Fragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    @Test
    public void orderTabShowsOnePagePerPermissionWithItsBridge() throws Exception {
        MainActivity main = login("lisi");
        View tab = SellSteps.tab(main, R.id.tab_service, OrderFragment.class);
        List<String> titles = texts(tab.findViewById(R.id.magic_indicator));
        assertEquals(Arrays.asList("快速收款", "订单列表", "发票信息", "订单流水"), titles);
        // The path each page's script must carry, indexed like the titles, so tags[i] belongs to
        // titles.get(i).
        String[] tags = {"/receipt", "/order", "/invoice", "/water"};
        for (int i = 3; i >= 0; i--) {
            WebView web = web(page(tab, titles.get(i), i).getView());
            assertEquals(Constant.BASE_H5_URL + "/loading", shadowOf(web).getLastLoadedUrl());
            String script = pageFinished(web);
            // The script must be a getDataFromNative call and must carry both this page's tag and
            // the token UserInfoSPUtil holds for this login.
            assertTrue(script, script.startsWith("javascript:getDataFromNative('") && script.contains("\"tag\":\"" + tags[i] + "\"")
                    && script.contains("\"token\":\"" + UserInfoSPUtil.getToken() + "\""));
        }

        // the receipt page has the app draw its payment QR code card
        // (saving it to the gallery 0.5 s later goes through MediaStore.insertImage, whose JPEG decoding
        // Robolectric's legacy graphics cannot do)
        View receipt = page(tab, "快速收款", 0).getView();
        ((H5Fragment.WebContrl) bridge(web(receipt))).save("{\"qrUrl\":\"" + Constant.BASE_H5_URL + "/pay?id=1\",\"goodsName\":\"企业法律顾问年度套餐\",\"money\":\"19800.00\",\"companyName\":\"深圳星河科技有限公司\"}");
        idle();
        // The card lists the goodsName, money and companyName passed to save, in that order, each
        // after its label.
        assertEquals(Arrays.asList("商品名称：企业法律顾问年度套餐", "订单金额：19800.00", "公司名称：深圳星河科技有限公司"),
                texts(receipt.findViewById(R.id.ll_qr_code)));
        // The qr_code image has a drawable once save has run.
        assertNotNull(((ImageView) receipt.findViewById(R.id.qr_code)).getDrawable());
    }

    @Test
    public void deeperPageLoadsItsPathAndTalksToTheApp() throws Exception {
        MainActivity main = login(SELL);
        WebView list = web(page(SellSteps.tab(main, R.id.tab_service, OrderFragment.class), "订单列表", 1).getView());
        // The path goes into the JSON unencoded, and the deeper page's tag must carry it
        // unchanged.
        String path = "/order/detail?id=1&companyName=深圳星河科技有限公司";
        ((H5Fragment.WebContrl) bridge(list)).newUrl("{\"path\":\"" + path + "\"}");
        // newUrl on a tab page starts an H5Activity, found through the main screen. The new screen
        // again begins with the loading page.
        H5Activity h5 = follow(main, H5Activity.class);
        WebView web = web(h5.getWindow().getDecorView());
        assertEquals(Constant.BASE_H5_URL + "/loading", shadowOf(web).getLastLoadedUrl());
        assertTrue(pageFinished(web).contains("\"tag\":\"" + path + "\""));

        H5Activity.WebContrl app = (H5Activity.WebContrl) bridge(web);
        app.refreshPage("order", "1"); // the order list updates the changed order
        // The list page's web view is polled until it runs changeState with the id passed to
        // refreshPage.
        waitUntil(() -> "javascript:changeState(1)".equals(shadowOf(list).getLastEvaluatedJavascript()));
        app.newUrl("{\"path\":\"/shopping?type=refine&id=2\"}");
        // Inside H5Activity, newUrl loads the new path in place in the same web view.
        assertEquals(Constant.BASE_H5_URL + "/shopping?type=refine&id=2", shadowOf(web).getLastLoadedUrl());

        // a picture input of the page: the app's picker, its choice handed back to the page
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A one-slot array, so the lambda callback can store the URIs it receives.
        Uri[][] picked = new Uri[1][];
        // A true return means the app takes over the file chooser. The params ask for a single
        // image, without capture.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, v -> picked[0] = v, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        }));
        // The chooser started the app's picture picker; its intent ties the result below to that
        // request.
        Intent picker = nextStarted(h5);
        LocalMedia photo = new LocalMedia();
        photo.setPath("/storage/emulated/0/DCIM/receipt.jpg");
        // The picker's result carries one chosen photo by its path, packed as PictureSelector
        // packs it.
        shadowOf(h5).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(photo))));
        // The page's callback gets a single file URI built from that path.
        assertEquals(Uri.fromFile(new File("/storage/emulated/0/DCIM/receipt.jpg")), picked[0][0]);

        click(h5, R.id.iv_back);
        assertTrue(h5.isFinishing());
    }
}
