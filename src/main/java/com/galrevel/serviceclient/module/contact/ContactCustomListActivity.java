/*
 * Searches customer contacts by keyword on the server and lists them. Each edit in the search box
 * calls search, which numbers the request; the reply refills the shared list only if no newer
 * search has started since. onCreate runs search("") once for the first, unfiltered list. A tap
 * opens ContactDetailActivity with the tapped contact's accid.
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
import com.galrevel.serviceclient.adapter.ContactCustomerAdapter;
import com.galrevel.serviceclient.base.BaseActivity;
import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.model.Contact;
import com.galrevel.serviceclient.service.ContactService;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户: the customer contacts, searched as the user types; a tap opens the contact.
 */
public class ContactCustomListActivity extends BaseActivity {

    /**
     * Handed to the adapter when it is built and refilled in place, so the adapter and the click
     * lookup see the same content.
     */
    private final List<Contact> list = new ArrayList<>();
    private ContactCustomerAdapter adapter;
    /**
     * Counts search calls. Each request keeps its own number, and only the reply to the latest
     * call is applied.
     */
    private int searchSeq;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ContactCustomListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_search);
        EditText etSearch = findViewById(R.id.et_search);
        etSearch.setHint("搜索客户");
        findViewById(R.id.tv_cancel).setOnClickListener(v -> onBackPressed());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactCustomerAdapter(list);
        // Finds the tapped contact in list by adapter position.
        adapter.setOnItemClickListener((a, view, position) -> ContactDetailActivity.start(this, list.get(position).getAccid()));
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
                search(editable.toString());
            }
        });
        search("");
    }

    private void search(String keyword) {
        // Example: typing "ab" quickly sends seq 1 for "a" and seq 2 for "ab". If the reply for
        // "a" arrives last, 1 != 2, so it is dropped and the list matches the box.
        final int seq = ++searchSeq;
        ContactService.getContactCustomList(keyword)
                .compose(bindUntilDestroy())
                .subscribe(new BaseHttpObserver<List<Contact>>(this) {
                    @Override
                    protected void onSucceed(List<Contact> contacts) {
                        if (seq != searchSeq) {
                            return;
                        }
                        // Cleared even when the reply is null, so a null reply shows an empty
                        // list.
                        list.clear();
                        if (contacts != null) {
                            list.addAll(contacts);
                        }
                        // The keyword goes to the adapter together with the refilled list.
                        adapter.setKeyword(keyword);
                    }
                });
    }

    /**
     * Each keystroke searches; no loading dialog for it.
     */
    @Override
    public void showLoading(String msg) {
    }

    /**
     * Left empty, like showLoading.
     */
    @Override
    public void hideLoading() {
    }
}
