/*
 * Adds a follow-up record to a newly created customer of one's own and checks how it then behaves
 * in the record list. The test finds the customer through the search box on the my-customers page
 * and opens its track screen. It checks the validation on commit, fills in the sale type, time,
 * content and a file, and commits. The file is a real cache file whose path is handed back as the
 * file picker's result. The new record must list the file with a download label; after one tap
 * that label turns into preview, and a second tap starts FileReadActivity.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.AppTestBase;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.addCustomer;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.choose;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.handBack;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.listText;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.page;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.row;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.tap;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.common.FileReadActivity;
import com.galrevel.serviceclient.module.common.file.FileSelectActivity;
import com.galrevel.serviceclient.module.main.MainActivity;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Follow-up records of my customer, with an attached file that can then be downloaded and opened. */
public class TrackRecordTest extends AppTestBase {

    @Test
    public void addFollowUpWithFileThenOpenIt() throws Exception {
        MainActivity main = login(SELL);
        String name = "跟进" + System.nanoTime() + "公司";
        // Helper arguments are passed exactly as CustomerSteps.addCustomer expects.
        addCustomer(name, 1, 1);
        View page = page(main, "我的客户").getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        ((EditText) page.findViewById(R.id.et_search)).setText(name);
        // The list reloads only after the search button is tapped. It loads asynchronously, hence
        // the wait for the row.
        tap(page, R.id.tv_search);
        waitUntil(() -> row(list, name) != null);
        row(list, name).findViewById(R.id.tv_track).performClick();
        CustomerTrackRecordActivity track = follow(main, CustomerTrackRecordActivity.class);
        assertTrue(track.findViewById(R.id.vg_public).isShown());
        waitUntil(() -> screenText(track).contains("企业客户"));

        // Committing with nothing chosen fails first on the missing sale type.
        click(track, R.id.btn_commit);
        assertEquals("请选择销售记录类型", toast());
        tapItem(track.getWindow().getDecorView(), R.id.tv_sale_type);
        choose("电话沟通");
        tapItem(track.getWindow().getDecorView(), R.id.tv_time);
        // Confirms the time picker with its preset value.
        clickDialogText("确定");
        type(track, R.id.et_content, "电话约了下周面谈");
        // A real file in the screen's cache directory, so the path handed back below exists on
        // disk.
        File file = new File(track.getCacheDir(), "报价单.txt");
        Files.write(file.toPath(), "报价".getBytes(StandardCharsets.UTF_8));
        click(track, R.id.tv_update_file);
        // Tapping the upload row starts the file picker. Its intent is captured, checked, and then
        // answered with the file path under EXTRA_DATA_PATH.
        Intent picker = nextStarted(track);
        assertEquals(FileSelectActivity.class.getName(), picker.getComponent().getClassName());
        handBack(track, picker, new Intent().putExtra("EXTRA_DATA_PATH", file.getPath()));
        // The file name appears in the first attachment slot once the result has been handled.
        waitUntil(() -> "报价单.txt".equals(((TextView) track.findViewById(R.id.tv_file1)).getText().toString()));
        click(track, R.id.btn_commit);
        waitUntil(() -> "提交成功".equals(toast()));

        RecyclerView records = track.findViewById(R.id.recycler_view);
        // The new record appears in the record list on the same screen, found by its note text.
        waitUntil(() -> row(records, "备注：电话约了下周面谈") != null);
        View record = row(records, "备注：电话约了下周面谈");
        String shown = String.join("|", texts(record));
        // The joined texts must show the author, the sale type in brackets, and the file name
        // followed by its download label.
        assertTrue(shown, shown.contains("张三") && shown.contains("销售类型[电话沟通]") && shown.contains("报价单.txt|下载"));
        record.findViewById(R.id.vg_file1).performClick();
        // After the first tap downloads the file, the label changes to preview.
        waitUntil(() -> listText(records).contains("报价单.txt|预览"));
        // The row is fetched again because the list may have rebound it. This second tap opens the
        // downloaded file in FileReadActivity.
        row(records, "备注：电话约了下周面谈").findViewById(R.id.vg_file1).performClick();
        assertEquals(FileReadActivity.class.getName(), nextStarted(track).getComponent().getClassName());
    }
}
