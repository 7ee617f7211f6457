/*
 * Robolectric tests of the global search screen, reached from the main screen after a lawyer
 * login. Each query is typed, the matching row is awaited and clicked, and the intent the search
 * screen starts is checked. A chat message sent beforehand from a customer account gives the
 * message search something to find.
 */
package com.galrevel.serviceclient.im;

import static com.galrevel.serviceclient.im.ImSteps.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.im.session.activity.DisplayMessageActivity;
import com.galrevel.serviceclient.module.common.search.GlobalSearchActivity;
import com.galrevel.serviceclient.module.contact.ContactDetailActivity;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.module.session.TeamMessageDefaultActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;

/** One search over groups, colleagues, customers and chat messages. */
public class GlobalSearchTest extends AppTestBase {

    @Test
    public void searchFindsGroupsContactsAndMessages() {
        // The customer's message is sent before the lawyer logs in, so it already exists when the
        // search runs.
        customerSendsText("13900000002", "10005", SessionTypeEnum.P2P, "年度审计报告已寄出-106");
        MainActivity main = loginLawyer(LAWYER);
        // start only asks main to launch the search screen; follow builds that screen from the
        // intent.
        GlobalSearchActivity.start(main);
        GlobalSearchActivity search = follow(main, GlobalSearchActivity.class);

        type(search, R.id.et_search, "恒信");
        // setText alone triggers the query; rowWith polls until the group row appears.
        rowWith((RecyclerView) search.findViewById(R.id.rv_team), "广州恒信贸易有限公司").performClick();
        assertEquals(TeamMessageDefaultActivity.class.getName(), nextStarted(search).getComponent().getClassName());

        type(search, R.id.et_search, "周");
        rowWith((RecyclerView) search.findViewById(R.id.rv_contact_colleague), "周静").performClick();
        // The colleague row passes the colleague's id in the extra ID.
        assertEquals("10006", nextStarted(search).getStringExtra("ID"));

        type(search, R.id.et_search, "吴");
        rowWith((RecyclerView) search.findViewById(R.id.rv_contact_custom), "吴伟").performClick();
        assertEquals(ContactDetailActivity.class.getName(), nextStarted(search).getComponent().getClassName());

        type(search, R.id.et_search, "审计报告");
        // Message results sit in a ListView, not a RecyclerView, so the row is found by scanning
        // its children and clicked with performItemClick, using i for both position and id.
        ListView records = search.findViewById(R.id.lv_record);
        waitUntil(() -> screenText(search).contains("年度审计报告已寄出-106"));
        for (int i = 0; i < records.getAdapter().getCount(); i++) {
            if (texts(records.getChildAt(i)).toString().contains("年度审计报告已寄出-106")) {
                records.performItemClick(records.getChildAt(i), i, i);
            }
        }
        // The message screen it opens must show the found message in its list.
        rowWith(follow(search, DisplayMessageActivity.class).findViewById(R.id.messageListView), "年度审计报告已寄出-106");
    }

    @Test
    public void contactSectionGoesWhenTheNextSearchFindsNoContacts() {
        // A search that found colleagues and is followed by one that finds none must hide both the
        // colleague list and its section.
        MainActivity main = loginLawyer(LAWYER);
        GlobalSearchActivity.start(main);
        GlobalSearchActivity search = follow(main, GlobalSearchActivity.class);

        type(search, R.id.et_search, "周");
        rowWith((RecyclerView) search.findViewById(R.id.rv_contact_colleague), "周静");
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_contact).getVisibility());

        type(search, R.id.et_search, "查无此人");
        // Polled, because both sections are hidden only once the new result arrives.
        waitUntil(() -> search.findViewById(R.id.rv_contact_colleague).getVisibility() == View.GONE
                && search.findViewById(R.id.ll_contact).getVisibility() == View.GONE);
    }
}
