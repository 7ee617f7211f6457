/*
 * Exercises the shared file and input tools through the customer follow-up form. ToolSteps creates
 * test files of given sizes and opens the track-record form. One test picks files and checks the
 * size limits and the name shown in the form's slot. Another opens picked files through
 * FileReadActivity, which shows a PDF itself and hands a zip to another app through ACTION_VIEW.
 * The rest cover the upload progress dialog, the full-screen text editor that hands its text back
 * to the form, and the confirm, single-choice and date dialogs.
 */
package com.galrevel.serviceclient.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.sell.customer_management.CustomerTrackRecordActivity;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.InputActivity;
import com.galrevel.serviceclient.view.TextItem;

import org.junit.Test;

import java.io.File;

/** The tools as the customer follow-up form uses them. */
public class FollowUpToolsTest extends AppTestBase {

    /** 124: the picker lists the download folder, refuses an empty or over-20M file, returns the path. */
    @Test
    public void pickOneFileFromThePhone() {
        File file = ToolSteps.file(".pdf", 3000);
        File empty = ToolSteps.file(".txt", 0);
        // 20 * 1024 * 1024 + 1 = 20971521 bytes, one byte over the limit.
        File big = ToolSteps.file(".zip", 20 * 1024 * 1024 + 1);
        CustomerTrackRecordActivity track = ToolSteps.trackRecord();
        // pickAndUpload takes the file to accept, then the files to refuse; null skips a refusal
        // check.
        TextView shown = ToolSteps.pickAndUpload(track, file, empty, big, R.id.tv_file1);
        assertEquals(file.getName(), shown.getText().toString());
    }

    /** 126: a picked document opens in the reader or, from the menu, in another app; a zip goes to another app. */
    @Test
    public void readADocumentInTheApp() {
        File pdf = ToolSteps.file(".pdf", 2000);
        File zip = ToolSteps.file(".zip", 2000);
        CustomerTrackRecordActivity track = ToolSteps.trackRecord();
        ToolSteps.pickAndUpload(track, pdf, null, null, R.id.tv_file1).performClick();
        FileReadActivity reader = follow(track, FileReadActivity.class);
        assertTrue(screenText(reader), screenText(reader).contains(pdf.getName()));
        // Menu item 0 hands the open PDF to another app, with type application/pdf.
        org.robolectric.Shadows.shadowOf(reader).clickMenuItem(0);
        assertEquals("application/pdf", nextStarted(reader).getType());

        ToolSteps.pickAndUpload(track, zip, null, null, R.id.tv_file2).performClick();
        FileReadActivity other = follow(track, FileReadActivity.class);
        android.content.Intent handed = nextStarted(other);
        assertEquals(android.content.Intent.ACTION_VIEW, handed.getAction());
        assertEquals("application/zip", handed.getType());
        // For the zip, the reader hands off at once and finishes itself.
        assertTrue(other.isFinishing());
    }

    /** 135: the upload shows its progress as "上传中 n%" before the file is listed. */
    @Test
    public void uploadShowsProgress() {
        // 300 * 1024 = 307200 bytes.
        File file = ToolSteps.file(".docx", 300 * 1024);
        CustomerTrackRecordActivity track = ToolSteps.trackRecord();
        TextView shown = ToolSteps.pickAndUpload(track, file, null, null, R.id.tv_file1);
        assertEquals(file.getName(), shown.getText().toString());
        boolean progress = false;
        // Every dialog shown during the test is checked, so a progress dialog that is already
        // dismissed still counts; its joined texts must match "上传中 n%" with one to three digits,
        // such as "上传中 45%".
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            progress |= String.join("", texts(dialog.getWindow().getDecorView())).matches("上传中 \\d{1,3}%");
        }
        assertTrue(progress);
    }

    /** 130: the content box opens full screen with its text and hands the edited text back. */
    @Test
    public void typeLongTextFullScreen() {
        CustomerTrackRecordActivity track = ToolSteps.trackRecord();
        type(track, R.id.et_content, "客户");
        click(track, R.id.iv_magnify);
        // The editor opens prefilled with the form's "客户".
        InputActivity input = ToolSteps.followFor(track, InputActivity.class);
        EditText box = input.findViewById(R.id.et_content);
        assertEquals("客户", box.getText().toString());
        box.append("希望下周再次面谈，并提供报价单");
        click(input, R.id.tv_comfirm);
        // handBack delivers the editor's result to the form, which replaces its content with the
        // whole edited text.
        ToolSteps.handBack(track, input);
        assertEquals("客户希望下周再次面谈，并提供报价单", ((EditText) track.findViewById(R.id.et_content)).getText().toString());
    }

    /**
     * 132: a cancelled confirmation changes nothing; a single-choice list returns the choice and
     * marks it when reopened; the date picker returns a date.
     */
    @Test
    public void chooseFromListsConfirmAndDates() {
        com.galrevel.serviceclient.module.main.MainActivity main = login("lisi");
        android.view.View customer = ToolSteps.row(ToolSteps.myCustomers(main), "深圳星河科技有限公司");
        customer.findViewById(R.id.tv_join).performClick();
        idle();
        // Only the first line of the dialog text is compared.
        assertEquals("确定要加入公海？", dialogText().split("\n")[0]);
        clickDialogText("取消");
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // After cancel the dialog is closed and the customer is still in the list.
        assertTrue(ToolSteps.row(ToolSteps.myCustomers(main), "深圳星河科技有限公司") != null);

        CustomerTrackRecordActivity track = ToolSteps.trackRecord(main);
        TextItem saleType = track.findViewById(R.id.tv_sale_type);
        ToolSteps.tap(saleType);
        waitUntil(() -> ToolSteps.dialogList() != null && ToolSteps.row(ToolSteps.dialogList(), "上门拜访") != null);
        ToolSteps.tapRow(ToolSteps.dialogList(), "上门拜访");
        assertEquals("上门拜访", saleType.getContent());
        // Choosing "上门拜访" also shows the location section.
        assertTrue(track.findViewById(R.id.ll_location).isShown());

        ToolSteps.tap(saleType);
        // Reopening the list marks the earlier choice selected and leaves the others unselected.
        assertTrue(ToolSteps.row(ToolSteps.dialogList(), "上门拜访").findViewById(R.id.tv_text).isSelected());
        assertFalse(ToolSteps.row(ToolSteps.dialogList(), "电话沟通").findViewById(R.id.tv_text).isSelected());
        clickDialogText("取消");
        // Cancelling the reopened list keeps the earlier choice.
        assertEquals("上门拜访", saleType.getContent());

        TextItem time = track.findViewById(R.id.tv_time);
        ToolSteps.tap(time);
        clickDialogText("确定");
        // Accepting the date picker's default gives today's date in yyyy-MM-dd.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), time.getContent());
    }
}
