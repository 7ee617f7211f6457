/*
 * Shows one user's visit records as a paged list that can be pulled to refresh, filtered by the
 * area and date range passed in the launching intent. initData reads the extras and requests page
 * 1. onLoad sends each page request of 15 rows through the presenter, and its success callback
 * hands the groups to the inherited onLoadSuccess. The map icon opens the statistics map screen
 * with the same filters.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.VisitRecordPersonalGroupAdapter;
import com.galrevel.serviceclient.base.ListActivity;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.model.VisitRecordPersonal;
import com.galrevel.serviceclient.utils.StringUtil;

public class VisitRecordPersonalListActivity extends ListActivity<VisitRecordPersonalGroupAdapter, VisitRecordPersonal.GroupsBean, VisitRecordPersonalPresenter> implements VisitRecordPersonalContract.IView
{
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;

    private long   userId;
    private String userName;

    /**
     * -1 means no area filter; the presenter turns any negative id into null before sending the
     * request.
     */
    private long provinceId = -1L;
    private long cityId     = -1L;
    private long districtId = -1L;

    private String startDate;
    private String endDate;

    /**
     * Packs every filter under the extra keys that initData reads back, so the key strings in both
     * places must match.
     */
    public static void start(Context context, long userId, String userName, long provinceId, long cityId, long districtId, String startDate, String endDate)
    {
        Intent intent = new Intent(context, VisitRecordPersonalListActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);

        intent.putExtra("provinceId", provinceId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("districtId", districtId);

        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);

        context.startActivity(intent);
    }

    @Override
    protected VisitRecordPersonalGroupAdapter onCreateAdapter()
    {
        return new VisitRecordPersonalGroupAdapter(list);
    }

    @Override
    public void onLoad(Integer page)
    {
        // Page size is fixed at 15; page is 1 on the first load and on refresh.
        presenter.getVisitRecordPersonalList(userId, page, 15, provinceId, cityId, districtId, startDate, endDate);
    }

    @Override
    protected void initView()
    {
        super.initView();

        swipeRefreshLayout.setColorSchemeResources(Constant.SWIPE_REFRESH_LAYOUT_COLORS);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Pulling to refresh restarts from the first page.
                onLoad(1);
            }
        });
    }

    @Override
    protected void initData()
    {
        // A missing userId defaults to 0 here, while the map screen defaults it to -1.
        userId = getIntent().getLongExtra("userId", 0);
        userName = getIntent().getStringExtra("userName");

        if (!StringUtil.isEmpty(userName))
        {
            // The title is replaced only when a name was passed; otherwise it is left as is.
            setToolbarTitle(userName + "拜访列表");
        }

        provinceId = getIntent().getLongExtra("provinceId", -1L);
        cityId = getIntent().getLongExtra("cityId", -1L);
        districtId = getIntent().getLongExtra("districtId", -1L);

        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");

        // The filters must be read before this first load, because onLoad takes them from the
        // fields.
        onLoad(1);
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.activity_visit_record_personal_list;
    }

    @Override
    protected VisitRecordPersonalPresenter createPresenter()
    {
        return new VisitRecordPersonalPresenter(this);
    }

    @Override
    public void getVisitRecordPersonalListSucceed(int pageNo, VisitRecordPersonal visitRecordPersonal)
    {
        onLoadSuccess(pageNo, visitRecordPersonal.getGroups());
    }

    @Override
    public void showLoading(String msg)
    {
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading()
    {
        // Stops the swipe spinner when the load was started by a pull, then closes any dialog.
        if (swipeRefreshLayout.isRefreshing())
        {
            swipeRefreshLayout.setRefreshing(false);
        }

        hideLoadingDialog();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {

    }

    @OnClick(R.id.iv_map)
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_map:
                // The map screen receives the same filters, so it plots the same records.
                VisitRecordPersonalStatisticsMapActivity.start(this, userId, userName, provinceId, cityId, districtId, startDate, endDate);
                break;
        }
    }
}
