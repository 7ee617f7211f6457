/*
 * Shows one group's saler list in a five-column grid, reusing the member list layout. onCreate
 * calls onLoad, which asks GroupSalerListPresenter for the list by tid. The result replaces the
 * grid's contents, and tapping a tile opens that person's contact details.
 */
package com.galrevel.serviceclient.module.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.GroupSalerAdapter;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.model.GroupMemberInfo;
import com.galrevel.serviceclient.module.contact.ContactDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupSalerListActivity extends ProgressActivity<GroupSalerListPresenter> implements GroupSalerListContract.IGroupSalerListView {

    private static final String TAG = GroupSalerListActivity.class.getSimpleName();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_commit)
    Button btnCommit;


    private String tid;

    private List<GroupMemberInfo> list_saler = new ArrayList<>();

    /**
     * The adapter is built over list_saler itself, so updates must change that list in place and
     * then notify the adapter.
     */
    private GroupSalerAdapter adapter_saler = new GroupSalerAdapter(list_saler);

    /**
     * Starts the screen without expecting a result. initView reads the "ID" extra as tid.
     */
    public static void start(Activity activity, String tid) {
        Intent intent = new Intent(activity, GroupSalerListActivity.class);
        intent.putExtra("ID", tid);
        activity.startActivity(intent);
    }

    @Override
    protected void onLoad() {
        presenter.findImGroupSale(tid);
    }

    @Override
    protected void initView() {
        tid = getIntent().getStringExtra("ID");

        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(adapter_saler);

        adapter_saler.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the member's own team nick, where the member grid passes the team name.
                ContactDetailActivity.start(GroupSalerListActivity.this, list_saler.get(position).getAccount(), list_saler.get(position).getTeamNick());
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_group_member_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the list request after super.onCreate. It needs tid, which initView reads from
        // the intent.
        onLoad();
    }

    @Override
    protected GroupSalerListPresenter createPresenter() {
        return new GroupSalerListPresenter(this);
    }

    @Override
    protected String setToolbarTitle() {
        return "群聊信息";
    }

    @Override
    public void updateTeamSaler(List<GroupMemberInfo> data) {
        // Replaces the whole grid with the server's list; an empty list clears it.
        list_saler.clear();
        list_saler.addAll(data);
        adapter_saler.notifyDataSetChanged();
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
