/*
 * Runs a global search screen. Each change to the search box sends the text to three server
 * lookups (groups, colleague contacts, customer contacts) through the presenter, and to a local
 * contact and message query through ContactDataAdapter. Each server result returns through a
 * success callback that carries its keyword, and it is shown only if it still matches the box, so
 * late replies for older text are dropped. The three RecyclerView adapters share their backing
 * lists with the click handlers, which open a team chat, a contact detail page or a message view.
 * Clearing the box hides the result sections and empties the three server lists.
 */
package com.galrevel.serviceclient.module.common.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.MsgItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.query.IContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.MsgHolder;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.ContactColleagueAdapter;
import com.galrevel.serviceclient.adapter.ContactCustomerAdapter;
import com.galrevel.serviceclient.adapter.GroupAdapter;
import com.galrevel.serviceclient.base.ProgressActivityNoToolbar;
import com.galrevel.serviceclient.im.main.activity.GlobalSearchDetailActivity;
import com.galrevel.serviceclient.im.session.SessionHelper;
import com.galrevel.serviceclient.im.session.activity.DisplayMessageActivity;
import com.galrevel.serviceclient.model.Contact;
import com.galrevel.serviceclient.model.Group;
import com.galrevel.serviceclient.module.contact.ContactDetailActivity;
import com.galrevel.serviceclient.module.session.TeamMessageDefaultActivity;
import com.galrevel.serviceclient.view.NestedListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view side of GlobalSearchContract; the presenter calls back into the three list
 * success methods below.
 */
