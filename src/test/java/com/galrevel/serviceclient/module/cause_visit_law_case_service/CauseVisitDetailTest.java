/*
 * Drives the case-detail screen as a logged-in lawyer. Each test opens a row from the service tab,
 * runs an action, confirms its dialog, and waits for the status label to change before checking
 * which buttons are visible. The first test takes a closed case resource through re-audit,
 * confirmation and conversion to a law case, and downloads its attachment on the way. The second
 * confirms and changes a door service's visit time, then converts a visit that is already done.
 * Every action assumes the status left by the one before it, so the steps must run in the order
 * shown.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import static com.galrevel.serviceclient.module.service.ServiceSteps.tabRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.module.service.ServiceSteps;
import com.galrevel.serviceclient.AppTestBase;

import org.junit.Test;

import java.io.File;

/** The detail of a case resource (its file downloads and opens) and of a door service, and their actions by status. */
public class CauseVisitDetailTest extends AppTestBase {

    /**
     * The status text changes only after an action completes, so tests compare it inside waitUntil
     * instead of asserting at once.
     */
    private static String status(CauseVisitDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.tv_status)).getText().toString();
    }

    /**
     * Only VISIBLE counts as shown, so a negative check passes for both INVISIBLE and GONE.
     */
    private static boolean shown(CauseVisitDetailActivity detail, int id) {
        return detail.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void closedResourceIsReauditedConfirmedAndConverted() {
        MainActivity main = login(LAWYER);
        View tab = ServiceSteps.serviceTab(main);
        tabRow(tab, 0, R.id.rl_5, "房屋租赁纠纷").performClick();
        CauseVisitDetailActivity detail = follow(main, CauseVisitDetailActivity.class);
        waitUntil(() -> "已关闭".equals(status(detail)));
        String screen = screenText(detail);
        assertTrue(screen, screen.contains("AY20240003") && screen.contains("客户无需求") && screen.contains("租赁合同.pdf"));
        // In the "已关闭" state the reset action is offered and the close action is hidden.
        assertTrue(shown(detail, R.id.tv_reset) && !shown(detail, R.id.tv_close_cause));
        // its file downloads, then opens from the copy
        RecyclerView files = detail.findViewById(R.id.file_recycler_view);
        ServiceSteps.row(files, "租赁合同.pdf").findViewById(R.id.tv_down).performClick();
        // After the download, the same row is found again by its "打开" text, so the first click
        // must have finished before this lookup.
        ServiceSteps.row(files, "打开").findViewById(R.id.tv_down).performClick();
        // The viewer is started with the local copy's path in the FILE_PATH extra; the test reads
        // that path instead of following the activity.
        File copy = new File(nextStarted(detail).getStringExtra("FILE_PATH"));
        copy.deleteOnExit();
        // The copy keeps the attachment's name as its suffix and must not be empty.
        assertTrue(copy.getName().endsWith("租赁合同.pdf") && copy.length() > 0);

        click(detail, R.id.tv_reset);
        clickDialogText("确定");
        waitUntil(() -> "待联系".equals(status(detail)));
        assertEquals("已提交重新审核", toast());
        // Re-audit moves the status to "待联系", where both confirm and close are offered.
        assertTrue(shown(detail, R.id.tv_confirm_cause) && shown(detail, R.id.tv_close_cause));

        click(detail, R.id.tv_confirm_cause);
        clickDialogText("确定");
        waitUntil(() -> "已联系".equals(status(detail)));
        assertTrue(shown(detail, R.id.tv_to_law_case));

        click(detail, R.id.tv_to_law_case);
        // This dialog's choice here is "卖单"; the second test picks "和我联系", and both choices
        // convert.
        clickDialogText("卖单");
        waitUntil(() -> "已转律案".equals(status(detail)));
        assertEquals("转律案成功", toast());
        // Once the case is converted, neither the convert action nor the close action remains.
        assertTrue(!shown(detail, R.id.tv_to_law_case) && !shown(detail, R.id.tv_close_cause));
        assertTrue(screenText(detail).contains("转为律案"));
    }

    @Test
    public void doorServiceVisitTimeIsConfirmedAndChangedAndDoneVisitConverted() {
        MainActivity main = login(LAWYER);
        View tab = ServiceSteps.serviceTab(main);
        tabRow(tab, R.id.rl_2, 0, "深圳星河科技有限公司").performClick();
        CauseVisitDetailActivity detail = follow(main, CauseVisitDetailActivity.class);
        waitUntil(() -> "待确认上门".equals(status(detail)));
        // A door service waiting for confirmation offers both confirming the visit time and
        // cancelling.
        assertTrue(shown(detail, R.id.tv_confirm_visit_time) && shown(detail, R.id.tv_cancel));

        click(detail, R.id.tv_confirm_visit_time);
        clickDialogText("确定");
        waitUntil(() -> "待上门".equals(status(detail)));
        assertTrue(shown(detail, R.id.tv_modification_visit_time) && shown(detail, R.id.tv_visit_done));
        // After confirmation, the residue-time label shows the visit time, with the "上门时间："
        // prefix.
        assertTrue(((TextView) detail.findViewById(R.id.tv_residue_time)).getText().toString().startsWith("上门时间："));
        click(detail, R.id.tv_modification_visit_time);
        clickDialogText("确定");
        // Changing the time accepts the dialog's defaults, and success is judged by the toast
        // alone.
        waitUntil(() -> "修改成功".equals(toast()));

        // a finished visit without a law case can still be converted
        tabRow(tab, 0, R.id.rl_5, "北京博远咨询有限公司").performClick();
        // A second detail opens from the same tab while the first is still open; follow picks up
        // the newly started one.
        CauseVisitDetailActivity done = follow(main, CauseVisitDetailActivity.class);
        waitUntil(() -> "已完成上门".equals(status(done)));
        click(done, R.id.tv_to_law_case);
        clickDialogText("和我联系");
        waitUntil(() -> "转律案成功".equals(toast()));
        // After conversion the whole button bar is GONE, not just the convert button.
        waitUntil(() -> done.findViewById(R.id.ll_button).getVisibility() == View.GONE);
    }
}
