/*
 * Searches colleagues by keyword on the server and shows them in groups. The text watcher sends
 * every edit through search, which refills the shared list with the returned groups and passes the
 * keyword to the adapter. onCreate runs search("") once for the first, unfiltered list. A tap on a
 * colleague in the adapter opens ContactDetailActivity with that colleague's accid.
 */
package com.galrevel.serviceclient.module.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.ContactGroupColleagueAdapter;
import com.galrevel.serviceclient.base.BaseActivity;
import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.model.ContactGroup;
import com.galrevel.serviceclient.service.ContactService;

import java.util.ArrayList;
import java.util.List;

/**
 * 同事: colleagues in collapsible groups, searched as the user types; a tap on a colleague opens
 * the contact.
 */
public class ContactColleagueListActivity extends BaseActivity {

    /**
     * Handed to the adapter when it is built, then cleared and refilled in place and never
     * replaced, so the adapter always reads the current content.
     */
    private final List<ContactGroup> list = new ArrayList<>();
    private ContactGroupColleagueAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ContactColleagueListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_search);
        EditText etSearch = findViewById(R.id.et_search);
        etSearch.setHint("搜索同事");
        // Cancel just leaves the screen.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> onBackPressed());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactGroupColleagueAdapter(list);
        adapter.setListener(contact -> ContactDetailActivity.start(this, contact.getAccid()));
        recyclerView.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including a deletion, sends a new request with the whole current
                // text.
                search(editable.toString());
            }
        });
        search("");
    }

    /**
     * While searching every group is opened so the matches show.
     */
    private void search(String keyword) {
        ContactService.getContactColleagueGroupList(keyword)
                .compose(bindUntilDestroy())
                .subscribe(new BaseHttpObserver<List<ContactGroup>>(this) {
                    @Override
                    protected void onSucceed(List<ContactGroup> groups) {
                        // Cleared even when the reply is null, so a null reply shows an empty
                        // list.
                        list.clear();
                        if (groups != null) {
                            for (ContactGroup group : groups) {
                                // With an empty keyword the groups keep the expansion state the
                                // server sent; e.g. "" leaves them as returned, while "张" opens
                                // each group.
                                if (!keyword.isEmpty()) {
                                    group.setExpansion(true);
                                }
                            }
                            list.addAll(groups);
                        }
                        // The adapter gets the refilled list and the keyword through this one
                        // call; nothing else here notifies it.
                        adapter.setKeyword(keyword);
                    }
                });
    }

    /**
     * Left empty, so a request per keystroke shows no loading dialog.
     */
    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }
}
