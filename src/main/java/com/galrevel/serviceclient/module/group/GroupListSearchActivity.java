/*
 * Searches groups as the user types and opens the group that is tapped. Every edit of the search
 * box sends the current text and the type to the presenter. That means one request per change, and
 * the replies may come back out of order. getGrouplistSuccess keeps only a reply whose keyword
 * still matches the box. Results are copied into list, which the adapter was built with and which
 * the item click indexes.
 */
package com.galrevel.serviceclient.module.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.GroupSearchAdapter;
import com.galrevel.serviceclient.base.BaseActivity;
import com.galrevel.serviceclient.im.session.SessionHelper;
import com.galrevel.serviceclient.model.Group;
import com.galrevel.serviceclient.utils.ActionHelper;

import java.util.ArrayList;
import java.util.List;

public class GroupListSearchActivity extends BaseActivity implements GroupListSearchContract.IGroupListSearchView{

    private static final String TAG = GroupListSearchActivity.class.getSimpleName();
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Handed to the adapter at construction and later refilled in place, never reassigned. The
     * click handler indexes it by adapter position, so its order must match the rows.
     */
    private List<Group> list = new ArrayList<>();
    private GroupSearchAdapter adapter = new GroupSearchAdapter(list);
    /**
     * Created during field initialization, with this activity as its view, before onCreate runs.
     */
    private GroupListSearchPresenter presenter = new GroupListSearchPresenter(this);
    /**
     * -1 when the screen is opened through start(Context). The presenter sends that as a null
     * type.
     */
    private int type;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GroupListSearchActivity.class));
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, GroupListSearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes list directly with the adapter position.
                Group group = list.get(position);
                // When ActionHelper.isAction returns true for GROUP_JOIN, a tap opens the team
                // chat. Otherwise it opens the detail screen for that group id.
                if (ActionHelper.isAction("GROUP_JOIN")) {
                    SessionHelper.startTeamSession(GroupListSearchActivity.this, group.getTid());
                } else {
                    GroupDetailActivity.start(GroupListSearchActivity.this, group.getTid());
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires on every edit, deletions included. Example: typing "a" then "b" sends "a"
                // and then "ab". If the reply for "a" arrives last, getGrouplistSuccess drops it
                // because the box now reads "ab".
                presenter.getGrouplist(editable.toString(), type);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_search);
        // Binding must come before init, which sets listeners on the bound views.
        ButterKnife.bind(this);
        init();
        // The watcher reads type only on later edits, so setting it after init still gives every
        // query this value.
        type = getIntent().getIntExtra("type", -1);
        // Loads results for whatever the box holds when the screen opens, before any edit.
        presenter.getGrouplist(et_search.getText().toString(), type);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void getGrouplistSuccess(String keyword, List<Group> groupList) {
        // A response for a keyword that is no longer in the search box is out of date.
        if (!et_search.getText().toString().equals(keyword)) {
            return;
        }
        list.clear();
        list.addAll(groupList);
        // The list was changed in place, so the adapter is told to redraw all rows.
        adapter.notifyDataSetChanged();
        // This is the keyword the request was made with. Highlighting therefore matches the
        // results on screen.
        adapter.setKeyword(keyword);
    }
}
