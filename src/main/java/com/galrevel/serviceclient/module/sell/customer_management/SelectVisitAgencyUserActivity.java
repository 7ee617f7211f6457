/*
 * Drills down through levels of agency users until a row of type 7 is chosen, then either assigns
 * that user to the client or hands it to the visit-record screen. start passes the client id, a
 * query id and type, and the visit-record flag as extras. initData reads these and loads page 1. A
 * tap on any other row starts another instance of this activity, filtered by that row's id and
 * type, so each level is a separate screen. The assign path calls presenter.agentUser, and
 * agentUserSucceed shows a toast, posts REFRESH_MY_CUSTOMER and closes the screen by class.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.SelectAgencyUserAdapter;
import com.galrevel.serviceclient.base.ListActivity;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.model.AgencyUser;
import com.galrevel.serviceclient.utils.ToastUtils;

import java.util.List;

public class SelectVisitAgencyUserActivity extends ListActivity<SelectAgencyUserAdapter, AgencyUser.RecordsBean, SelectVisitAgencyUserPresenter> implements SelectVisitAgencyUserContract.IView {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Null until the search button is pressed, so the first loads send a null keyword.
     */
    private String mKeyword;
    /**
     * The -1 defaults are replaced in initData. userId and type stay negative when the extras are
     * missing, and onLoad then sends them as null.
     */
    private long clientId = -1;
    private long userId = -1;
    private int type = -1;
    private int itemType = -1;
    private long selectUserId = -1;
    /**
     * 是否拜访记录界面选择代表
     */
    private boolean isVisitRecord = false;

    /**
     * 启动代理人选择操作
     *
     * @param activity      启动页面
     * @param clientId      客户id
     * @param queryId       列表查询id
     * @param type          列表查询type
     * @param isVisitRecord 是否拜记录界面选择代表操作
     */
    public static void start(Activity activity, long clientId, long queryId, int type, boolean isVisitRecord) {
        Intent intent = new Intent(activity, SelectVisitAgencyUserActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("userId", queryId);
        intent.putExtra("type", type);
        intent.putExtra("isVisitRecord", isVisitRecord);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_visit_agency_user;
    }

    @Override
    protected String setToolbarTitle() {
        return "";
    }

    @Override
    protected SelectAgencyUserAdapter onCreateAdapter() {
        return new SelectAgencyUserAdapter(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        AgencyUser.RecordsBean entity = adapter.getItem(position);
        // Rows of type 7 end the drill-down; any other type opens a nested level filtered by that
        // row.
        if (entity.getType() == 7) {
            // In visit-record mode the chosen entity is not assigned here; it is posted as a
            // notice for the visit-record screen to add to its list.
            if (isVisitRecord) {//若是拜访记录界面的选择，则点击最后一个代表，发通知给拜访记录界面添加列表数据，然后finish此页面
                NoticeManager.sendNotice("ADD_VISIT_RECORD_COLLEAGUE", entity);
                ActivityUtils.finishActivity(SelectVisitAgencyUserActivity.class);
            } else {
                presenter.agentUser(clientId, entity.getId());
            }
        } else {
            // The new instance gets the row's id as its query id and the row's type, for example
            // id 42 and type 3 give the filters 42 and 3.
            start(this, clientId, entity.getId(), entity.getType(), isVisitRecord);
            // This level also reloads page 1 while the nested screen opens on top.
            onLoad(1);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout.setColorSchemeResources(Constant.SWIPE_REFRESH_LAYOUT_COLORS);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 with the current keyword and filters.
                onLoad(1);
            }
        });
    }

    @Override
    protected void initData() {
        // A missing clientId becomes 0, not the field's -1 default.
        clientId = getIntent().getLongExtra("clientId", 0L);
        // The -1 defaults keep a launch without filters negative, so onLoad sends null and the
        // top-level list is requested.
        userId = getIntent().getLongExtra("userId", -1);
        type = getIntent().getIntExtra("type", -1);
        isVisitRecord = getIntent().getBooleanExtra("isVisitRecord", false);
        onLoad(1);
    }

    @Override
    protected SelectVisitAgencyUserPresenter createPresenter() {
        return new SelectVisitAgencyUserPresenter(this);
    }

    @Override
    public void onLoad(Integer pageNo) {
        // Negative ids become null: userId -1 and type -1 send null and null, while userId 42 and
        // type 3 send 42 and 3. Page size is fixed at 15.
        presenter.getAgentUserList(isVisitRecord, pageNo, 15, mKeyword, userId < 0 ? null : userId, type < 0 ? null : type);
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_search) {
            // An empty field sends "" rather than null, so after any search the keyword is never
            // null again.
            mKeyword = etSearch.getText().toString();
            onLoad(1);
        }
    }


    @Override
    public void getAgentUserListSucceed(int pageNo, List<AgencyUser.RecordsBean> records) {
        onLoadSuccess(pageNo, records);
    }

    @Override
    public void agentUserSucceed(String msg) {
        // The server message is ignored; a fixed toast is shown.
        ToastUtils.show("分配代理人成功");
        // 刷新我的客户列表
        NoticeManager.sendEmptyNotice("REFRESH_MY_CUSTOMER");
        ActivityUtils.finishActivity(SelectVisitAgencyUserActivity.class);
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        // The spinner may have been started by pull-to-refresh, so it is stopped here along with
        // the loading dialog.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        hideLoadingDialog();
    }
}
