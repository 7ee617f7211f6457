/*
 * Tests a law case's detail screen as a lawyer: the stage rows and the labels of their actions,
 * the stage input forms, the fee-entry list, a three-page consultation-info editor, follow-up
 * records and termination. Most tests start from openCase, which logs in, opens the company's row
 * from the service tab and waits for the "委托" stage to appear. Stage rows are found through
 * stage() and read through label(). Each form is saved with tv_post; the test then waits for the
 * form activity to finish and checks the toast. Validation is tested by posting with a required
 * field empty, expecting a prompt toast, then filling the field in.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import static com.galrevel.serviceclient.module.service.ServiceSteps.row;
import static com.galrevel.serviceclient.module.service.ServiceSteps.tabRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.module.service.ServiceSteps;
import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.view.EditTextItem;

import org.junit.Test;

/** A law case's stages, stage input, fee entries, consultation info, follow-up and termination. */
public class LawCaseTest extends AppTestBase {

    /** Opens the law case of this client company from the 我的案件 tab. */
    private static LawCaseDetailActivity openCase(String company) {
        // The row is picked by company name from the third tab selector; the detail counts as
        // loaded once "委托" appears in its text.
        MainActivity main = login(LAWYER);
        tabRow(ServiceSteps.serviceTab(main), R.id.rl_3, 0, company).performClick();
        LawCaseDetailActivity detail = follow(main, LawCaseDetailActivity.class);
        waitUntil(() -> screenText(detail).contains("委托"));
        return detail;
    }

