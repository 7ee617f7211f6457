/*
 * Robolectric tests of three actions a lawyer takes on a service record from the service tab:
 * closing a case resource, cancelling a door visit, and confirming a visit done with a signature.
 * Each test opens the record from a tab row and submits the empty form to check the toasts in
 * order. It then fills the form, waits for it to finish and reads the detail screen's status or
 * texts.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import static com.galrevel.serviceclient.module.service.ServiceSteps.tabRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.SignatureActivity;
import com.galrevel.serviceclient.module.service.ServiceSteps;
import com.galrevel.serviceclient.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Closing a case resource, cancelling a door service and confirming a visit as done. */
public class CauseVisitActionsTest extends AppTestBase {

    /**
     * The tests poll this label, because the status changes only after a network reply.
     */
    private static String status(Activity detail) {
        return ((TextView) detail.findViewById(R.id.tv_status)).getText().toString();
    }

    @Test
    public void resourceIsClosedWithAReasonTypeAndText() {
        MainActivity main = login(LAWYER);
        tabRow(ServiceSteps.serviceTab(main), 0, 0, "货款追讨").performClick();
        CauseVisitDetailActivity detail = follow(main, CauseVisitDetailActivity.class);
        waitUntil(() -> "已联系".equals(status(detail)));
        click(detail, R.id.tv_close_cause);
        CloseCauseActivity close = follow(detail, CloseCauseActivity.class);
        // Empty submits check the rules in order: the close type first, then the reason text.
        click(close, R.id.tv_next);
        assertEquals("请选择关闭类型", toast());

        // tapItem opens the choice of close types and pickInDialog picks one in the dialog.
        ServiceSteps.tapItem(close.findViewById(R.id.ti_type));
        ServiceSteps.pickInDialog("联系不上客户");
        click(close, R.id.tv_next);
        assertEquals("请输入关闭原因", toast());
        type(close, R.id.et_content, "电话停机");
        click(close, R.id.tv_next);
        // The form finishing marks the close as accepted. The detail screen then turns to closed
        // and shows the type and text joined by a full-width colon.
        waitUntil(close::isFinishing);
        assertEquals("关闭成功", toast());
        waitUntil(() -> "已关闭".equals(status(detail)));
        assertTrue(screenText(detail).contains("联系不上客户：电话停机"));
    }

    @Test
    public void doorServiceIsCancelledAndTurnedIntoAnInvalidCase() {
        MainActivity main = login(LAWYER);
        tabRow(ServiceSteps.serviceTab(main), R.id.rl_2, 0, "东莞顺达电子有限公司").performClick();
        CauseVisitDetailActivity detail = follow(main, CauseVisitDetailActivity.class);
        waitUntil(() -> "待确认上门".equals(status(detail)));
        click(detail, R.id.tv_cancel);
        CancelVisitActivity cancel = follow(detail, CancelVisitActivity.class);
        click(cancel, R.id.tv_next);
        assertEquals("请输入取消原因", toast());
        assertTrue(screenText(cancel).contains("是否转为无效律案"));
        // The first submit shows the reason toast while the convert question is on screen; rb1_t
        // answers it before the reason is typed.
        cancel.findViewById(R.id.rb1_t).performClick();
        type(cancel, R.id.et_content, "客户改期");
        click(cancel, R.id.tv_next);
        waitUntil(cancel::isFinishing);
        assertEquals("取消成功", toast());
        waitUntil(() -> "已取消上门".equals(status(detail)));
        // the invalid law case made from it hides the convert button
        assertEquals(View.GONE, detail.findViewById(R.id.ll_button).getVisibility());
    }

    @Test
    public void visitIsConfirmedDoneWithTheClientsSignature() {
        // Granted before anything opens, so no permission request interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = login(LAWYER);
        View tab = ServiceSteps.serviceTab(main);
        // The done button inside the row is clicked, not the row itself.
        tabRow(tab, R.id.rl_2, 0, "广州恒信贸易有限公司").findViewById(R.id.tv_visit_done).performClick();
        ConfirmVisitDoneActivity done = follow(main, ConfirmVisitDoneActivity.class);
        click(done, R.id.tv_next);
        assertEquals("请输入您的上门反馈信息", toast());
        assertTrue(screenText(done).contains("服务是否完成"));
        done.findViewById(R.id.rb1_t).performClick();
        type(done, R.id.et_content, "已面谈股权转让方案");
        click(done, R.id.tv_next);

        // The intent done started is kept, so the pad's result can be delivered back with it as
        // the request.
        Intent asked = nextStarted(done);
        SignatureActivity pad = open(SignatureActivity.class, asked);
        View paint = pad.findViewById(R.id.paint_view);
        long t = SystemClock.uptimeMillis();
        // Down, move and up events 10 ms apart draw one stroke on the pad, so there is a signature
        // to save.
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 80, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 90, 0));
        shadowOf(pad).clickMenuItem(0);
        waitUntil(pad::isFinishing);
        // Robolectric does not pass results between separately built activities, so the pad's
        // result code and intent are handed to done here, with the original request.
        shadowOf(done).receiveResult(asked, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        waitUntil(done::isFinishing);
        assertEquals("提交成功", toast());
        // the row leaves the ongoing list; the done visit shows the uploaded signature
        waitUntil(() -> ServiceSteps.laidOutRow(tab.findViewById(R.id.recycler_view), "广州恒信贸易有限公司") == null);
        // The visit is reopened from the other list; its details load after a reply, hence the
        // wait for the file name.
        tabRow(tab, 0, R.id.rl_5, "广州恒信贸易有限公司").performClick();
        CauseVisitDetailActivity detail = follow(main, CauseVisitDetailActivity.class);
        waitUntil(() -> screenText(detail).contains("客户签名.png"));
        assertTrue(screenText(detail).contains("已面谈股权转让方案"));
    }
}
