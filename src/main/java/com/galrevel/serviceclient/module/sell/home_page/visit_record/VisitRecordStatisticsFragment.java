/*
 * Shows visit statistics for one organization level, split into a visited tab and an unvisited
 * tab, with a slide-in filter panel for a date range, province/city/district and a drill-down
 * chain of departments. initData sets today's date and asks the presenter for the statistics and
 * for the first department level. The presenter's succeed callbacks either rebuild visitList and
 * unVisitList or extend the department chain, and formatUI then pushes the list for the chosen tab
 * into the adapter. Filter choices only change fields and labels until the done button re-runs the
 * query with them. Row taps and the map button open other screens and pass the same filter fields
 * along.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.DepartmentSelectAdapter;
import com.galrevel.serviceclient.adapter.VisitRecordStatisticsAdapter;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.ListFragment;
import com.galrevel.serviceclient.entity.IdName;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.model.OrganizationDepartment;
import com.galrevel.serviceclient.model.VisitRecordAddress;
import com.galrevel.serviceclient.model.VisitRecordStatistics;
import com.galrevel.serviceclient.utils.AnimationUtil;
import com.galrevel.serviceclient.utils.TimeUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.pop.PopTextSelection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VisitRecordStatisticsFragment extends ListFragment<VisitRecordStatisticsAdapter, VisitRecordStatistics.ListBean, VisitRecordStatisticsPresenter> implements VisitRecordStatisticsContract.IView {
    @BindView(R.id.iv_visit_triangle)
    ImageView ivVisitTriangle;
    @BindView(R.id.tv_visit)
    TextView tvVisit;
    @BindView(R.id.tv_visit_title)
    TextView tvVisitTitle;
    @BindView(R.id.iv_un_visit_triangle)
    ImageView ivUnVisitTriangle;
    @BindView(R.id.tv_un_visit)
    TextView tvUnVisit;
    @BindView(R.id.tv_un_visit_title)
    TextView tvUnVisitTitle;
    @BindView(R.id.iv_map)
    ImageView ivMap;

    @BindView(R.id.dialog_bg)
    RelativeLayout dialogBg;
    @BindView(R.id.ll_department)
    LinearLayout llDepartment;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.search_dialog)
    LinearLayout searchDialog;

    /**
     * Row lists for the two tabs; both are cleared and refilled on every statistics result, and
     * formatUI hands one of them to the adapter.
     */
    private List<VisitRecordStatistics.ListBean> visitList = new ArrayList<>();
    private List<VisitRecordStatistics.ListBean> unVisitList = new ArrayList<>();

    /**
     * Filter state sent with every query; -1 means no department or region chosen, which is how
     * the "> -1" and "< 0" checks below treat it.
     */
    private long mOrganizationId = -1;
    private int mOrganizationType = -1;
    private long mProvinceId = -1;
    private long mCityId = -1;
    private long mDistrictId = -1;
    /**
     * Date filters as yyyy-MM-dd text; reset and a newly picked start date set the end text to an
     * empty string.
     */
    private String mStartTimeStr;
    private String mEndTimeStr;
    /**
     * Dates backing the time picker; null makes the picker open on today.
     */
    private Date mStartTimeDate = new Date();
    private Date mEndTimeDate = new Date();

    /**
     * Selected tab: 0 for the ll_visit tab, 1 for the ll_un_visit tab, set only in onClick.
     */
    private int index = 0;
    /**
     * Organization reported by the last result, used by the adapter's map callback, unlike the map
     * button, which uses the filter's mOrganizationId.
     */
    private long currOrganizationId = -1;
    private int currOrganizationType = -1;
    /**
     * Copied from the last result; formatUI uses it to decide whether the unvisited tab gets the
     * four-column grid.
     */
    private boolean isDetailPage;
    protected RecyclerView.LayoutManager layoutManager2;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_visit_record_statistics;
    }

    @Override
    protected VisitRecordStatisticsAdapter onCreateAdapter() {
        return new VisitRecordStatisticsAdapter(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the fragment's own adapter; item types 1 and 2 (team rows of either
        // tab) open another statistics screen for that organization with the current tab, type 3
        // opens the personal list, and other types do nothing here.
        int itemType = this.adapter.getData().get(position).getItemType();
        if (itemType == 1 || itemType == 2) {
            //  团队统计
            VisitRecordStatisticsActivity.start(getActivity(), index
                    , this.adapter.getData().get(position).getId()
                    , this.adapter.getData().get(position).getType()
                    , this.adapter.getData().get(position).getName()
                    , mProvinceId, mCityId, mDistrictId
                    , mStartTimeStr, mEndTimeStr);
        } else if (itemType == 3) {
            //  个人细分
            VisitRecordPersonalListActivity.start(getActivity()
                    , this.adapter.getData().get(position).getId()
                    , this.adapter.getData().get(position).getName()
                    , mProvinceId, mCityId, mDistrictId
                    , mStartTimeStr, mEndTimeStr);
        }
    }

    @Override
    protected void initData() {
        // Child rows inside the grouped entries report taps through this listener, so they open
        // the personal list with the same filters as a type 3 row.
        adapter.setListener(new VisitRecordStatisticsAdapter.OnChildItemClickListener() {
            @Override
            public void onItemClick(long id, String name) {
                VisitRecordPersonalListActivity.start(getActivity()
                        , id
                        , name
                        , mProvinceId, mCityId, mDistrictId
                        , mStartTimeStr, mEndTimeStr);
            }

            @Override
            public void toMap() {
                //  进入地图
                VisitRecordTeamStatisticsMapActivity.start(getActivity()
                        , currOrganizationId
                        , currOrganizationType
                        , mProvinceId, mCityId, mDistrictId
                        , mStartTimeStr, mEndTimeStr);
            }
        });
        // 第一次默认今天
        mEndTimeStr = mStartTimeStr = TimeUtil.dateToString(new Date(), "yyyy-MM-dd");
        // Four-column grid used only for the unvisited tab of a detail-level result; see formatUI.
        layoutManager2 = (new GridLayoutManager(getActivity(), 4));
        // The first query uses today for both dates and -1 for every id. The department request's
        // result builds the filter panel, and it must arrive before any next-level result, since
        // initSearchDialog is where departmentSelectAdapter is created.
        presenter.getVisitRecordStatistics(mOrganizationId, mOrganizationType, mProvinceId, mCityId, mDistrictId, mStartTimeStr, mEndTimeStr);
        presenter.getFirstOrganizationList();
    }

    @Override
    public View getEmptyView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty_withe, null);
    }

    @Override
    protected VisitRecordStatisticsPresenter createPresenter() {
        return new VisitRecordStatisticsPresenter(this);
    }

    @Override
    public void getVisitRecordStatisticsSucceed(VisitRecordStatistics result) {
        // A null result or list leaves the counters, the tab lists and the screen unchanged.
        if (result != null && result.getList() != null) {
            currOrganizationId = result.getCurrOrganizationId();
            currOrganizationType = result.getCurrOrganizationType();
            visitList.clear();
            unVisitList.clear();
            // Non-detail level: each item of a type other than 11 becomes a team row in both tabs
            // (type 1 and type 2, each through ListBean.newInstance), while type-11 items are
            // split by visit count into one grouped entry per tab. Example: A (type 3), P (type
            // 11, 2 visits), Q (type 11, 0 visits) gives visitList [A as 1, group 5 holding P as
            // 3] and unVisitList [A as 2, group 6 holding Q as 4].
            if (!result.isIsDetailPage()) {
                // 非具体组织层级
                isDetailPage = false;
                List<VisitRecordStatistics.ListBean> visitChildList = new ArrayList<>();
                List<VisitRecordStatistics.ListBean> unVisitChildList = new ArrayList<>();
                for (VisitRecordStatistics.ListBean item : result.getList()) {
                    if (item.getType() != 11) {
                        // 非人员成员
                        VisitRecordStatistics.ListBean model = VisitRecordStatistics.ListBean.newInstance(item);
                        model.setItemType(1);
                        visitList.add(model);
                    } else {
                        if (item.getTotalVisitNum() > 0) {
                            VisitRecordStatistics.ListBean model = VisitRecordStatistics.ListBean.newInstance(item);
                            model.setItemType(3);
                            visitChildList.add(model);
                        }
                    }
                }
                // The grouped entry is added only when at least one type-11 item qualifies, so a
                // tab with no such people gets no empty group.
                if (visitChildList.size() > 0) {
                    VisitRecordStatistics.ListBean carefulBean = new VisitRecordStatistics.ListBean();
                    carefulBean.setItemType(5);
                    carefulBean.setList(visitChildList);
                    visitList.add(carefulBean);
                }

                for (VisitRecordStatistics.ListBean item : result.getList()) {
                    if (item.getType() != 11) {
                        // 非人员成员
                        VisitRecordStatistics.ListBean model = VisitRecordStatistics.ListBean.newInstance(item);
                        model.setItemType(2);
                        unVisitList.add(model);
                    } else {
                        if (item.getTotalVisitNum() == 0) {
                            VisitRecordStatistics.ListBean model = VisitRecordStatistics.ListBean.newInstance(item);
                            model.setItemType(4);
                            unVisitChildList.add(model);
                        }
                    }
                }
                if (unVisitChildList.size() > 0) {
                    VisitRecordStatistics.ListBean carefulBean = new VisitRecordStatistics.ListBean();
                    carefulBean.setItemType(6);
                    carefulBean.setList(unVisitChildList);
                    unVisitList.add(carefulBean);
                }
                // 团队统计显示地图
                ivMap.setVisibility(View.VISIBLE);
            } else {
                // 当前为具体组织
                isDetailPage = true;
                // Detail level: every item is a person row, split only by visit count, so a count
                // of 0 or below lands in the unvisited tab; items are retyped in place and added
                // as they are.
                for (VisitRecordStatistics.ListBean item : result.getList()) {
                    if (item.getTotalVisitNum() > 0) {
                        item.setItemType(3);
                        visitList.add(item);
                    } else {
                        item.setItemType(4);
                        unVisitList.add(item);
                    }
                }
            }
            // formatUI runs only after both lists are complete, so the current tab shows the new
            // data; loadMoreEnd then ends paging for this list.
            formatUI();
            adapter.loadMoreEnd();
            // The header counts come from the result's own totals, not from the list sizes.
            tvVisit.setText(String.valueOf(result.getHaveVisitUserNum()));
            tvUnVisit.setText(String.valueOf(result.getUnVisitUserNum()));
        }
    }

    /**
     * Public entry that slides in the filter panel.
     */
    public void onSearch() {
        showSearchDialog();
    }

    @Override
    public void getFirstOrganizationListSucceed(OrganizationDepartment result) {
        // An empty list stands in for a missing result, so the panel is still built, just without
        // the department section.
        List<OrganizationDepartment.ListBean> listBeans = new ArrayList<>();
        if (result != null && result.getList() != null) {
            listBeans = result.getList();
        }
        initSearchDialog(listBeans);
    }

    @Override
    public void getNextOrganizationListSucceed(OrganizationDepartment result) {
        // An empty or missing child list adds no row, so the chain stops at the chosen department.
        // Otherwise a blank placeholder row is appended to selectListBeans, and its options, with
        // an "all" entry (id -1) put first in the result's own list, are appended to
        // childListBeans at the same index.
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            List<OrganizationDepartment.ListBean> listBeans = result.getList();
            selectListBeans.add(new OrganizationDepartment.ListBean("", -1, -1));
            listBeans.add(0, new OrganizationDepartment.ListBean("全部", -1, -1));
            childListBeans.add(listBeans);
            departmentSelectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getAddressListSucceed(int type, VisitRecordAddress result) {
        // type echoes the second argument given to presenter.getAddressList (1 province, 2 city, 3
        // district); a null list is reported by showSelectProvinceOrCityDialog as a load failure.
        List<IdName> list = null;
        if (result != null) {
            list = result.getList();
        }
        // 这里其实不用判断集合是否null，自己进去做的
        showSelectProvinceOrCityDialog(type, list);
    }

    private void formatUI() {
        // Tab 0 highlights the visited header and shows the map button; tab 1 highlights the other
        // header and hides it. Each call swaps the adapter's data to the matching prebuilt list
        // rather than filtering again.
        if (index == 0) {
            // 到家
            tvVisit.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            tvVisitTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            ivVisitTriangle.setVisibility(View.VISIBLE);
            tvUnVisit.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_text_dark222));
            tvUnVisitTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_text_dark222));
            ivUnVisitTriangle.setVisibility(View.INVISIBLE);

            recyclerView.setLayoutManager(layoutManager);
            adapter.setNewData(visitList);
            ivMap.setVisibility(View.VISIBLE);
        } else if (index == 1) {// 未到家
            tvVisit.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_text_dark222));
            tvVisitTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_text_dark222));
            ivVisitTriangle.setVisibility(View.INVISIBLE);
            tvUnVisit.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            tvUnVisitTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            ivUnVisitTriangle.setVisibility(View.VISIBLE);

            // The grid is used only when a detail-level result has unvisited people; an empty
            // detail list or any team-level list keeps the base layoutManager.
            if (isDetailPage && unVisitList.size() != 0) {
                // 具体层级并且有数据
                recyclerView.setLayoutManager(layoutManager2);
            } else {
                recyclerView.setLayoutManager(layoutManager);
            }
            adapter.setNewData(unVisitList);
            ivMap.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading(String info) {
        showLoadingDialog(getActivity(), info);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @OnClick({R.id.ll_visit, R.id.ll_un_visit, R.id.iv_map
            , R.id.tv_done, R.id.tv_reset
            , R.id.dialog_bg, R.id.tv_province, R.id.tv_city
            , R.id.tv_district, R.id.tv_start_time, R.id.tv_end_time})
    public void onClick(View view) {
        // Filter controls only edit fields and labels; nothing is queried until tv_done.
        switch (view.getId()) {
            case R.id.ll_visit:
                index = 0;
                formatUI();
                break;
            case R.id.ll_un_visit:
                index = 1;
                formatUI();
                break;
            // The map button passes the filter's organization, which stays -1 until a department
            // is chosen.
            case R.id.iv_map:
                //  进入地图
                VisitRecordTeamStatisticsMapActivity.start(getActivity()
                        , mOrganizationId
                        , mOrganizationType
                        , mProvinceId, mCityId, mDistrictId
                        , mStartTimeStr, mEndTimeStr);
                break;
            case R.id.tv_done:
                // Runs the query with every current filter field, then slides the panel away; the
                // result callback rebuilds both tabs.
                presenter.getVisitRecordStatistics(mOrganizationId, mOrganizationType, mProvinceId, mCityId, mDistrictId, mStartTimeStr, mEndTimeStr);
                hideSearchDialog();
                break;
            case R.id.tv_reset:
                // 时间
                mStartTimeDate = null;
                mStartTimeStr = "";
                tvStartTime.setText("");
                mEndTimeDate = null;
                mEndTimeStr = "";
                tvEndTime.setText("");
                // 区域
                mProvinceId = -1;
                tvProvince.setText("");
                mCityId = -1;
                tvCity.setText("");
                mDistrictId = -1;
                tvDistrict.setText("");
                // 部门
                if (selectListBeans.size() > 0) {
                    selectListBeans.clear();
                    selectListBeans.add(new OrganizationDepartment.ListBean("", -1, -1));
                    while (childListBeans.size() > 1) {
                        childListBeans.remove(childListBeans.size() - 1);
                    }
                    // 重置只重置到第一层，组织id以及组织类型默认全部
                    mOrganizationId = -1;
                    mOrganizationType = -1;

                    departmentSelectAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.dialog_bg:
                hideSearchDialog();
                break;
            case R.id.tv_province:
                // -1 as parent asks for the top level; the 1, 2 and 3 passed here come back as
                // type in getAddressListSucceed.
                presenter.getAddressList(-1, 1);
                break;
            case R.id.tv_city:
                // City and district need their parents chosen first, because the parent id is what
                // the presenter queries with.
                if (mProvinceId < 0) {
                    ToastUtils.show("请先选择省份");
                    return;
                }
                presenter.getAddressList(mProvinceId, 2);
                break;
            case R.id.tv_district:
                if (mProvinceId < 0) {
                    ToastUtils.show("请先选择省份");
                    return;
                }
                if (mCityId < 0) {
                    ToastUtils.show("请先选择城市");
                    return;
                }
                presenter.getAddressList(mCityId, 3);
                break;
            case R.id.tv_start_time:
                showSelectTimeDialog(StartTime);
                break;
            case R.id.tv_end_time:
                showSelectTimeDialog(EndTime);
                break;
        }
    }

    ///// 弹窗逻辑
    private void initSearchDialog(List<OrganizationDepartment.ListBean> list) {
        // With no first-level departments, the department section is hidden and the chain stays
        // empty, so a later reset skips its department part. Otherwise row 0 starts blank and its
        // options get an "all" entry (id -1) in front.
        if (list.size() > 0) {
            llDepartment.setVisibility(View.VISIBLE);
            selectListBeans.add(new OrganizationDepartment.ListBean("", -1, -1));
            list.add(0, new OrganizationDepartment.ListBean("全部", -1, -1));
            childListBeans.add(list);
        } else {
            llDepartment.setVisibility(View.GONE);
        }
        // Fills the date labels with the text set in initData, today's date on the first call.
        tvStartTime.setText(mStartTimeStr);
        tvEndTime.setText(mEndTimeStr);

        // The adapter is built over selectListBeans itself, so adding or removing rows there and
        // calling notifyDataSetChanged redraws the chain.
        departmentSelectAdapter = new DepartmentSelectAdapter(selectListBeans);
        departmentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        departmentRecyclerView.setAdapter(departmentSelectAdapter);
        departmentSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position <= selectListBeans.size()) {
                    showSelectDepartmentDialog(position);
                }
            }
        });
    }

    private void showSelectDepartmentDialog(int position) {
        // A row without options opens nothing. The popup gets the row's options as "data", single
        // choice, and the row's current id as "ids" so it can mark it; an id of -1 (blank or
        // "all") sends no "ids".
        if (childListBeans.get(position) != null && childListBeans.get(position).size() != 0) {
            Bundle args = new Bundle();
            args.putSerializable("data", (Serializable) childListBeans.get(position));
            args.putBoolean("isSingle", true);
            long currId = departmentSelectAdapter.getItem(position).getId();
            if (currId > -1) {
                // 展示当前选择的部门
                List<Long> currIds = new ArrayList<>();
                currIds.add(currId);
                args.putSerializable("ids", (Serializable) currIds);
            }
            PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, args);
            popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
                @Override
                public void onEvent(List<SelectEntity> list) {
                    // Only the first selected entry is used, and it is cast back to the department
                    // type because the options passed in were departments.
                    OrganizationDepartment.ListBean bean = (OrganizationDepartment.ListBean) list.get(0);
                    departmentSelectAdapter.setData(position, bean);
                    // The rows in selectListBeans and the option lists in childListBeans stay
                    // index-aligned: childListBeans.get(i) holds the choices for row i. Changing a
                    // row above the last drops every deeper row from both lists. The chosen
                    // department's deeper options are then fetched, but only for a real id.
                    if (position + 1 < selectListBeans.size()) {
                        // 选择父层级，那么需要把后面的层级移除
                        while (selectListBeans.size() > position + 1) {
                            selectListBeans.remove(selectListBeans.size() - 1);
                        }
                        while (childListBeans.size() > position + 1) {
                            childListBeans.remove(childListBeans.size() - 1);
                        }
                        departmentSelectAdapter.notifyDataSetChanged();
                        if (bean.getId() > -1) {
                            presenter.getNextOrganizationList(bean.getId(), bean.getType());
                        }
                    } else {
                        // 下一层级
                        if (bean.getId() > -1) {
                            presenter.getNextOrganizationList(bean.getId(), bean.getType());
                        }
                    }
                    // 三种状态：1.第一级的全部 -1  2.第二级的全部 -1   3.具体组织
                    if (position > 0 && bean.getId() == -1) {
                        // 也就是当选择的全部的时候需要传上一级的位置
                        mOrganizationId = departmentSelectAdapter.getItem(position - 1).getId();
                        mOrganizationType = departmentSelectAdapter.getItem(position - 1).getType();
                    } else {
                        mOrganizationId = bean.getId();
                        mOrganizationType = bean.getType();
                    }
                }
            });
            popTextSelection.showDialog(getActivity());
        }
    }

    private void showSelectProvinceOrCityDialog(final int type, final List<IdName> list) {
        // Missing or empty data shows a failure toast for that level and opens nothing.
        if (list == null || list.size() == 0) {
            if (type == Province) {
                ToastUtils.show("获取省份数据失败，请稍后重试");
            } else if (type == City) {
                ToastUtils.show("获取城市数据失败，请稍后重试");
            } else if (type == District) {
                ToastUtils.show("获取区域数据失败，请稍后重试");
            }
            return;
        }
        List<Long> currIds = new ArrayList<>();
        Bundle args = new Bundle();
        args.putSerializable("data", (Serializable) list);
        args.putBoolean("isSingle", true);
        // Passes the current id for this level as "ids" so the popup can mark it; an id of -1
        // sends none.
        if (type == Province) {
            if (mProvinceId > -1) {
                // 展示当前选择的省份
                currIds.add(mProvinceId);
                args.putSerializable("ids", (Serializable) currIds);
            }
        } else if (type == City) {
            if (mCityId > -1) {
                // 展示当前选择的城市
                currIds.add(mCityId);
                args.putSerializable("ids", (Serializable) currIds);
            }
        } else if (type == District) {
            if (mDistrictId > -1) {
                // 展示当前选择的区域
                currIds.add(mDistrictId);
                args.putSerializable("ids", (Serializable) currIds);
            }
        }
        PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, args);
        popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> list) {
                // Picking a higher level clears the levels beneath it, so a city or district
                // chosen under the old province is not kept.
                if (type == Province) {
                    mProvinceId = list.get(0).getmId();
                    tvProvince.setText(list.get(0).getmText());

                    mCityId = -1;
                    tvCity.setText("");
                    mDistrictId = -1;
                    tvDistrict.setText("");
                } else if (type == City) {
                    mCityId = list.get(0).getmId();
                    tvCity.setText(list.get(0).getmText());

                    mDistrictId = -1;
                    tvDistrict.setText("");
                } else if (type == District) {
                    mDistrictId = list.get(0).getmId();
                    tvDistrict.setText(list.get(0).getmText());
                }
            }
        });
        popTextSelection.showDialog(getActivity());
    }

    /**
     * Province, City and District match the codes passed to presenter.getAddressList; StartTime
     * and EndTime reuse the same numbers but are only compared inside showSelectTimeDialog.
     */
    private final int Province = 1;
    private final int City = 2;
    private final int District = 3;
    private final int StartTime = 1;
    private final int EndTime = 2;

    private void showSelectTimeDialog(final int type) {
        // endDate stays at now, so no day after today can be picked; startDate becomes the lower
        // bound.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        if (type == StartTime) {
            selectedDate.setTime(mStartTimeDate == null ? new Date() : mStartTimeDate);
            // Field 1 is Calendar.YEAR; setting it to -1 pushes the lower bound far into the past,
            // so any earlier date can be picked.
            startDate.set(1, -1);
        } else if (type == EndTime) {
            selectedDate.setTime(mEndTimeDate == null ? new Date() : mEndTimeDate);
            // The end picker cannot go before the chosen start date; with no start date, its lower
            // bound is as open as the start picker's.
            if (mStartTimeDate != null) {
                startDate.setTime(mStartTimeDate);
            } else {
                startDate.set(1, -1);
            }
        }
        // 不需要后面两种
        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        selectedDate.set(Calendar.SECOND, 0);

        //时间选择器
        TimePickerView pvCustomTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (type == StartTime) {
                    // A new start date clears the end date, because the end picker's lower bound
                    // has moved.
                    mStartTimeDate = date;
                    tvStartTime.setText(TimeUtil.dateToString(date, "yyyy-MM-dd"));
                    mStartTimeStr = TimeUtil.dateToString(date, "yyyy-MM-dd");

                    // 结束时间可能在开始时间之前，所以需要重新选择结束时间
                    mEndTimeDate = null;
                    mEndTimeStr = "";
                    tvEndTime.setText("");
                } else if (type == EndTime) {
                    mEndTimeDate = date;
                    tvEndTime.setText(TimeUtil.dateToString(date, "yyyy-MM-dd"));
                    mEndTimeStr = TimeUtil.dateToString(date, "yyyy-MM-dd");
                }
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("请选择时间")
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(selectedDate) // 默认的起始时间
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .setSubmitColor(getResources().getColor(R.color.color_fd7b0b))
                .setSubCalSize(14)
                .setTitleBgColor(Color.WHITE)
                .setTitleSize(15)
                .setContentTextSize(17)
                .setTitleColor(Color.parseColor("#4a4a4a"))
                .build();
        pvCustomTime.show();
    }

    /**
     * Created in initSearchDialog; the next-level callback and reset both call it afterwards.
     */
    private DepartmentSelectAdapter departmentSelectAdapter;
    @BindView(R.id.department_recycler_view)
    RecyclerView departmentRecyclerView;


    /**
     * selectListBeans holds the chosen department for each chain row (blank with id -1 until one
     * is picked), and childListBeans at the same index holds that row's options.
     */
    private List<OrganizationDepartment.ListBean> selectListBeans = new ArrayList<>();
    private List<List<OrganizationDepartment.ListBean>> childListBeans = new ArrayList<>();

    private void hideSearchDialog() {
        // Animates the panel out first and hides the dimmed background 300 ms later;
        // showSearchDialog does the reverse order, showing the background before the slide-in.
        AnimationUtil.translate(searchDialog, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogBg.setVisibility(View.GONE);
            }
        }, 300);
    }

    private void showSearchDialog() {
        dialogBg.setVisibility(View.VISIBLE);
        AnimationUtil.translate(searchDialog, true);
    }
}