    /** The stage row with this exact title. */
    private static View stage(LawCaseDetailActivity detail, String title) {
        RecyclerView list = detail.findViewById(R.id.phase_recycler_view1);
        // A one-element array carries the match out of the lambda, since a captured local must be
        // effectively final.
        View[] found = new View[1];
        waitUntil(() -> {
            // The result is ignored. The loop below scans only the children that are currently
            // attached, and if several match, the last one wins.
            ServiceSteps.laidOutRow(list, title);
            for (int i = 0; i < list.getChildCount(); i++) {
                // texts returns a collection, so contains is an exact match on one text element,
                // not a substring search.
                if (texts(list.getChildAt(i)).contains(title)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String label(View row, int id) {
        View v = row.findViewById(id);
        // A hidden label reads as "", which lets tests assert that an action is absent with
        // assertEquals.
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
    }

    @Test
    public void stagesAndCaseInfoOfALawCase() {
        MainActivity main = login(LAWYER);
        View tab = ServiceSteps.serviceTab(main);
        // Tapping the row's complete-info button, rather than the row itself, also opens the
        // detail.
        tabRow(tab, R.id.rl_3, 0, "深圳星河科技有限公司").findViewById(R.id.tv_complete_info).performClick();
        LawCaseDetailActivity detail = follow(main, LawCaseDetailActivity.class);
        waitUntil(() -> screenText(detail).contains("星河科技诉某供应商买卖合同纠纷"));
        assertEquals("一审", ((TextView) detail.findViewById(R.id.tv_level_desc)).getText().toString());
        View entrust = stage(detail, "委托");
        assertEquals("编辑", label(entrust, R.id.tv_edit));
        // The entrust stage offers edit but not add; the charge stage below offers add and detail
        // but not edit.
        assertEquals("", label(entrust, R.id.tv_add));
        assertTrue(texts(entrust).contains("500000"));
        View charge = stage(detail, "收费");
        assertEquals("添加", label(charge, R.id.tv_add));
        assertEquals("明细", label(charge, R.id.tv_detail));
        assertEquals("", label(charge, R.id.tv_edit));
        assertEquals("去完善", label(stage(detail, "判决"), R.id.tv_edit));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_button).getVisibility());

        click(detail, R.id.tv_service_info);
        // Switching to service info hides the stage list and shows the client's contact phone.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_phase).getVisibility());
        assertTrue(screenText(detail).contains("13900000001"));
    }

    @Test
    public void chargeStageEntryIsAddedAfterTheServerAsksForItsDate() {
        LawCaseDetailActivity detail = openCase("深圳星河科技有限公司");
        stage(detail, "收费").findViewById(R.id.tv_add).performClick();
        InputLawCaseInfoActivity input = follow(detail, InputLawCaseInfoActivity.class);
        click(input, R.id.tv_post);
        // The empty amount is rejected at once, with no wait, as a check made on the form itself.
        assertEquals("请输入收款金额", toast());
        ((EditTextItem) input.findViewById(R.id.et_money)).getEditText().setText("8000");
        click(input, R.id.tv_post);
        // With an amount but no date, the rejection toast is awaited, so it arrives
        // asynchronously, unlike the amount check.
        waitUntil(() -> "请填写到账日期".equals(toast()));

        ServiceSteps.tapItem(input.findViewById(R.id.ti_date));
        // The date picker's default is accepted as the arrival date.
        clickDialogText("确定");
        ((EditText) input.findViewById(R.id.et_note)).setText("二期律师费");
        click(input, R.id.tv_post);
        waitUntil(input::isFinishing);
        assertEquals("保存成功", toast());
        // The charge row must then contain an element that is exactly "2".
        waitUntil(() -> texts(stage(detail, "收费")).contains("2"));
    }

    @Test
    public void entrustAmountMayBeTypedStartingWithADecimalPoint() {
        LawCaseDetailActivity detail = openCase("深圳星河科技有限公司");
        stage(detail, "委托").findViewById(R.id.tv_edit).performClick();
        InputLawCaseInfoActivity input = follow(detail, InputLawCaseInfoActivity.class);
        EditText money = ((EditTextItem) input.findViewById(R.id.et_money)).getEditText();
        // The form is prefilled with the saved 500000 first; typing before that could be
        // overwritten by the late prefill.
        waitUntil(() -> "500000".equals(money.getText().toString()));
        money.setText(".");
        // Setting "." and then appending "5" gives ".5", so the amount field accepts a leading
        // decimal point.
        money.append("5");
        assertEquals(".5", money.getText().toString());
    }

    @Test
    public void gatherStageOpensWithItsSavedFlag() {
        LawCaseDetailActivity detail = openCase("深圳星河科技有限公司");
        stage(detail, "收案").findViewById(R.id.tv_edit).performClick();
        InputLawCaseInfoActivity input = follow(detail, InputLawCaseInfoActivity.class);
        ((CheckBox) input.findViewById(R.id.sw_gather)).setChecked(true);
        ((EditText) input.findViewById(R.id.et_note)).setText("材料已交齐");
        click(input, R.id.tv_post);
        waitUntil(input::isFinishing);
        assertEquals("保存成功", toast());
        waitUntil(() -> texts(stage(detail, "收案")).contains("材料已交齐"));

        // Reopening the stage must read both the note and the checkbox back from the saved entry.
        stage(detail, "收案").findViewById(R.id.tv_edit).performClick();
        InputLawCaseInfoActivity edit = follow(detail, InputLawCaseInfoActivity.class);
        waitUntil(() -> "材料已交齐".equals(((EditText) edit.findViewById(R.id.et_note)).getText().toString()));
        assertTrue(((CheckBox) edit.findViewById(R.id.sw_gather)).isChecked());
    }

    @Test
    public void feeEntriesOfTheChargeStageOpenForEditing() {
        LawCaseDetailActivity detail = openCase("深圳星河科技有限公司");
        stage(detail, "收费").findViewById(R.id.tv_detail).performClick();
        LawCaseCounselFeeListActivity fees = follow(detail, LawCaseCounselFeeListActivity.class);
        // The fee entry is located by its note text, then checked for its amount 15000.
        View entry = row(fees.findViewById(R.id.recycler_view), "首期律师费");
        assertTrue(texts(entry).toString(), texts(entry).contains("15000"));
        entry.findViewById(R.id.iv_edit).performClick();
        InputLawCaseInfoActivity input = follow(fees, InputLawCaseInfoActivity.class);
        EditText money = ((EditTextItem) input.findViewById(R.id.et_money)).getEditText();
        // The editor is prefilled from the tapped entry's amount and note.
        waitUntil(() -> "15000".equals(money.getText().toString()));
        assertEquals("首期律师费", ((EditText) input.findViewById(R.id.et_note)).getText().toString());
    }

    /** Opens the case's consultation info for editing and goes on to its last page. */
    private static InputToLawCaseInfoActivity lastPageOfConsultationInfo(LawCaseDetailActivity detail) {
        click(detail, R.id.iv_edit);
        InputToLawCaseInfoActivity edit = follow(detail, InputToLawCaseInfoActivity.class);
        // The editor counts as loaded when the contact name appears; two taps on next then reach
        // the third page.
        waitUntil(() -> screenText(edit).contains("刘强"));
        click(edit, R.id.tv_next);
        click(edit, R.id.tv_next);
        return edit;
    }

    @Test
    public void consultationInfoIsEdited() {
        LawCaseDetailActivity detail = openCase("深圳星河科技有限公司");
        InputToLawCaseInfoActivity edit = lastPageOfConsultationInfo(detail);
        EditText synopsis = edit.findViewById(R.id.et_case_synopsis);
        assertEquals("供应商交付货物质量不合格，拒不退款", synopsis.getText().toString());
        synopsis.setText("供应商拒不退款，已发律师函");
        click(edit, R.id.tv_post);
        assertEquals("请输入对接人", toast());
        // The rejected post leaves the editor open with next still visible; the docking fields are
        // filled and next is tapped again before posting.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_next).getVisibility());
        ((EditTextItem) edit.findViewById(R.id.et_docking_people)).getEditText().setText("王秘书");
        ((EditTextItem) edit.findViewById(R.id.et_docking_people_phone)).getEditText().setText("13900000002");
        click(edit, R.id.tv_next);
        click(edit, R.id.tv_post);
        waitUntil(edit::isFinishing);
        assertEquals("保存成功", toast());
        click(detail, R.id.tv_service_info);
        waitUntil(() -> screenText(detail).contains("供应商拒不退款，已发律师函"));
    }

    /** The party rows of the consultation info's third page, as name/phone pairs. */
    private static java.util.List<String> parties(InputToLawCaseInfoActivity edit) {
        RecyclerView list = fragment(edit, InputToLawCaseInfoFragment3.class).getView().findViewById(R.id.recycler_view);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for a position that is not laid out,
            // so every party row must be bound when this runs.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Each row becomes "name/phone", for example "乙公司/13500000002".
            out.add(((EditTextItem) row.findViewById(R.id.et_parties)).getContent() + "/"
                    + ((EditTextItem) row.findViewById(R.id.et_parties_phone)).getContent());
        }
        return out;
    }

    @Test
    public void partyDeletedInConsultationInfoLeavesTheOthersAsTyped() {
        LawCaseDetailActivity detail = openCase("深圳星河科技有限公司");
        InputToLawCaseInfoActivity edit = lastPageOfConsultationInfo(detail);
        View page = fragment(edit, InputToLawCaseInfoFragment3.class).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // The case starts with one saved party; two adds make three rows.
        waitUntil(() -> list.getChildCount() == 1);
        page.findViewById(R.id.ll_add).performClick();
        // Running idle between the two taps lets the first add settle before the second.
        idle();
        page.findViewById(R.id.ll_add).performClick();
        waitUntil(() -> list.getChildCount() == 3);
        String[][] typed = {{"乙公司", "13500000002"}, {"丙公司", "13500000003"}};
        for (int i = 0; i < 2; i++) {
            // Positions 1 and 2 are the new blank rows; position 0 holds the saved party.
            View row = list.findViewHolderForAdapterPosition(i + 1).itemView;
            ((EditTextItem) row.findViewById(R.id.et_parties)).getEditText().setText(typed[i][0]);
            ((EditTextItem) row.findViewById(R.id.et_parties_phone)).getEditText().setText(typed[i][1]);
        }
        // Deleting the saved party shifts the two typed rows to positions 0 and 1.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_delete).performClick();
        waitUntil(() -> list.getChildCount() == 2);
        // a blank row added and deleted again: the list is redrawn from the parties it now holds
        page.findViewById(R.id.ll_add).performClick();
        waitUntil(() -> list.getChildCount() == 3);
        // The new blank row, now at position 2, is deleted again.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_delete).performClick();
        waitUntil(() -> list.getChildCount() == 2);
        // Both typed parties survive the redraws, in order, with their phones.
        assertEquals(java.util.Arrays.asList("乙公司/13500000002", "丙公司/13500000003"), parties(edit));
    }

    @Test
    public void followUpRecordIsPosted() {
        LawCaseDetailActivity detail = openCase("深圳星河科技有限公司");
        click(detail, R.id.tv_track_record);
        PostLawCaseTrackRecordActivity record = follow(detail, PostLawCaseTrackRecordActivity.class);
        click(record, R.id.tv_post);
        // Posting an empty record shows the prompt without leaving the form.
        assertEquals("请填写跟踪记录", toast());
        type(record, R.id.et_record, "已与对方律师沟通和解方案");
        click(record, R.id.tv_post);
        waitUntil(record::isFinishing);
        assertEquals("提交成功", toast());
    }

    @Test
    public void lawCaseIsTerminatedWithAReason() {
        LawCaseDetailActivity detail = openCase("东莞顺达电子有限公司");
        click(detail, R.id.tv_law_case_stop);
        CancelLawCaseActivity stop = follow(detail, CancelLawCaseActivity.class);
        click(stop, R.id.tv_post);
        assertEquals("请输入终止原因", toast());
        // Posting with no reason first shows "请输入终止原因"; after a reason is typed, the post closes
        // the form.
        type(stop, R.id.et_content, "客户撤回仲裁申请");
        click(stop, R.id.tv_post);
        waitUntil(stop::isFinishing);
        assertEquals("操作成功", toast());
        // After termination the detail's button bar is GONE.
        waitUntil(() -> detail.findViewById(R.id.ll_button).getVisibility() == View.GONE);
    }
}
