/*
 * Shows the groups of one type in a list and opens a group's team chat when a row is tapped. The
 * type comes in as an intent extra. It picks the toolbar title, goes to the presenter's first load
 * (made with an empty keyword) and is handed on to the search screen. Results come back through
 * getGrouplistSuccess, which replaces the adapter's data with the returned list.
 */
package com.galrevel.serviceclient.module.group;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.GroupAdapter;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.im.session.SessionHelper;
import com.galrevel.serviceclient.model.Group;
import com.galrevel.serviceclient.module.session.TeamMessageDefaultActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends ProgressActivity<GroupListSearchPresenter> implements GroupListSearchContract.IGroupListSearchView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Set from the "type" extra in initData. It is -1 when the extra is absent, and the presenter
     * sends that as a null type.
     */
    private int type;
    private GroupAdapter adapter;

    /**
     * GroupListFragment passes 1 from its past-due row and 2 from its "my" row. Any other value
     * gets the generic title in initData.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, GroupListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_group_list;
    }

    @Override
    protected void initView() {
        // Starts empty. getGrouplistSuccess writes into this adapter, so it must exist before a
        // result arrives.
        adapter = new GroupAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter shadows the field, so this reads the row from
                // the adapter that raised the click.
                Group group = (Group) adapter.getData().get(position);
                TeamMessageDefaultActivity.start(GroupListActivity.this, group.getTid(), SessionHelper.getTeamCustomization(), null, null);
            }
        });
    }

    @Override
    protected void initData() {
        int intExtra = getIntent().getIntExtra("type", -1);
        type = intExtra;
        if (intExtra == 1) {
            setToolbarTitle("过期客户群");
        } else if (intExtra == 2) {
            setToolbarTitle("我的群聊");
        } else {
            setToolbarTitle("群聊");
        }
        // The first load sends an empty keyword together with the type read above.
        presenter.getGrouplist("", type);
    }

    @Override
    protected void onLoad() {

    }

    @Override
    protected GroupListSearchPresenter createPresenter() {
        return new GroupListSearchPresenter(this);
    }

    @Override
    public void getGrouplistSuccess(String keyword, List<Group> groupList) {
        // The keyword is not checked here, so each reply replaces the whole list.
        adapter.setData(groupList);
    }

    @OnClick({R.id.vg_search})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.vg_search) {
            // Passing the type on makes the search screen send the same type value with every
            // query.
            GroupListSearchActivity.start(this, type);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String message) {

    }
}
