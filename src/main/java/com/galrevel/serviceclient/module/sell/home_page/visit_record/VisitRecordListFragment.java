/*
 * Shows a paged list of visit records, either the user's own or others', chosen by the type
 * argument. onLoad sends each page request to the presenter with the stored filters and a page
 * size of 15. Results come back through getVisitRecordListSucceed into the base list handling.
 * search replaces the filters and reloads from page 1. A REFRESH_MY_VISIT_RECORD notice also
 * reloads, but only for the MY_RECORD list.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.VisitRecordAdapter;
import com.galrevel.serviceclient.base.ListFragment;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.model.VisitRecord;

import java.util.List;

public class VisitRecordListFragment extends ListFragment<VisitRecordAdapter, VisitRecord.RecordsBean, VisitRecordListPresenter> implements VisitRecordListContract.IView, NoticeManager.Notice {
    /**
     * Values for type. Any value other than MY_RECORD is treated as others' records, both in
     * onItemClick and in the presenter.
     */
    public static final int MY_RECORD = 0;
    public static final int OTHER_RECORD = 1;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private int type = MY_RECORD;

    /**
     * -1 means no filter; the presenter sends negative ids as null.
     */
    private long organizationId = -1;
    private int organizationType = -1;
    private long provinceId = -1;
    private long cityId = -1;
    private long districtId = -1;
    private String startDate;
    private String endDate;

    public int getType() {
        return type;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and removed in onDestroyView, so notices arrive only while the view
        // exists.
        NoticeManager.registerNotice(this, "REFRESH_MY_VISIT_RECORD");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NoticeManager.removeNotice(this, "REFRESH_MY_VISIT_RECORD");
    }

    @Override
    protected VisitRecordAdapter onCreateAdapter() {
        return new VisitRecordAdapter(list, type);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Read before the base initView, since onCreateAdapter and onItemClick use type. The
        // fragment must be created with arguments, because a null getArguments() fails here.
        type = getArguments().getInt("type", MY_RECORD);
        super.initView();
        swipeRefreshLayout.setColorSchemeResources(Constant.SWIPE_REFRESH_LAYOUT_COLORS);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        // Shows the spinner for the first load; hideLoading turns it off when the request ends.
        swipeRefreshLayout.setRefreshing(true);
        refreshList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VisitRecord.RecordsBean recordsBean = (VisitRecord.RecordsBean) adapter.getData().get(position);
        // Own records open the detail screen for the record id with false. Other records open the
        // track list for that id and the record's trueName.
        if (type == MY_RECORD) {
            VisitRecordDetailActivity.start(getActivity(), recordsBean.getId(), false);
        } else {
            VisitRecordTrackListActivity.start(getActivity()
                            , recordsBean.getId()
                            , ((VisitRecord.RecordsBean) adapter.getData().get(position)).getTrueName()
            );
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.common_swipe_refresh_list;
    }

    @Override
    public View getEmptyView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty_withe, null);
    }

    @Override
    protected VisitRecordListPresenter createPresenter() {
        return new VisitRecordListPresenter(this);
    }

    /**
     * The filters stay in effect for later refreshes and page loads until search is called again.
     */
    public void search(long organizationId, int organizationType, long provinceId, long cityId, long districtId, String startDate, String endDate) {
        this.organizationId = organizationId;
        this.organizationType = organizationType;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.startDate = startDate;
        this.endDate = endDate;
        refreshList();
    }

    @Override
    public void getVisitRecordListSucceed(int page, List<VisitRecord.RecordsBean> l) {
        onLoadSuccess(page, l);
    }

    public void refreshList() {
        // Page numbering starts at 1.
        onLoad(1);
    }

    @Override
    public void onLoad(Integer page) {
        presenter.getVisitRecordList(page, 15, type, organizationId, organizationType, provinceId, cityId, districtId, startDate, endDate);
    }

    @Override
    public void hideLoading() {
        // Stops the spinner only if it is showing, as after a pull-to-refresh or the first load.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onNotice(String noticeName, Object value) {
        // Lists of others' records ignore this notice.
        if ("REFRESH_MY_VISIT_RECORD".equals(noticeName) && type == MY_RECORD) {
            refreshList();
        }
    }
}
