/*
 * Shows a paged, pull-to-refresh list of visit-operator records of one kind, MY_RECORD or
 * OTHER_RECORD, chosen by the "type" argument, and opens a record's file on tap. New filters from
 * search, a swipe, or a REFRESH_OPERATOR_RECORD notice all reload from page 1 through onLoad,
 * which asks the presenter for 15 records. The presenter answers through
 * getVisitRecordListSucceed, which passes the page and records to the base list handling. Tapping
 * an item opens the downloaded copy of its file, downloading it first when absent.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.VisitOperatorRecordAdapter;
import com.galrevel.serviceclient.base.ListFragment;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.model.VisitOperatorRecord;
import com.galrevel.serviceclient.module.common.FileReadActivity;
import com.galrevel.serviceclient.utils.DownloadUtils;
import com.galrevel.serviceclient.utils.PDFUtil;

import java.io.File;
import java.util.List;

public class VisitOperatorRecordListFragment extends ListFragment<VisitOperatorRecordAdapter, VisitOperatorRecord.RecordsBean, VisitOperatorRecordListPresenter>
    implements VisitOperatorRecordListContract.IView, NoticeManager.Notice {
    public static final int MY_RECORD = 0;
    public static final int OTHER_RECORD = 1;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set once from the arguments in initView; it is passed to the adapter and decides which
     * request the presenter sends.
     */
    private int type = MY_RECORD;
    /**
     * -1 means no area filter: the presenter sends null for any negative id.
     */
    private long provinceId = -1;
    private long cityId = -1;
    private long districtId = -1;
    /**
     * Null until search sets them; null or empty dates are sent as null.
     */
    private String startDate;
    private String endDate;

    public int getType() {
        return type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and removed in onDestroyView, so notices reach the fragment only while
        // it has a view to refresh.
        NoticeManager.registerNotice(this, "REFRESH_OPERATOR_RECORD");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        NoticeManager.removeNotice(this, "REFRESH_OPERATOR_RECORD");
        super.onDestroyView();
    }

    @Override
    protected VisitOperatorRecordAdapter onCreateAdapter() {
        return new VisitOperatorRecordAdapter(list, type);
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null or this throws. type is read before super.initView() so
        // that, if the base setup creates the adapter, onCreateAdapter already sees it.
        type = getArguments().getInt("type", MY_RECORD);
        super.initView();

        swipeRefreshLayout.setColorSchemeResources(Constant.SWIPE_REFRESH_LAYOUT_COLORS);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        refreshList();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.common_swipe_refresh_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected VisitOperatorRecordListPresenter createPresenter() {
        return new VisitOperatorRecordListPresenter(this);
    }

    /**
     * Stores the filters and reloads from page 1; pass -1 for an area id and null or an empty
     * string for a date to drop that filter.
     */
    public void search(long provinceId, long cityId, long districtId, String startDate, String endDate) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.startDate = startDate;
        this.endDate = endDate;
        refreshList();
    }

    @Override
    public void getVisitRecordListSucceed(int page, List<VisitOperatorRecord.RecordsBean> data) {
        onLoadSuccess(page, data);
    }

    public void refreshList() {
        onLoad(1);
    }

    @Override
    public void onLoad(Integer page) {
        // Page size is fixed at 15 and every stored filter goes with each page, so later pages
        // keep the filters of the last search.
        presenter.getVisitRecordList(page, 15, type, provinceId, cityId, districtId, startDate, endDate);
    }

    @Override
    public void hideLoading() {
        // Only the swipe spinner is stopped here; the guard skips the call when no refresh is
        // showing.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onNotice(String key, Object value) {
        // Only the MY_RECORD list reacts; an OTHER_RECORD list ignores the notice even though both
        // register for it.
        if (type == MY_RECORD && key.equals("REFRESH_OPERATOR_RECORD")) {
            // 刷新
            refreshList();
        }
    }

    @Override
    public View getEmptyView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty_withe, null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VisitOperatorRecord.RecordsBean item = this.adapter.getItem(position);
        String localName;
        // 判断文件是否已经存在
        if (DownloadUtils.isHaveDownloadByUrl(item.getOperationFileUrl())) {
            localName = DownloadUtils.getDownFilePath(item.getOperationFileUrl());
            FileReadActivity.start(getActivity(), localName);
        } else {
            // Suffix runs from the last dot of the last path segment, lowercased: "report.v2.PDF" gives
            // ".pdf", and no dot gives "". It becomes the ending of the local file name.
            String type = PDFUtil.getFileType(Uri.parse(item.getOperationFileUrl()).getLastPathSegment());
            // The local type above shadows the record-type field. With type "pdf", user name "u"
            // and id 7, the saved name is the user name, the fixed text, "7" and ".pdf" joined.
            String suffix = type.isEmpty() ? "" : "." + type;
            // 如果不存在，就要去下载文件
            DownloadUtils.download(getActivity(), item.getOperationFileUrl(), item.getUserName() + "拜访运营商记录" + item.getId() + suffix, new DownloadUtils.FileDownLoadListener() {
                @Override
                public void onDownLoadSuccess(File file) {
                    // Opens the path of the file the download reports, not a cached path looked up
                    // beforehand.
                    FileReadActivity.start(getActivity(), file.getPath());
                }
            });
        }
    }
}
