/*
 * Checks the sell home page: which tabs each account sees and in what order, the report cards and
 * their department and period filters, and the data-analysis H5 tab. Report tables are read by
 * walking a fixed view layout (tableRows): the name column and the figure columns are separate
 * groups whose i-th children form row i. tableRow and cell search those rows by leading name, and
 * cell returns null rather than failing while a card or row is still missing, so it can be polled
 * with waitUntil. Popup lists are short, so pickInPopup scrolls them step by step before tapping.
 */
package com.galrevel.serviceclient.module.sell.home_page;

import static com.galrevel.serviceclient.module.sell.home_page.HomeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.module.common.H5Fragment;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** The home page's permitted tabs, the report tables and the data-analysis H5 tab. */
public class HomePageTest extends HomeTestBase {

    /**
     * The texts shown in the home page's tab indicator, in on-screen order.
     */
    private static List<String> tabTitles(MainActivity main) {
        return texts(home(main).getView().findViewById(R.id.magic_indicator));
    }

    /**
     * The SELL account sees all six tabs in order. The search icon is shown only on the
     * visit-statistics tab.
     */
    @Test
    public void homeShowsOnlyThePermittedTabsInOrder() {
        MainActivity director = login(SELL);
        List<String> all = new ArrayList<>();
        java.util.Collections.addAll(all, "\u65e5\u7a0b", "\u62dc\u8bbf\u8bb0\u5f55", "\u62dc\u8bbf\u8fd0\u8425\u5546", "\u6570\u636e\u5206\u6790", "\u62dc\u8bbf\u7edf\u8ba1", "\u62a5\u8868\u7edf\u8ba1");
        assertEquals(all, tabTitles(director));
        View search = home(director).getView().findViewById(R.id.iv_search);
        assertFalse(search.isShown());
        tab(director, "\u62dc\u8bbf\u7edf\u8ba1", com.galrevel.serviceclient.module.sell.home_page.visit_record.VisitRecordStatisticsFragment.class);
        assertTrue(search.isShown());
        tab(director, "\u62a5\u8868\u7edf\u8ba1", TableFragment.class);
        assertFalse(search.isShown());
        director.finish();

        MainActivity seller = login("lisi");
        // The second account sees only the first four of the same titles.
        assertEquals(all.subList(0, 4), tabTitles(seller));
    }

    /** The rows of a report table, each as its cells joined by spaces (the name column is kept apart from the others). */
    private static List<String> tableRows(View table) {
        // Assumed layout: the table's first child holds the parts, and its last part is the body.
        // In the body, child 0 is the name column, and child 1 wraps the figure rows in one more
        // group.
        ViewGroup root = (ViewGroup) ((ViewGroup) table).getChildAt(0);
        ViewGroup body = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        ViewGroup names = (ViewGroup) body.getChildAt(0);
        ViewGroup figures = (ViewGroup) ((ViewGroup) body.getChildAt(1)).getChildAt(0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < names.getChildCount(); i++) {
            // Name cell i is joined with figure row i. For example, the header row reads "名称 到账金额
            // 总人数 总人均 销售人数 销售人均".
            rows.add(String.join(" ", texts(names.getChildAt(i))) + " " + String.join(" ", texts(figures.getChildAt(i))));
        }
        return rows;
    }

    /** The cells of the row whose name is given, or null. */
    private static String[] tableRow(View card, String name) {
        for (String row : tableRows(card.findViewById(R.id.table))) {
            // Matching the name followed by a space stops one name from matching a longer name
            // that begins with it. Because of the split, index 0 is the name, and a cell text that
            // contains a space would shift the later columns.
            if (row.startsWith(name + " ")) {
                return row.split(" ");
            }
        }
        return null;
    }

    /** A figure of a card's table: column index of the row with this name, null while absent. */
    private static String cell(View cards, String card, String name, int column) {
        // Any missing card or row yields null, so the whole lookup can be polled.
        View view = row(cards, card);
        String[] cells = view == null ? null : tableRow(view, name);
        return cells == null ? null : cells[column];
    }

    private static void pickInPopup(String text) {
        // The most recent popup shown by the application, which the preceding tap opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.recycler_view);
        waitUntil(() -> {
            // the list is short (150dp): scroll as a finger would until the entry shows
            list.scrollBy(0, 60);
            return row(popup.getContentView(), text) != null;
        });
        tapRow(popup.getContentView(), text);
    }