public class GlobalSearchActivity extends ProgressActivityNoToolbar<GlobalSearchPresenter> implements GlobalSearchContract.IGlobalSearchView {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.ll_team)
    LinearLayout ll_team;
    @BindView(R.id.ll_contact)
    LinearLayout ll_contact;
    @BindView(R.id.rv_team)
    RecyclerView rv_team;
    @BindView(R.id.rv_contact_colleague)
    RecyclerView rv_contact_colleague;
    @BindView(R.id.rv_contact_custom)
    RecyclerView rv_contact_custom;

    @BindView(R.id.lv_record)
    NestedListView lv_record;

    /**
     * group_list is the list the adapter was built on, and the click handler indexes it directly,
     * so it must stay the same list that groupAdapter.getData() edits.
     */
    private List<Group> group_list = new ArrayList<>();
    private GroupAdapter groupAdapter = new GroupAdapter(group_list);

    private List<Contact> contact_colleague_list = new ArrayList<>();
    private ContactColleagueAdapter contactColleagueAdapter = new ContactColleagueAdapter(contact_colleague_list);

    private List<Contact> contact_custom_list = new ArrayList<>();
    private ContactCustomerAdapter contactCustomerAdapter = new ContactCustomerAdapter(contact_custom_list);

    /**
     * Decides which labelled section each local result falls under. The provider is built with 4,
     * the same item type that the message holder is registered under and that the record click
     * handler checks.
     */
    private SearchGroupStrategy searchGroupStrategy = new SearchGroupStrategy();
    private IContactDataProvider dataProvider = new ContactDataProvider(4);
    private ContactDataAdapter adapter;


    public static final void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GlobalSearchActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {

        // Every view type the provider can yield needs a holder: -1 is the section label row, 1
        // and 2 use the contact row, and 4 uses the message-record row.
        // SearchGroupStrategy.belongs maps the same 1, 2 and 4 to its sections.
        adapter = new ContactDataAdapter(this, searchGroupStrategy, dataProvider);
        adapter.addViewHolder(-1, LabelHolder.class);
        adapter.addViewHolder(1, ContactHolder.class);
        adapter.addViewHolder(2, ContactHolder.class);
        adapter.addViewHolder(4, MsgHolder.class);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty. The sections are hidden and the three
                // server lists are emptied, so a later search starts from nothing; the local
                // record list is only hidden, not cleared.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    ll_team.setVisibility(View.GONE);
                    ll_contact.setVisibility(View.GONE);
                    rv_contact_colleague.setVisibility(View.GONE);
                    rv_contact_custom.setVisibility(View.GONE);
                    lv_record.setVisibility(View.GONE);

                    groupAdapter.getData().clear();
                    groupAdapter.notifyDataSetChanged();
                    contactColleagueAdapter.getData().clear();
                    contactColleagueAdapter.notifyDataSetChanged();
                    contactCustomerAdapter.getData().clear();
                    contactCustomerAdapter.notifyDataSetChanged();
                } else {
                    // The untrimmed text is sent because each callback compares its keyword with
                    // the box's full text. If the box reads "ab " and "ab" were sent instead,
                    // every reply would fail that comparison and be dropped.
                    String keyword = s.toString();

                    // The three requests run independently and may finish in any order; each
                    // callback touches only its own section, apart from the shared contact header.
                    presenter.getGrouplist(keyword);
                    presenter.getContactColleaguelist(keyword);
                    presenter.getContactCustomlist(keyword);
                    // The local query runs alongside the server requests, and its results reach
                    // lv_record through ContactDataAdapter.
                    adapter.query(keyword);
                    lv_record.setVisibility(View.VISIBLE);
                }

            }
        });

        rv_team.setLayoutManager(new LinearLayoutManager(this));
        rv_team.setAdapter(groupAdapter);
        rv_contact_colleague.setLayoutManager(new LinearLayoutManager(this));
        rv_contact_colleague.setAdapter(contactColleagueAdapter);
        rv_contact_custom.setLayoutManager(new LinearLayoutManager(this));
        rv_contact_custom.setAdapter(contactCustomerAdapter);
        lv_record.setAdapter(adapter);

        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Group group = group_list.get(position);
                TeamMessageDefaultActivity.start(GlobalSearchActivity.this, group.getTid(), SessionHelper.getTeamCustomization(), null, null);

            }
        });
        contactColleagueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Colleague and customer rows both open the same contact detail page, keyed by
                // account id.
                Contact contact = contact_colleague_list.get(position);
                ContactDetailActivity.start(GlobalSearchActivity.this, contact.getAccid());
            }
        });
        contactCustomerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Contact contact = contact_custom_list.get(position);
                ContactDetailActivity.start(GlobalSearchActivity.this, contact.getAccid());
            }
        });

        lv_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows of other types, such as section labels, fall through and do nothing when
                // tapped.
                AbsContactItem item = (AbsContactItem) adapter.getItem(position);
                if (item.getItemType() == 4) {
                    MsgIndexRecord record = ((MsgItem) item).getRecord();
                    // A record that matched more than one message opens a detail list of those
                    // hits. A record with a count of 1 opens its single message directly.
                    if (record.getCount() > 1) {
                        GlobalSearchDetailActivity.start(GlobalSearchActivity.this, record);
                    } else {
                        DisplayMessageActivity.start(GlobalSearchActivity.this, record.getMessage());
                    }
                }
            }
        });

    }

    /**
     * Nothing is loaded up front; every search starts from the text watcher.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_global_search_result;
    }

    @Override
    protected GlobalSearchPresenter createPresenter() {
        return new GlobalSearchPresenter(this);
    }

    @Override
    public void getGrouplistSuccess(String keyword, List<Group> list) {
        // Drops a stale reply. If requests for "a" and "ab" are both in flight and the "a" reply
        // arrives after the box reads "ab", it returns here and the "ab" results stay in place.
        if (!keyword.equals(et_search.getText().toString())) {
            return;
        }

        // A null list is treated like an empty one: the section is hidden and its old rows are
        // removed.
        if (list != null && list.size() > 0) {
            ll_team.setVisibility(View.VISIBLE);

            // Clearing first makes the new results replace the previous ones instead of being
            // appended to them.
            groupAdapter.getData().clear();
            groupAdapter.getData().addAll(list);
            groupAdapter.notifyDataSetChanged();
        } else {
            ll_team.setVisibility(View.GONE);

            groupAdapter.getData().clear();
            groupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getContactColleaguelistSuccess(String keyword, List<Contact> list) {
        // Same staleness check as the group callback, so only the reply for the current text can
        // change this section.
        if (!keyword.equals(et_search.getText().toString())) {
            return;
        }

        // Showing colleague results also shows the shared contact header, whatever state the
        // customer list is in.
        if (list != null && list.size() > 0) {
            ll_contact.setVisibility(View.VISIBLE);
            rv_contact_colleague.setVisibility(View.VISIBLE);

            contactColleagueAdapter.getData().clear();
            contactColleagueAdapter.getData().addAll(list);
            contactColleagueAdapter.notifyDataSetChanged();
        } else {
            // ll_contact is shared with the customer list, so the shared header is hidden only
            // when the customer list is empty too.
            rv_contact_colleague.setVisibility(View.GONE);
            if (contactCustomerAdapter.getData().isEmpty()) {
                ll_contact.setVisibility(View.GONE);
            }

            contactColleagueAdapter.getData().clear();
            contactColleagueAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getContactCustomlistSuccess(String keyword, List<Contact> list) {
        // Same staleness check; the comparison is exact, so any edit since the request was sent
        // discards its reply.
        if (!keyword.equals(et_search.getText().toString())) {
            return;
        }

        if (list != null && list.size() > 0) {
            ll_contact.setVisibility(View.VISIBLE);
            rv_contact_custom.setVisibility(View.VISIBLE);

            contactCustomerAdapter.getData().clear();
            contactCustomerAdapter.getData().addAll(list);
            contactCustomerAdapter.notifyDataSetChanged();
        } else {
            // ll_contact is shared with the colleague list, so the shared header is hidden only
            // when the colleague list is empty too.
            rv_contact_custom.setVisibility(View.GONE);
            if (contactColleagueAdapter.getData().isEmpty()) {
                ll_contact.setVisibility(View.GONE);
            }

            contactCustomerAdapter.getData().clear();
            contactCustomerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Maps local search item types to ordered, labelled sections for ContactDataAdapter; each add
     * registers a group name with its order and display label.
     */
    private static class SearchGroupStrategy extends ContactGroupStrategy {

        SearchGroupStrategy() {
            add("?", 0, "");
            add(GROUP_TEAM, 1, "群组");
            add(GROUP_FRIEND, 2, "好友");
            add(GROUP_MSG, 3, "聊天记录");
        }

        @Override
        public String belongs(AbsContactItem item) {
            // Type 1 goes under FRIEND and type 2 under TEAM. Any other type returns null, so it
            // falls under no named section.
            int type = item.getItemType();
            switch (type) {
                case 1:
                    return GROUP_FRIEND;

                case 2:
                    return GROUP_TEAM;

                case 4:
                    return GROUP_MSG;

                default:
                    return null;
            }
        }

        public static final String GROUP_TEAM = "TEAM";
        public static final String GROUP_FRIEND = "FRIEND";
        public static final String GROUP_MSG = "MSG";
    }
}
