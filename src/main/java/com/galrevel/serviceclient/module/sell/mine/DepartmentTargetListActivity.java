/*
 * Lists department targets grouped into groups in a paged, pull-to-refresh list, headed by the
 * image and role text passed to start. Pages of 15 are requested through
 * DepartmentTargetListPresenter, and getListSucceed hands each page to onLoadSuccess, which
 * replaces the list on page 1 and appends later pages. The adapter's edit and delete buttons call
 * modify and delete on the presenter. Each success, a pull-to-refresh, and an OK result for
 * request code 1011 all reload from page 1. A "新增" menu item opens AddDepartmentTargetActivity
 * with the same head URL and role.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.DepartmentTargetChildAdapter;
import com.galrevel.serviceclient.adapter.DepartmentTargetGroupAdapter;
import com.galrevel.serviceclient.base.ListActivity;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.entity.ModifyDepartmentTargetEntity;
import com.galrevel.serviceclient.model.DepartmentTargetGroup;
import com.galrevel.serviceclient.utils.ImageLoader;
import com.galrevel.serviceclient.utils.StringUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description: 部门目标
 */
public class DepartmentTargetListActivity extends ListActivity<DepartmentTargetGroupAdapter, DepartmentTargetGroup.GroupsBean, DepartmentTargetListPresenter> implements DepartmentTargetListContract.IView {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    private String headUrl;
    private Integer page = 1;
    private String rolePO;

    /**
     * Both extras are read back in initData; if either is empty, the default head image or an
     * empty name is shown.
     */
    public static void start(Activity activity, String headUrl, String rolePO) {
        Intent intent = new Intent(activity, DepartmentTargetListActivity.class);
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("rolePO", rolePO);
        activity.startActivity(intent);
    }

    @Override
    protected String setToolbarTitle() {
        return "目标设定";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_department_target_list;
    }

    @Override
    protected DepartmentTargetGroupAdapter onCreateAdapter() {
        return new DepartmentTargetGroupAdapter(list);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu is rebuilt on every prepare, and clear keeps the add item from being added
        // twice.
        menu.clear();
        menu.add(0, 0, 0, "新增").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case 0:
                AddDepartmentTargetActivity.start(this, headUrl, rolePO);
                break;
        }
        // Every item, including id 0, is also passed to the base handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoad(Integer pageNo) {
        // Page size is fixed at 15, the same number onLoadSuccess compares against to decide
        // whether more pages exist.
        presenter.getList(pageNo, 15);
    }

    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout.setColorSchemeResources(Constant.SWIPE_REFRESH_LAYOUT_COLORS);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onLoad(1);
            }
        });
        adapter.setListener(new DepartmentTargetChildAdapter.OnButtonOnClickListener() {
            @Override
            public void edit(long id, double value) {
                // A single edit is sent as a one-element batch holding the target's id and new
                // value.
                presenter.modify(new ModifyDepartmentTargetEntity(Arrays.asList(new ModifyDepartmentTargetEntity.ListBean(id, value))));
            }

            @Override
            public void delete(long id) {
                presenter.delete(id);
            }
        });
    }

    @Override
    protected void initData() {
        headUrl = getIntent().getStringExtra("headUrl");
        rolePO = getIntent().getStringExtra("rolePO");
        if (StringUtil.isEmpty(headUrl)) {
            ivHead.setImageResource(R.drawable.ic_common_head_default);
        } else {
            ImageLoader.getInstance().load(headUrl).into(ivHead);
        }
        tvName.setText(StringUtil.isEmpty(rolePO) ? "" : rolePO);
        onLoad(1);
    }

    @Override
    protected DepartmentTargetListPresenter createPresenter() {
        return new DepartmentTargetListPresenter(this);
    }

    @Override
    protected void onLoadSuccess(Integer page, List<DepartmentTargetGroup.GroupsBean> list) {
        this.page = page;
        if (list != null) {
            // Page 1 replaces the list and later pages append; a null list leaves the rows and the
            // load-more state untouched.
            if (page == 1) {
                this.list.clear();
            }
            if (this.list != null) {
                this.list.addAll(list);
            }
            adapter.notifyDataSetChanged();
            // The listener is set again after each success and captures this response's page, so
            // the next request is page + 1; e.g. after page 2 it asks for page 3.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    DepartmentTargetListActivity.this.page = page + 1;
                    onLoad(DepartmentTargetListActivity.this.page);
                }
            }, recyclerView);
            // 开启加载更多
            adapter.setEnableLoadMore(true);
            // The end check counts inner items across the page's groups, not the groups
            // themselves. Groups with 5, 6 and 2 items sum to 13, which is below 15, so
            // loadMoreEnd stops paging; 15 or more keeps load-more open.
            List<Object> lists = new ArrayList<>();
            for (DepartmentTargetGroup.GroupsBean entity : list) {
                if (entity.getInfList() != null) {
                    lists.addAll(entity.getInfList());
                }
            }
            if (lists.size() >= 15) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void getListSucceed(int pageNo, DepartmentTargetGroup entity) {
        if (entity == null) {
            return;
        }
        // A null response is ignored here, so only hideLoading stops the refresh indicator.
        onLoadSuccess(pageNo, entity.getGroups());
    }

    @Override
    public void modifySuccess() {
        ToastUtils.show("修改成功");
        // Reloads from page 1 so the changed value is shown; deleteSuccess below does the same
        // after a delete.
        onLoad(1);
    }

    @Override
    public void deleteSuccess() {
        ToastUtils.show("删除成功");
        onLoad(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // An OK result for request code 1011 reloads from page 1; other codes and
                // cancelled results change nothing.
                case 1011:
                    onLoad(1);
                    break;
            }
        }
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        // One call ends both a pull-to-refresh spinner and the loading dialog, whichever the
        // request started.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        hideLoadingDialog();
    }
}
