/*
 * Covers the service tickets of the group chat's order as the lawyer sees them. That means the
 * ticket list with its sort, status and type panels, the detail screen of each ticket type,
 * creating a ticket from the chat, editing one from its detail, and adding progress and advice
 * notes. Screens that return a result are opened with ServiceSteps.followForResult. The test must
 * deliver their results itself through ServiceSteps.handBack, in the order the screens close. The
 * helpers find views by text: form() finds the visible add form of a class, chip() the topmost
 * matching chip, and pickCategory() each level of the category tree.
 */
package com.galrevel.serviceclient.module.service;

import com.galrevel.serviceclient.AppTestBase;
import static com.galrevel.serviceclient.module.service.ServiceSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.im.ImSteps;
import com.galrevel.serviceclient.module.common.AdviceCategorySelectActivity;
import com.galrevel.serviceclient.module.common.AreaSelectActivity;
import com.galrevel.serviceclient.module.common.FileReadActivity;
import com.galrevel.serviceclient.module.common.ToolSteps;
import com.galrevel.serviceclient.module.common.file.FileSelectActivity;
import com.galrevel.serviceclient.module.common.file.MultipleFileSelectActivity;
import com.galrevel.serviceclient.module.service.add.ServiceAddActivity;
import com.galrevel.serviceclient.module.service.add.ServiceAdviceAddFragment;
import com.galrevel.serviceclient.module.service.add.ServiceFace2FaceAddFragment;
import com.galrevel.serviceclient.module.service.add.ServiceOtherAddFragment;
import com.galrevel.serviceclient.module.service.detail.ServiceAdviceDetailActivity;
import com.galrevel.serviceclient.module.service.detail.ServiceContractCheckDetailActivity;
import com.galrevel.serviceclient.module.service.detail.ServiceFaceToFaceDetailActivity;
import com.galrevel.serviceclient.module.service.detail.ServiceOtherDetailActivity;
import com.galrevel.serviceclient.module.service.list.ServiceListActivity;
import com.galrevel.serviceclient.module.service.log.ServiceAdvisoryLogActivity;
import com.galrevel.serviceclient.module.service.log.ServiceLogActivity;
import com.galrevel.serviceclient.view.TextItem;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The service tickets of a customer group's order, their details, forms and notes. */
public class TicketTest extends AppTestBase {