    @Test
    public void perCapitaAndSeniorityTablesByDepartmentAndPeriod() {
        MainActivity main = login(SELL);
        TableFragment tables = tab(main, "\u62a5\u8868\u7edf\u8ba1", TableFragment.class);
        View cards = tables.getView().findViewById(R.id.recyclerView);
        // Waits for both cards, and for the per-capita table to hold its centre row.
        waitUntil(() -> row(cards, "司龄报表") != null && tableRow(row(cards, "人均报表"), "销售中心") != null);
        View perCapita = row(cards, "人均报表");
        assertEquals("名称 到账金额 总人数 总人均 销售人数 销售人均", tableRows(perCapita.findViewById(R.id.table)).get(0));
        String[] centre = tableRow(perCapita, "销售中心");
        // Following the header, column 2 is the total headcount and column 4 the sales headcount.
        // Both are 4 for the centre.
        assertEquals("4", centre[2]);
        assertEquals("4", centre[4]);

        tap(perCapita.findViewById(R.id.option));
        pickInPopup("自定义");
        press(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定");
        // The option label changes to the custom period once the popup's confirm has been pressed.
        waitUntil(() -> "自定义".equals(((TextView) row(cards, "人均报表").findViewById(R.id.option)).getText().toString()));
        // Taps the first level of the card's department picker and chooses the centre, after which
        // the rows break down into its departments.
        tap(((RecyclerView) row(cards, "人均报表").findViewById(R.id.recycler_view)).getChildAt(0));
        pickInPopup("销售中心");
        // Column 2, the total headcount, is 1 for one department and 2 for the other under the
        // custom period.
        waitUntil(() -> "1".equals(cell(cards, "人均报表", "深圳销售部", 2)));
        assertEquals("2", cell(cards, "人均报表", "销售一部", 2));

        tap(row(cards, "司龄报表").findViewById(R.id.option));
        pickInPopup("1至3个月");
        waitUntil(() -> "1至3个月".equals(((TextView) row(cards, "司龄报表").findViewById(R.id.option)).getText().toString()));
        tap(((RecyclerView) row(cards, "司龄报表").findViewById(R.id.recycler_view)).getChildAt(0));
        pickInPopup("销售中心");
        // The seniority card with a 1-to-3-month filter has a count of 0 for one department and 1
        // for the other in column 2.
        waitUntil(() -> "0".equals(cell(cards, "司龄报表", "深圳销售部", 2)));
        assertEquals("1", cell(cards, "司龄报表", "销售一部", 2));

        // The magnify button opens a full-screen horizontal view whose title and second table
        // repeat the per-capita card.
        tap(row(cards, "人均报表").findViewById(R.id.iv_magnify));
        View full = tables.getView().findViewById(R.id.horizontal_group);
        assertTrue(full.isShown());
        assertEquals("人均报表", ((TextView) full.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(texts(full.findViewById(R.id.table1)).contains("深圳销售部"));
    }

    @Test
    public void dataAnalysisTabHandsTheSessionToItsPage() {
        MainActivity main = login(SELL);
        H5Fragment h5 = tab(main, "\u6570\u636e\u5206\u6790", H5Fragment.class);
        // The web view is the first child of the webview container.
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) h5.getView().findViewById(R.id.webview)).getChildAt(0);
        ShadowWebView browser = shadowOf(web);
        String loading = browser.getLastLoadedUrl();
        assertTrue(loading, loading.startsWith(Constant.BASE_H5_URL) && loading.endsWith("/loading"));
        // The shadow web view loads nothing, so the page-finished callback is called by hand. That
        // callback is what sends the session to the page.
        browser.getWebViewClient().onPageFinished(web, loading);
        idle();
        String script = browser.getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:getDataFromNative('"));
        // The JSON argument is cut out from the first opening brace to the last closing brace of
        // the evaluated script.
        com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSON.parseObject(script.substring(script.indexOf('{'), script.lastIndexOf('}') + 1));
        assertEquals("/table", data.getString("tag"));
        // The page receives the stored token and sid, and the token is not empty.
        assertEquals(UserInfoSPUtil.getToken(), data.getString("token"));
        assertEquals(UserInfoSPUtil.getSid(), data.getString("sid"));
        assertFalse(data.getString("token").isEmpty());
    }
}
