/*
 * Tests picking several files for a law case's track record, and the pickers after the screen is
 * recreated. The first test puts ten small files in the download tab and taps them all. The tenth
 * is refused at the limit of nine, one file is deselected, and the confirmed choice must show the
 * eight remaining files in the form. The second test builds each picker directly with Robolectric,
 * recreates it, and checks that a tap still selects a file.
 */
package com.galrevel.serviceclient.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.cause_visit_law_case_service.LawCaseDetailActivity;
import com.galrevel.serviceclient.module.cause_visit_law_case_service.PostLawCaseTrackRecordActivity;
import com.galrevel.serviceclient.module.common.file.FileSelectActivity;
import com.galrevel.serviceclient.module.common.file.MultipleFileSelectActivity;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.module.service.home.ServiceFaceToFaceListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** 125: picking several files, up to the form's limit, for a law case's track record. */
public class MultipleFileSelectTest extends AppTestBase {

    @Test
    public void pickSeveralFilesUpToTheLimit() {
        File[] files = new File[10];
        for (int i = 0; i < files.length; i++) {
            // Ten .doc files of 100 to 109 bytes.
            files[i] = ToolSteps.file(".doc", 100 + i);
        }
        MainActivity main = login(LAWYER);
        click(main, R.id.tab_service);
        ServiceFaceToFaceListFragment service = fragment(main, ServiceFaceToFaceListFragment.class);
        service.getView().findViewById(R.id.rl_3).performClick();
        ToolSteps.tapRow(ToolSteps.list(service), "东莞顺达电子有限公司");
        LawCaseDetailActivity detail = follow(main, LawCaseDetailActivity.class);
        click(detail, R.id.tv_track_record);
        PostLawCaseTrackRecordActivity form = follow(detail, PostLawCaseTrackRecordActivity.class);
        click(form, R.id.iv_add_file);
        clickDialogText("文件");

        MultipleFileSelectActivity picker = ToolSteps.followFor(form, MultipleFileSelectActivity.class);
        TextView count = picker.findViewById(R.id.tv_count);
        // The count reads "selected/limit" and starts at "0/9".
        assertEquals("0/9", count.getText().toString());
        click(picker, R.id.tab_my_download);
        // The list is taken from the fragment at index 3 after switching to the download tab; the
        // single picker below uses index 2.
        RecyclerView downloads = ToolSteps.list(picker.fragments.get(3));
        for (File file : files) {
            ToolSteps.tapRow(downloads, file.getName());
        }
        // The tenth tap is refused with this toast, and the count stays at 9/9.
        assertEquals("最多仅可上传9个文件", toast());
        assertEquals("9/9", count.getText().toString());
        // Tapping a selected file again deselects it: 9/9 becomes 8/9.
        ToolSteps.tapRow(downloads, files[0].getName());
        assertEquals("8/9", count.getText().toString());

        click(picker, R.id.tv_confirm);
        ToolSteps.handBack(form, picker);
        RecyclerView chosen = form.findViewById(R.id.recycler_view);
        waitUntil(() -> ToolSteps.row(chosen, files[8].getName()) != null);
        // Files 1 to 8 remain; file 0 was deselected and file 9 was refused, giving 8 rows.
        for (int i = 1; i < 9; i++) {
            assertNotNull(files[i].getName(), ToolSteps.row(chosen, files[i].getName()));
        }
        assertEquals(8, chosen.getAdapter().getItemCount());
    }

    /** A picker re-created by the system, as on rotation, still takes a tap on a file. */
    @Test
    public void pickersStillPickAfterTheScreenIsRecreated() {
        File file = ToolSteps.file(".doc", 100);
        // The picker is built without the form, so the limit of 9 is passed in the maxCount extra.
        Intent many = new Intent(RuntimeEnvironment.getApplication(), MultipleFileSelectActivity.class).putExtra("maxCount", 9);
        // setup then recreate stands for the activity being rebuilt, as on rotation.
        MultipleFileSelectActivity picker = Robolectric.buildActivity(MultipleFileSelectActivity.class, many).setup().recreate().get();
        idle();
        click(picker, R.id.tab_my_download);
        ToolSteps.tapRow(ToolSteps.list(picker.fragments.get(3)), file.getName());
        assertEquals("1/9", ((TextView) picker.findViewById(R.id.tv_count)).getText().toString());

        Intent one = new Intent(RuntimeEnvironment.getApplication(), FileSelectActivity.class);
        FileSelectActivity single = Robolectric.buildActivity(FileSelectActivity.class, one).setup().recreate().get();
        idle();
        click(single, R.id.tab_my_download);
        ToolSteps.tapRow(ToolSteps.list(single.fragments.get(2)), file.getName());
        // The single picker returns on one tap and finishes itself.
        assertTrue(single.isFinishing());
    }
}