    /**
     * Contents of tickets already on the order; the tests look up rows by these texts.
     */
    private static final String CHECK = "请审核新的设备采购合同";
    private static final String TRAINING = "为人事部门做劳动用工合规培训";
    private static final String BONUS = "年终奖发放是否计入加班费基数？";

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    /** The root view of the form fragment of this class that the add screen shows. */
    private static View form(ServiceAddActivity add, Class<? extends Fragment> type) {
        // Polls the add screen's fragments until one of the class has a view and is visible. A
        // hidden form left from an earlier service type is skipped, and if several qualify, the
        // last one listed wins.
        View[] found = new View[1];
        waitUntil(() -> {
            for (Fragment f : add.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && f.isVisible()) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the chip with this text in the drop-down panel (added last to the window, above the list). */
    private static void chip(Activity a, String text) {
        // Every TextView in the window whose text equals the chip text is collected in view order.
        // The last one is taken as the chip, and an empty result throws.
        List<View> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), text, found);
        found.get(found.size() - 1).performClick();
        idle();
    }

    private static void collect(View v, String text, List<View> out) {
        // This needs exact equality, unlike row(), which accepts any text containing the given
        // one.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    /** Team chat → "+" → 工单: the add screen with its first form shown. */
    private static ServiceAddActivity newTicket() {
        Activity chat = ServiceSteps.starChat();
        // The tag nim_input_more is the "+" button, and nim_action_0 is the first action it shows.
        ImSteps.tagged(ImSteps.root(chat), "nim_input_more").performClick();
        ImSteps.tagged(ImSteps.root(chat), "nim_action_0").performClick();
        return follow(chat, ServiceAddActivity.class);
    }

    /** Taps through the category levels, handing each result back as the lists close. */
    private static void pickCategory(Activity caller, String... path) {
        List<Activity> opened = new ArrayList<>();
        Activity from = caller;
        for (String name : path) {
            // Each level is opened from the one before, and tapping a name finishes that level
            // with the choice as its result.
            AdviceCategorySelectActivity level = ServiceSteps.followForResult(from, AdviceCategorySelectActivity.class);
            row(level.findViewById(R.id.rv_list), name).performClick();
            idle();
            opened.add(level);
            from = level;
        }
        // Results go back innermost first. For two names, opened holds [level 1, level 2]: i = 1
        // hands level 2's result to level 1, then i = 0 hands level 1's result to the caller.
        for (int i = opened.size() - 1; i >= 0; i--) {
            assertTrue(opened.get(i).isFinishing());
            ServiceSteps.handBack(i == 0 ? caller : opened.get(i - 1), opened.get(i));
        }
    }

    private static String content(View form, int item) {
        return ((TextItem) form.findViewById(item)).getContent();
    }

    @Test
    public void ticketsOfTheOrderAreFilteredByTypeAndStatusAndSorted() {
        ServiceListActivity tickets = ServiceSteps.tickets();
        // A face-to-face ticket is waiting to be handled, and its row shows both its type and its
        // status.
        assertTrue(texts(row(list(tickets), TRAINING)).containsAll(Arrays.asList("面对面服务", "待处理")));
        row(list(tickets), CHECK);

        ((CheckBox) tickets.findViewById(R.id.cb_time)).setChecked(true);
        idle();
        chip(tickets, "时间升序（最早在前）");
        // laidOutRow returns the first laid-out row showing a creation time. After the ascending
        // sort, that top row must be an advice ticket.
        waitUntil(() -> texts(ServiceSteps.laidOutRow(list(tickets), "创建时间")).contains("咨询"));

        // the status filter works before a type is picked (type 0: every type)
        ((CheckBox) tickets.findViewById(R.id.cb_state)).setChecked(true);
        idle();
        assertTrue(findText(tickets.findViewById(R.id.fl), "全部") != null);
        chip(tickets, "处理中");
        // Filtering to in-progress hides the waiting face-to-face ticket and keeps the in-progress
        // advice ticket.
        waitUntil(() -> ServiceSteps.laidOutRow(list(tickets), TRAINING) == null);
        row(list(tickets), BONUS);

        ((CheckBox) tickets.findViewById(R.id.cb_type)).setChecked(true);
        idle();
        chip(tickets, "面对面服务");
        // The adapter check stops a list without an adapter, which has no rows, from passing
        // early. The advice ticket then disappears under the face-to-face type.
        waitUntil(() -> list(tickets).getAdapter() != null && ServiceSteps.laidOutRow(list(tickets), BONUS) == null);
    }

    @Test
    public void ticketDetailsShowTheRowsOfTheirType() {
        ServiceListActivity tickets = ServiceSteps.tickets();
        // An advice ticket opens ServiceAdviceDetailActivity; the face-to-face ticket below opens
        // its own detail screen.
        row(list(tickets), BONUS).performClick();
        ServiceAdviceDetailActivity advice = follow(tickets, ServiceAdviceDetailActivity.class);
        waitUntil(() -> screenText(advice).contains(BONUS));
        String screen = screenText(advice);
        // Each check expects a label followed by its value on the next line of the screen text.
        assertTrue(screen, screen.contains("咨询类别\n劳动用工-劳动合同") && screen.contains("处理人\n陈明")
                && screen.contains("客户公司\n深圳星河科技有限公司") && screen.contains("状态\n处理中"));

        row(list(tickets), TRAINING).performClick();
        ServiceFaceToFaceDetailActivity visit = follow(tickets, ServiceFaceToFaceDetailActivity.class);
        waitUntil(() -> screenText(visit).contains(TRAINING));
        screen = screenText(visit);
        assertTrue(screen, screen.contains("联系人\n刘强  13900000001") && screen.contains("所在地区\n广东省深圳市")
                && screen.contains("上门类型\n普通上门") && screen.contains("服务方式\n主动服务"));
    }

    @Test
    public void ticketIsCreatedFromTheGroupChat() {
        ServiceAddActivity add = newTicket();
        View advice = form(add, ServiceAdviceAddFragment.class);
        // The form is ready once the company of the chat's group is filled in.
        waitUntil(() -> "深圳星河科技有限公司".equals(content(advice, R.id.ti_company)));
        ServiceSteps.tapItem(advice.findViewById(R.id.ti_service_type));
        // Switching the service type through the dialog swaps in the other-service form.
        clickDialogText("其他");
        View other = form(add, ServiceOtherAddFragment.class);
        // The goods of the group's order fill the other-service form.
        assertEquals("企业法律顾问年度套餐", content(other, R.id.ti_goods));
        other.findViewById(R.id.btn_commit).performClick();
        // Committing with the note empty is refused with this toast.
        assertEquals("请把必选项填写完整", toast());
        ((EditText) other.findViewById(R.id.et_note)).setText("协助办理商标续展");
        // A .doc and a .pdf, which the picker's download tab then lists by name.
        File[] files = {ToolSteps.file(".doc", 100), ToolSteps.file(".pdf", 200)};
        other.findViewById(R.id.iv_file_add).performClick();
        // The picker's result goes to the add screen, so its request code is taken from that
        // start.
        MultipleFileSelectActivity picker = ServiceSteps.followForResult(add, MultipleFileSelectActivity.class);
        click(picker, R.id.tab_my_download);
        for (File f : files) {
            // Tapping both rows in the multi-select list selects both files before confirming.
            ToolSteps.tapRow(ToolSteps.list(picker.fragments.get(3)), f.getName());
        }
        click(picker, R.id.tv_confirm);
        // handBack passes the picked files to the form through the add screen's onActivityResult.
        ServiceSteps.handBack(add, picker);
        other.findViewById(R.id.btn_commit).performClick();
        waitUntil(add::isFinishing);
        assertEquals("提交成功", toast());
        // tickets() logs in and walks to the list again, so the new ticket is seen on a freshly
        // opened list.
        ServiceListActivity tickets = ServiceSteps.tickets();
        row(list(tickets), "协助办理商标续展").performClick();
        ServiceOtherDetailActivity detail = follow(tickets, ServiceOtherDetailActivity.class);
        // each uploaded file is listed once
        row(detail.findViewById(R.id.file_recycler_view), files[1].getName());
        assertEquals(2, detail.<RecyclerView>findViewById(R.id.file_recycler_view).getAdapter().getItemCount());
        assertTrue(screenText(detail).contains(files[0].getName()));
    }

    @Test
    public void ticketIsEditedFromItsDetail() {
        ServiceListActivity tickets = ServiceSteps.tickets();
        row(list(tickets), "员工离职").performClick();
        // Opened for a result, because after the edit the detail screen reports its own result to
        // the list.
        ServiceAdviceDetailActivity detail = ServiceSteps.followForResult(tickets, ServiceAdviceDetailActivity.class);
        // The edit button is waited for, since it appears after the ticket loads.
        waitUntil(() -> detail.findViewById(R.id.tv_edit).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_edit);
        ServiceAddActivity edit = ServiceSteps.followForResult(detail, ServiceAddActivity.class);
        View form = form(edit, ServiceAdviceAddFragment.class);
        EditText note = form.findViewById(R.id.et_note);
        // The edit form is filled from the ticket, including its note and category.
        waitUntil(() -> note.getText().toString().startsWith("员工离职"));
        assertEquals("劳动用工-劳动合同", content(form, R.id.ti_category));
        note.setText("员工离职后的竞业限制补偿标准是多少？");
        form.findViewById(R.id.btn_commit).performClick();
        // Submitting an edit asks for confirmation first.
        clickDialogText("确定");
        waitUntil(edit::isFinishing);
        assertEquals("提交成功", toast());
        // The add screen's result must be handed to the detail screen, which then reloads and sets
        // RESULT_OK for the list.
        ServiceSteps.handBack(detail, edit);
        waitUntil(() -> screenText(detail).contains("员工离职后的竞业限制补偿标准是多少？"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void progressNotesAreListedAndAdded() {
        ServiceListActivity tickets = ServiceSteps.tickets();
        row(list(tickets), CHECK).performClick();
        ServiceContractCheckDetailActivity detail = follow(tickets, ServiceContractCheckDetailActivity.class);
        click(detail, R.id.tv_log);
        ServiceLogActivity log = follow(detail, ServiceLogActivity.class);
        // The creation entry's texts include one starting with the handler's name.
        View created = row(list(log), "【创建工单】");
        assertTrue(texts(created).toString(), texts(created).stream().anyMatch(t -> t.startsWith("陈明 (")));
        click(log, R.id.btn_commit);
        // An empty note is refused with this toast.
        assertEquals("发布内容不能为空", toast());
        type(log, R.id.et_content, "已出具合同审核意见书");
        click(log, R.id.btn_commit);
        waitUntil(() -> "提交成功".equals(toast()));
        row(list(log), "已出具合同审核意见书");
    }

    @Test
    public void secondAttachmentOfAProgressNoteOpensItsOwnFile() {
        File[] files = {ToolSteps.file(".doc", 100), ToolSteps.file(".pdf", 200)};
        ServiceListActivity tickets = ServiceSteps.tickets();
        row(list(tickets), CHECK).performClick();
        ServiceContractCheckDetailActivity detail = follow(tickets, ServiceContractCheckDetailActivity.class);
        click(detail, R.id.tv_log);
        ServiceLogActivity log = follow(detail, ServiceLogActivity.class);
        for (File f : files) {
            click(log, R.id.tv_update_file);
            // The single-file picker's download tab is its third fragment, and each pick is handed
            // back before the next one.
            FileSelectActivity picker = ServiceSteps.followForResult(log, FileSelectActivity.class);
            click(picker, R.id.tab_my_download);
            ToolSteps.tapRow(ToolSteps.list(picker.fragments.get(2)), f.getName());
            ServiceSteps.handBack(log, picker);
            waitUntil(() -> screenText(log).contains(f.getName()));
        }
        type(log, R.id.et_content, "已出具审核意见书及修改稿");
        click(log, R.id.btn_commit);
        waitUntil(() -> "提交成功".equals(toast()));
        // vg_file2 is the second attachment's slot. The first tap downloads that file and turns
        // its label into 预览.
        row(list(log), files[1].getName()).findViewById(R.id.vg_file2).performClick();
        waitUntil(() -> "预览".equals(((TextView) row(list(log), files[1].getName()).findViewById(R.id.tv_filr_download2)).getText().toString()));
        // The first attachment still reads 下载, so the tap did not download the first file.
        assertEquals("下载", ((TextView) row(list(log), files[0].getName()).findViewById(R.id.tv_filr_download)).getText().toString());
        // A second tap on the downloaded file opens it in FileReadActivity.
        row(list(log), files[1].getName()).findViewById(R.id.vg_file2).performClick();
        FileReadActivity reader = follow(log, FileReadActivity.class);
        File saved = new File(reader.getIntent().getStringExtra("FILE_PATH"));
        saved.deleteOnExit();
        // The saved file's name ends with the second file's name, so the slot opened its own file
        // rather than the first.
        assertTrue(saved.getName().endsWith(files[1].getName()));
    }

    @Test
    public void adviceNotesAreAddedUnderACategory() {
        ServiceListActivity tickets = ServiceSteps.tickets();
        row(list(tickets), BONUS).performClick();
        ServiceAdviceDetailActivity detail = follow(tickets, ServiceAdviceDetailActivity.class);
        click(detail, R.id.tv_log);
        ServiceAdvisoryLogActivity log = follow(detail, ServiceAdvisoryLogActivity.class);
        row(list(log), "今日已电话解答");
        waitUntil(() -> log.findViewById(R.id.vg_public).getVisibility() == View.VISIBLE);
        type(log, R.id.et_content, "建议按劳动合同约定核算");
        click(log, R.id.btn_commit);
        // An advice note needs a category; without one, the commit is refused.
        assertEquals("请选择咨询分类", toast());
        ServiceSteps.tapItem(log.findViewById(R.id.ti_category));
        // The category screens are started from the log screen, which gets the final result back.
        pickCategory(log, "公司治理", "股权设计");
        click(log, R.id.btn_commit);
        waitUntil(() -> "提交成功".equals(toast()));
        // The added note is prefixed with its category path, with the levels joined by a dash.
        assertTrue(texts(row(list(log), "建议按劳动合同约定核算")).contains("[【咨询分类】公司治理-股权设计]建议按劳动合同约定核算"));
    }

    @Test
    public void adviceCategoryIsPickedLevelByLevel() {
        ServiceAddActivity add = newTicket();
        View advice = form(add, ServiceAdviceAddFragment.class);
        ServiceSteps.tapItem(advice.findViewById(R.id.ti_category));
        pickCategory(add, "劳动用工", "工伤赔偿");
        // The ticket form shows just the last level picked, whereas an advice note shows the whole
        // path.
        assertEquals("工伤赔偿", content(advice, R.id.ti_category));
    }

    @Test
    public void provinceAndCityArePicked() {
        ServiceAddActivity add = newTicket();
        ServiceSteps.tapItem(form(add, ServiceAdviceAddFragment.class).findViewById(R.id.ti_service_type));
        clickDialogText("面对面服务");
        View visit = form(add, ServiceFace2FaceAddFragment.class);
        ServiceSteps.tapItem(visit.findViewById(R.id.ti_area));
        // The province list is started for the add screen and the city list for the province list,
        // so each result returns to its own opener.
        AreaSelectActivity provinces = ServiceSteps.followForResult(add, AreaSelectActivity.class);
        row(provinces.findViewById(R.id.rv_list), "广东省").performClick();
        AreaSelectActivity cities = ServiceSteps.followForResult(provinces, AreaSelectActivity.class);
        row(cities.findViewById(R.id.rv_list), "深圳市").performClick();
        // The city goes back to the province list first, which then returns both to the form.
        ServiceSteps.handBack(provinces, cities);
        ServiceSteps.handBack(add, provinces);
        // The area item joins province and city with no separator.
        assertEquals("广东省深圳市", content(visit, R.id.ti_area));
    }

}
