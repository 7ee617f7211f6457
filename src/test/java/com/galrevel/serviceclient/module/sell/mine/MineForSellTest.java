/*
 * Logs in as two accounts and checks which entries the sales "mine" page offers each of them. The
 * director sees the profile header and all three entries. The salesperson lacks the target entry,
 * and the work-report screen it opens has a single tab plus the add button.
 */
package com.galrevel.serviceclient.module.sell.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** The sales "mine" tab shows the profile header and the menu the permissions allow. */
public class MineForSellTest extends AppTestBase {

    @Test
    public void directorSeesProfileAndFullMenu() {
        // mineTab returns only after the header name has loaded from the server.
        View mine = SellSteps.mineTab(login(SELL));
        assertEquals("张三", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        // Only checks that a position text is present, not its wording.
        assertTrue(((TextView) mine.findViewById(R.id.tv_position)).getText().length() > 0);
        assertTrue(mine.findViewById(R.id.ll_business).isShown());
        assertTrue(mine.findViewById(R.id.ll_target).isShown());
        assertTrue(mine.findViewById(R.id.ll_work_report).isShown());
    }

    /** For a plain salesperson: no target entry, and only the own reports' tab. */
    @Test
    public void salespersonSeesOnlyPermittedEntries() {
        MainActivity main = login("lisi");
        View mine = SellSteps.mineTab(main);
        assertEquals("李四", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        // GONE rather than merely hidden, so the entry takes up no space in the layout.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_target).getVisibility());
        assertTrue(mine.findViewById(R.id.ll_business).isShown());
        mine.findViewById(R.id.ll_work_report).performClick();
        ReportActivity reports = follow(main, ReportActivity.class);
        TabLayout tabs = reports.findViewById(R.id.tl_tabs);
        // A salesperson gets just the tab for their own submitted reports, not the four tabs the
        // director sees.
        assertEquals(1, tabs.getTabCount());
        assertEquals("我提交的", String.valueOf(tabs.getTabAt(0).getText()));
        assertTrue(reports.findViewById(R.id.rl_add).isShown());
    }
}
