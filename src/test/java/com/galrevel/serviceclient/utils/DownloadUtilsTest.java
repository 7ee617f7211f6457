/*
 * Tests downloading an attachment from a follow-up record. A file of 5000 bytes is attached
 * through ToolSteps, a contact type and time are chosen, and the record is committed. The test
 * then taps the file's row in the record list, waits for its label to change from "下载" to "预览",
 * and checks the size of the saved copy. A second tap must open FileReadActivity on the saved
 * path.
 */
package com.galrevel.serviceclient.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.common.FileReadActivity;
import com.galrevel.serviceclient.module.common.ToolSteps;
import com.galrevel.serviceclient.module.sell.customer_management.CustomerTrackRecordActivity;

import org.junit.Test;

import java.io.File;

/** 134: downloading an attachment and remembering it, through a follow-up record's file row. */
public class DownloadUtilsTest extends AppTestBase {

    @Test
    public void downloadAndRememberAnAttachment() {
        File file = ToolSteps.file(".xlsx", 5000);
        CustomerTrackRecordActivity track = ToolSteps.trackRecord();
        ToolSteps.pickAndUpload(track, file, null, null, R.id.tv_file1);
        ToolSteps.tap(track.findViewById(R.id.tv_sale_type));
        // The contact-type list fills after opening, so both the dialog and its "电话沟通" row are
        // awaited.
        waitUntil(() -> ToolSteps.dialogList() != null && ToolSteps.row(ToolSteps.dialogList(), "电话沟通") != null);
        ToolSteps.tapRow(ToolSteps.dialogList(), "电话沟通");
        ToolSteps.tap(track.findViewById(R.id.tv_time));
        clickDialogText("确定");
        type(track, R.id.et_content, "报价单已发送 " + file.getName());
        click(track, R.id.btn_commit);

        RecyclerView records = track.findViewById(R.id.recycler_view);
        // The committed record shows up only after the server answers, found by the file name in
        // its content.
        waitUntil(() -> ToolSteps.row(records, file.getName()) != null);
        View row = ToolSteps.row(records, file.getName());
        TextView label = row.findViewById(R.id.tv_filr_download1);
        assertEquals("下载", label.getText().toString());
        row.findViewById(R.id.vg_file1).performClick();
        // The name is taken in the download folder (the picked file), so the copy is saved as 1_<name>.
        File saved = new File(ToolSteps.DOWNLOAD, "1_" + file.getName());
        // The label turning to "预览" marks the end of the download. The row is looked up again
        // because the list may have rebound it.
        waitUntil(() -> "预览".equals(((TextView) ToolSteps.row(records, file.getName()).findViewById(R.id.tv_filr_download1)).getText().toString()));
        saved.deleteOnExit();
        // The copy must have the same 5000 bytes as the uploaded file.
        assertEquals(5000, saved.length());

        ToolSteps.row(records, file.getName()).findViewById(R.id.vg_file1).performClick();
        FileReadActivity reader = follow(track, FileReadActivity.class);
        // The reader receives the downloaded copy's path in the "FILE_PATH" extra, not the
        // originally picked file.
        assertEquals(saved.getPath(), reader.getIntent().getStringExtra("FILE_PATH"));
        assertTrue(screenText(reader).contains(saved.getName()));
    }
}
