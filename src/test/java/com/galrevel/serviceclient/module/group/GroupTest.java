/*
 * Drives the groups hub on the contacts tab, the expired and own group lists, group search, and a
 * customer group's details: order, members, announcement, sales people, invoice and company. Most
 * detail tests start from starDetail, which logs in, opens the group's chat, sends one message and
 * taps the chat's first option to reach the details. Where a screen only has to be started, a test
 * checks the class of the next started intent instead of opening it. Where a result must come
 * back, the test feeds it to the details by hand with receiveResult. Each test sends its own
 * numbered message.
 */
package com.galrevel.serviceclient.module.group;

import static com.galrevel.serviceclient.im.ImSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.im.session.activity.MessageHistoryActivity;
import com.galrevel.serviceclient.im.session.activity.SearchMessageActivity;
import com.galrevel.serviceclient.module.common.AnnounceActivity;
import com.galrevel.serviceclient.module.company.CompanyDetailActivity;
import com.galrevel.serviceclient.module.contact.ContactColleagueListActivity;
import com.galrevel.serviceclient.module.contact.ContactCustomListActivity;
import com.galrevel.serviceclient.module.contact.ContactDetailActivity;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.module.order.BillDetailActivity;
import com.galrevel.serviceclient.module.session.TeamMessageDefaultActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.team.activity.AdvancedTeamAnnounceActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The groups hub, group lists and search, and a customer group's details. */
public class GroupTest extends AppTestBase {
    /**
     * The group expected in the own list and in the details, and expected to be absent from the
     * expired list.
     */
    static final String STAR = "深圳星河科技有限公司";

    /**
     * Returns the fragment's view after switching tabs; clicks on its entries start screens from
     * main.
     */
    static View hub(MainActivity main) {
        click(main, R.id.tab_contract);
        return fragment(main, GroupListFragment.class).getView();
    }

