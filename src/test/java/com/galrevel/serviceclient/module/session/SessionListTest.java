/*
 * Checks the message tab's two lists after a customer message and a lawyer login: the recents list
 * and the to-do list, whose count is shown in the second tab's title. The count in the tab text is
 * compared with the to-do RecyclerView's item count, and adding or removing a chat through the
 * long-press menu must move that count by exactly one.
 */
package com.galrevel.serviceclient.module.session;

import static com.galrevel.serviceclient.im.ImSteps.*;
import static org.junit.Assert.*;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;

/** Recent chats, the to-do count and the to-do list. */
public class SessionListTest extends AppTestBase {

    @Test
    public void recentChatsAndToDoCount() {
        customerSendsText("13900000001", "10005", SessionTypeEnum.P2P, "合同请帮忙看看-92");
        MainActivity main = loginLawyer(LAWYER);
        SessionFragment session = fragment(main, SessionFragment.class);
        TabLayout tabs = session.getView().findViewById(R.id.tl_tabs);
        // The title is polled until it has the form "待办(n)", since the count can arrive after the
        // fragment is shown.
        waitUntil(() -> tabs.getTabAt(1).getText().toString().matches("待办\\(\\d+\\)"));
        BacklogSessionFragment backlog = fragment(main, BacklogSessionFragment.class);
        RecyclerView todo = backlog.getView().findViewById(R.id.recycler_view);
        // The number in the title must equal the to-do adapter's item count, not just any number.
        assertEquals("待办(" + todo.getAdapter().getItemCount() + ")", tabs.getTabAt(1).getText().toString());
        rowWith(todo, "星河科技-法律顾问服务群");

        RecyclerView recent = tagged(fragment(main, SessionListFragment.class).getView(), "nim_recent_list");
        // The first recents row must hold the last message, the sender's name and the bracketed
        // company name.
        View row = row(recent, 0);
        assertTrue(texts(row).toString(), texts(row).containsAll(java.util.Arrays.asList("合同请帮忙看看-92", "刘强", "[深圳星河科技有限公司]")));
    }

    @Test
    public void chatsArePutOnAndTakenOffTheToDoList() {
        customerSendsText("13900000003", "10005", SessionTypeEnum.P2P, "周五前回复-93");
        MainActivity main = loginLawyer(LAWYER);
        TabLayout tabs = fragment(main, SessionFragment.class).getView().findViewById(R.id.tl_tabs);
        RecyclerView todo = fragment(main, BacklogSessionFragment.class).getView().findViewById(R.id.recycler_view);
        // The starting count is taken as the baseline, so the test does not depend on how many
        // to-dos already exist.
        int before = todo.getAdapter().getItemCount();

        rowWith(recents(main), "周五前回复-93").performLongClick();
        clickDialogText("加入待办");
        waitUntil(() -> "加入待办成功".equals(toast()));
        // Adding a chat raises the title count to the baseline plus one.
        waitUntil(() -> ("待办(" + (before + 1) + ")").equals(tabs.getTabAt(1).getText().toString()));
        rowWith(todo, "吴伟").performLongClick();
        clickDialogText("移出待办");
        waitUntil(() -> "移除待办成功".equals(toast()));
        // Removing one chat brings the count back to the baseline.
        waitUntil(() -> ("待办(" + before + ")").equals(tabs.getTabAt(1).getText().toString()));

        rowWith(todo, "星河科技-法律顾问服务群").performClick();
        // The team chat opened from the to-do list carries the team account "1001".
        assertEquals("1001", follow(main, TeamMessageDefaultActivity.class).getIntent().getStringExtra("account"));
    }
}
