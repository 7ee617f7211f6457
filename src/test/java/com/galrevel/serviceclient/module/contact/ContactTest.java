/*
 * Checks a lawyer's contact screens: the colleague and customer lists with their search, a
 * contact's details, one's own details reached from a chat avatar, and adding and then deleting a
 * customer as a friend. Screens are reached by a click followed by follow on the started activity.
 * The statically imported ImSteps helpers supply the login, row lookup, message list and dialog
 * handling. Details load after the screen opens, so their values are awaited with waitUntil.
 */
package com.galrevel.serviceclient.module.contact;

import static com.galrevel.serviceclient.im.ImSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.group.GroupListFragment;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.module.session.P2PMessageDefaultActivity;

import org.junit.Test;

/** Contact lists and a contact's details. */
public class ContactTest extends AppTestBase {

    /**
     * Switches to the contacts tab, taps the customer entry of the group-list fragment, then
     * follows the list it started.
     */
    static ContactCustomListActivity customers(MainActivity main) {
        click(main, R.id.tab_contract);
        fragment(main, GroupListFragment.class).getView().findViewById(R.id.vg_contact_customer).performClick();
        return follow(main, ContactCustomListActivity.class);
    }

    /**
     * The cast fails if the id belongs to a view that is not a TextView.
     */
    static String text(ContactDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void colleagueAndCustomerListsSearchAndOpenContacts() {
        MainActivity main = loginLawyer(LAWYER);
        ContactDetailActivity zhou = colleague(main, "周静");
        // The ID extra is already set on the starting intent, while the name only appears once the
        // details have loaded.
        assertEquals("10006", zhou.getIntent().getStringExtra("ID"));
        waitUntil(() -> "周静".equals(text(zhou, R.id.tv_name)));

        ContactCustomListActivity list = customers(main);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rowWith(rows, "刘强");
        // One character filters the list; once exactly one row remains, it must be the match.
        type(list, R.id.et_search, "吴");
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        rowWith(rows, "吴伟").performClick();
        ContactDetailActivity wu = follow(list, ContactDetailActivity.class);
        waitUntil(() -> "13900000003".equals(text(wu, R.id.tv_phone)));
        // The position joins the company and the role with two spaces.
        assertEquals("广州恒信贸易有限公司  法人", text(wu, R.id.tv_position));
    }

    @Test
    public void ownDetailsHaveNoCallButton() {
        MainActivity main = loginLawyer(LAWYER);
        ContactDetailActivity zhou = colleague(main, "周静");
        waitUntil(() -> zhou.findViewById(R.id.btn_send_message).isShown());
        click(zhou, R.id.btn_send_message);
        P2PMessageDefaultActivity chat = follow(zhou, P2PMessageDefaultActivity.class);
        sendText(chat, "材料已收到-105");
        // The right-hand avatar belongs to the sender, so tapping it on the message just sent
        // opens the user's own details, where btn_call is hidden.
        tagged(rowWith(messages(chat), "材料已收到-105"), "nim_msg_avatar_right").performClick();
        ContactDetailActivity self = follow(chat, ContactDetailActivity.class);
        waitUntil(() -> "陈明".equals(text(self, R.id.tv_name)));
        assertFalse(self.findViewById(R.id.btn_call).isShown());
    }

    @Test
    public void customerBecomesFriendIsGreetedAndIsRemovedAgain() {
        MainActivity main = loginLawyer(LAWYER);
        ContactCustomListActivity list = customers(main);
        rowWith(list.findViewById(R.id.recycler_view), "吴伟").performClick();
        ContactDetailActivity wu = follow(list, ContactDetailActivity.class);
        waitUntil(() -> "13900000003".equals(text(wu, R.id.tv_phone)));
        // Before the customer is a friend, only the add button shows and messaging is hidden.
        assertTrue(wu.findViewById(R.id.btn_add_friend).isShown());
        assertFalse(wu.findViewById(R.id.btn_send_message).isShown());

        click(wu, R.id.btn_add_friend);
        waitUntil(() -> "添加成功".equals(toast()));
        waitUntil(() -> wu.findViewById(R.id.btn_send_message).isShown());
        click(wu, R.id.btn_send_message);
        P2PMessageDefaultActivity chat = follow(wu, P2PMessageDefaultActivity.class);
        // The greeting already waiting in the new chat shows that the added friend was greeted.
        rowWith(messages(chat), "您好，请问有什么可以帮到您的？");

        // Menu.NONE is 0, the item id used here for the delete action; it first asks for
        // confirmation.
        shadowOf(wu).clickMenuItem(Menu.NONE);
        assertTrue(dialogText().contains("是否删除好友？"));
        clickDialogText("确定");
        waitUntil(() -> wu.findViewById(R.id.btn_add_friend).isShown());
        assertEquals("删除成功", toast());
        // After deleting, the message button is GONE, not just invisible.
        assertEquals(View.GONE, wu.findViewById(R.id.btn_send_message).getVisibility());
    }
}