    /** Lawyer: 联系人 tab → 我的群聊 → the group → its chat (one message sent) → info button. */
    static GroupDetailActivity starDetail(String message) {
        MainActivity main = loginLawyer(LAWYER);
        hub(main).findViewById(R.id.vg_my).performClick();
        GroupListActivity mine = follow(main, GroupListActivity.class);
        rowWith(mine.findViewById(R.id.recycler_view), STAR).performClick();
        TeamMessageDefaultActivity chat = follow(mine, TeamMessageDefaultActivity.class);
        sendText(chat, message);
        // The view tagged "nim_option_0" in the chat is the button that opens the details; the
        // company name is awaited because it loads after the details open.
        tagged(root(chat), "nim_option_0").performClick();
        GroupDetailActivity detail = follow(chat, GroupDetailActivity.class);
        waitUntil(() -> "深圳星河科技有限公司".equals(text(detail, R.id.tv_company)));
        return detail;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void hubOpensContactListsAndGroupLists() {
        MainActivity main = loginLawyer(LAWYER);
        View hub = hub(main);
        hub.findViewById(R.id.vg_contact_customer).performClick();
        // Customer contacts, colleagues and search are only checked as started intents, not
        // opened.
        assertEquals(ContactCustomListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        hub.findViewById(R.id.vg_contact_colleague).performClick();
        assertEquals(ContactColleagueListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        hub.findViewById(R.id.vg_search).performClick();
        assertEquals(GroupListSearchActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        hub.findViewById(R.id.vg_past_due).performClick();
        GroupListActivity expired = follow(main, GroupListActivity.class);
        rowWith(expired.findViewById(R.id.recycler_view), "北京博远咨询有限公司");
        assertTrue(screenText(expired).contains("过期客户群"));
        // The expired list shows its title and the expired group, but not STAR.
        assertFalse(screenText(expired).contains(STAR));

        hub.findViewById(R.id.vg_my).performClick();
        GroupListActivity mine = follow(main, GroupListActivity.class);
        rowWith(mine.findViewById(R.id.recycler_view), STAR).performClick();
        assertTrue(screenText(mine).contains("我的群聊"));
        assertFalse(screenText(mine).contains("北京博远咨询有限公司"));
        // The chat opened from the own list carries account "1001", the same group id used later
        // in membersCanBeDeletedAndAddedBack and salesPeopleOfTheGroup.
        assertEquals("1001", follow(mine, TeamMessageDefaultActivity.class).getIntent().getStringExtra("account"));
    }

    @Test
    public void searchHighlightsMatchesAndOpensTeamChat() {
        MainActivity main = loginLawyer(LAWYER);
        hub(main).findViewById(R.id.vg_my).performClick();
        GroupListActivity mine = follow(main, GroupListActivity.class);
        click(mine, R.id.vg_search);
        GroupListSearchActivity search = follow(mine, GroupListSearchActivity.class);
        type(search, R.id.et_search, "恒信");
        RecyclerView list = search.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        TextView name = rowWith(list, "广州恒信贸易有限公司").findViewById(R.id.tv_name);
        // Exactly one ForegroundColorSpan across the name marks the one highlighted match.
        assertEquals(1, ((Spanned) name.getText()).getSpans(0, name.length(), ForegroundColorSpan.class).length);
        row(list, 0).performClick();
        Intent chat = nextStarted(search);
        // A search result starts TeamMessageActivity from the chat library, while the own list
        // starts TeamMessageDefaultActivity; here with account "1002".
        assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1002", chat.getStringExtra("account"));
    }

    @Test
    public void groupDetailsShowOrderMembersAndAnnouncement() {
        GroupDetailActivity detail = starDetail("详情页之前的消息-97");
        assertEquals("服务中", text(detail, R.id.tv_status));
        // The service period is shown as two dates joined by " 至 ".
        assertTrue(text(detail, R.id.tv_service_date).contains(" 至 "));
        assertTrue(texts(rowWith(detail.findViewById(R.id.recycler_view_service), "咨询")).contains("1/20 (包含旧订单19份)"));
        // Tapping the own member cell starts contact details, passing the group's company as
        // COMPANY_NAME.
        rowWith(detail.findViewById(R.id.recycler_view_member), "我").performClick();
        Intent contact = nextStarted(detail);
        assertEquals(ContactDetailActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals(STAR, contact.getStringExtra("COMPANY_NAME"));
        // The announcement, log-search and log entries each start their own screen; only the class
        // is checked.
        click(detail, R.id.vg_group_announcement);
        assertEquals(AdvancedTeamAnnounceActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        click(detail, R.id.vg_group_log_search);
        assertEquals(SearchMessageActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        click(detail, R.id.vg_group_log);
        assertEquals(MessageHistoryActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void announcementEditorUpdatesTheGroup() {
        GroupDetailActivity detail = starDetail("公告之前-98");
        // The editor is started directly with the old text and request code 103, as the details
        // would start it.
        AnnounceActivity.startActivityForResult(detail, "群公告", "旧公告", false, false, 103);
        AnnounceActivity editor = follow(detail, AnnounceActivity.class);
        type(editor, R.id.et_content, "本周五下午律师驻场-98");
        click(editor, R.id.btn_commit);
        assertTrue(editor.isFinishing());
        // When no start is pending, the request is given as an intent naming AnnounceActivity;
        // otherwise an empty Intent is used. The editor's result intent carries the new text
        // either way.
        shadowOf(detail).receiveResult(shadowOf(detail).peekNextStartedActivity() == null
                ? new Intent(detail, AnnounceActivity.class) : new Intent(), Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        waitUntil(() -> "本周五下午律师驻场-98".equals(text(detail, R.id.tv_group_announcement)));
        // A fresh details screen built from the same intent also shows the new text, so it was
        // stored and not only displayed.
        GroupDetailActivity reopened = Robolectric.buildActivity(GroupDetailActivity.class, detail.getIntent()).setup().get();
        waitUntil(() -> "本周五下午律师驻场-98".equals(text(reopened, R.id.tv_group_announcement)));
    }

    @Test
    public void membersCanBeDeletedAndAddedBack() {
        // Before the details open, a team message is sent to group 1001 from the member's phone
        // account.
        customerSendsText("13900000002", "1001", SessionTypeEnum.Team, "黄丽在群里-99");
        GroupDetailActivity detail = starDetail("成员管理-99");
        RecyclerView shown = detail.findViewById(R.id.recycler_view_member);
        rowWith(shown, "黄丽");
        click(detail, R.id.vg_member);
        GroupMemberListActivity members = follow(detail, GroupMemberListActivity.class);
        RecyclerView grid = members.findViewById(R.id.recycler_view);
        // Tapping the last grid cell and then a member brings up the delete confirmation; the wait
        // makes sure the grid holds enough cells for the cells counted from the end.
        waitUntil(() -> grid.getAdapter().getItemCount() >= 4);
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        idle();
        rowWith(grid, "黄丽").performClick();
        idle();
        assertTrue(dialogText().contains("是否删除群成员？"));
        clickDialogText("确定");
        waitUntil(() -> "删除成功".equals(toast()));
        idle();
        // row lays the grid out so that every cell is bound before texts reads it.
        row(grid, 0);
        assertFalse(texts(grid).contains("黄丽"));
        // The member screen's OK result is handed to the details by hand; their member row then
        // reloads without the deleted member.
        shadowOf(detail).receiveResult(new Intent(detail, GroupMemberListActivity.class), Activity.RESULT_OK, null);
        waitUntil(() -> !texts(shown).contains("黄丽") && texts(shown).contains("刘强"));

        // The second-to-last cell opens the add screen, which already shows the group's company.
        row(grid, grid.getAdapter().getItemCount() - 2).performClick();
        GroupMemberAddActivity add = follow(members, GroupMemberAddActivity.class);
        assertEquals("深圳星河科技有限公司", text(add, R.id.tv_company));
        type(add, R.id.et_name, "黄丽");
        type(add, R.id.et_phone, "13900000002");
        click(add, R.id.tv_role);
        clickDialogText("员工");
        click(add, R.id.btn_commit);
        waitUntil(add::isFinishing);
        assertEquals("添加成功", toast());
        // The add screen finishes with RESULT_OK after the success toast.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    @Test
    public void addMemberChecksTheFormAndShowsTheServerRefusal() {
        GroupDetailActivity detail = starDetail("加人之前-100");
        click(detail, R.id.vg_member);
        GroupMemberListActivity members = follow(detail, GroupMemberListActivity.class);
        RecyclerView grid = members.findViewById(R.id.recycler_view);
        // With at least 3 cells, the count minus 2 used below is a valid position.
        waitUntil(() -> grid.getAdapter().getItemCount() >= 3);
        row(grid, grid.getAdapter().getItemCount() - 2).performClick();
        GroupMemberAddActivity add = follow(members, GroupMemberAddActivity.class);
        // The form is checked in order: name first, then a full phone number (the 7-digit one is
        // refused), then a role.
        click(add, R.id.btn_commit);
        assertEquals("名称不能为空", toast());
        type(add, R.id.et_name, "刘强");
        type(add, R.id.et_phone, "1390000");
        click(add, R.id.btn_commit);
        assertEquals("请输入正确手机号", toast());
        type(add, R.id.et_phone, "13900000001");
        idle();
        click(add, R.id.btn_commit);
        assertEquals("角色不能为空", toast());
        click(add, R.id.tv_role);
        clickDialogText("合伙人");
        click(add, R.id.btn_commit);
        // A complete form for someone already in the group is refused by the server, and the add
        // screen stays open.
        waitUntil(() -> "该成员已在群中".equals(toast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void salesPeopleOfTheGroup() {
        GroupDetailActivity detail = starDetail("销售-101");
        // The sales list is started directly with the group id, then followed.
        GroupSalerListActivity.start(detail, "1001");
        GroupSalerListActivity sales = follow(detail, GroupSalerListActivity.class);
        rowWith(sales.findViewById(R.id.recycler_view), "李四").performClick();
        Intent contact = nextStarted(sales);
        assertEquals(ContactDetailActivity.class.getName(), contact.getComponent().getClassName());
    }

    @Test
    public void invoiceOfTheGroupOrder() {
        GroupDetailActivity detail = starDetail("发票-102");
        click(detail, R.id.vg_order);
        BillDetailActivity bill = follow(detail, BillDetailActivity.class);
        // The address is awaited first; the one screen text then has to show contact, phone and
        // amount together.
        waitUntil(() -> screenText(bill).contains("深圳市南山区科技园科发路8号"));
        String screen = screenText(bill);
        assertTrue(screen, screen.contains("刘强") && screen.contains("13900000001") && screen.contains("19800"));
    }

    @Test
    public void clientCompanyOfTheGroup() {
        GroupDetailActivity detail = starDetail("公司-103");
        click(detail, R.id.vg_company);
        CompanyDetailActivity company = follow(detail, CompanyDetailActivity.class);
        // The company's registration code is awaited before its contact row and address are
        // checked.
        waitUntil(() -> screenText(company).contains("91440300MA5F000001"));
        RecyclerView list = company.findViewById(R.id.recycler_view);
        rowWith(list, "刘强");
        assertTrue(screenText(company).contains("深圳市南山区科技园科发路8号"));
    }
}
