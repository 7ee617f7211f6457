/*
 * Runs the visit-record screen: a pager with the user's own visits and, when the subordinate
 * permission is held, a second page with members' visits, each with its own slide-in filter panel.
 * Panel 1 collects a date range and a province, city and district; panel 2 collects the same plus
 * a cascading department choice. Choices are kept in id and date fields and shown in text views;
 * Done passes those ids and the date texts to the matching list fragment's search method. Address
 * and department options come from the presenter, whose success callbacks return here and open a
 * single-choice selection dialog.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.DepartmentSelectAdapter;
import com.galrevel.serviceclient.adapter.ViewPagerFragmentAdapter;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.ProgressFragment;
import com.galrevel.serviceclient.entity.IdName;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.model.CustomerCompany;
import com.galrevel.serviceclient.model.OrganizationDepartment;
import com.galrevel.serviceclient.model.VisitRecordAddress;
import com.galrevel.serviceclient.utils.AnimationUtil;
import com.galrevel.serviceclient.utils.BundleUtil;
import com.galrevel.serviceclient.utils.TimeUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;
import com.galrevel.serviceclient.view.pop.PopTextSelection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VisitRecordFragment extends ProgressFragment<VisitRecordPresenter>
        implements VisitRecordContract.IVisitRecordView {

    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.dialog_bg1)
    RelativeLayout dialogBg1;
    @BindView(R.id.search_dialog1)
    LinearLayout searchDialog1;
    @BindView(R.id.tv_start_time1)
    TextView tvStartTime1;
    @BindView(R.id.tv_end_time1)
    TextView tvEndTime1;
    @BindView(R.id.tv_province1)
    TextView tvProvince1;
    @BindView(R.id.tv_city1)
    TextView tvCity1;
    @BindView(R.id.tv_district1)
    TextView tvDistrict1;
    @BindView(R.id.dialog_bg2)
    RelativeLayout dialogBg2;
    @BindView(R.id.search_dialog2)
    LinearLayout searchDialog2;
    @BindView(R.id.ll_department)
    LinearLayout llDepartment;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_start_time2)
    TextView tvStartTime2;
    @BindView(R.id.tv_end_time2)
    TextView tvEndTime2;
    @BindView(R.id.tv_province2)
    TextView tvProvince2;
    @BindView(R.id.tv_city2)
    TextView tvCity2;
    @BindView(R.id.tv_district2)
    TextView tvDistrict2;

    private String title;
    private CustomerCompany.RecordsBean customer;
    /**
     * Page fragments and their tab titles, filled in step by step in initView so that index i of
     * each list describes the same page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * The list fragment on the visible page; the search button reads its type to decide which
     * filter panel to open.
     */
    private VisitRecordListFragment fragment;
    private VisitRecordListFragment myRecordFragment;
    private VisitRecordListFragment otherRecordFragment;
    /**
     * Fields ending in 1 belong to panel 1 and fields ending in 2 to panel 2; a null date means no
     * date has been picked yet.
     */
    private Date startTimeDate1, startTimeDate2;
    private Date endTimeDate1, endTimeDate2;
    /**
     * An id of -1 means nothing is chosen, and it is sent to search unchanged in that case.
     */
    private long provinceId1 = -1, cityId1 = -1, districtId1 = -1;
    private long provinceId2 = -1, cityId2 = -1, districtId2 = -1;
    /**
     * Organization filter for panel 2, set from the department levels; it stays -1/-1 when no
     * department or only the top-level "All" is chosen.
     */
    private long organizationId = -1;
    private int organizationType = -1;
    /**
     * Type codes sent to presenter.getAddressList and received back in getAddressListSucceed, so
     * one callback can tell which field a list is for. Province1 to District2 share values with
     * the time codes below, but the two sets are only used in separate methods.
     */
    private final int Province1 = 1, City1 = 2, District1 = 3;
    private final int Province2 = 4, City2 = 5, District2 = 6;
    private final int StartTime1 = 1, EndTime1 = 2;
    private final int StartTime2 = 3, EndTime2 = 4;

    /**
     * Created in initSearchDialog2, so it exists only after the first organization list has
     * loaded. That happens only when the subordinate permission is held.
     */
    private DepartmentSelectAdapter adapter;

    /**
     * One row per department level, holding the department chosen at that level or a placeholder
     * with id -1. childListBeans holds the options for the row at the same index, so both lists
     * must be grown and trimmed together.
     */
    private List<OrganizationDepartment.ListBean> selectListBeans = new ArrayList<>();
    private List<List<OrganizationDepartment.ListBean>> childListBeans = new ArrayList<>();

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The own-visits page always comes first, so it is also the starting value of fragment
        // before any page change.
        myRecordFragment = (VisitRecordListFragment) VisitRecordListFragment.newInstance(VisitRecordListFragment.class, BundleUtil.buildBundle("type", 0));
        fragments.add(myRecordFragment);
        titles.add("我的拜访");
        fragment = myRecordFragment;
        if (UserInfoSPUtil.checkPermission("marketapp.clientvisitrecord.subordinate")) {
            otherRecordFragment = (VisitRecordListFragment) VisitRecordListFragment.newInstance(VisitRecordListFragment.class, BundleUtil.buildBundle("type", 1));
            fragments.add(otherRecordFragment);
            titles.add("成员拜访");

            // The top level of departments is loaded only for users who can see members' visits;
            // without this call adapter stays null.
            presenter.getFirstOrganizationList();
        } else {
            // With only one page, the tab strip would show a single tab, so it is hidden.
            tlTabs.setVisibility(View.GONE);
        }

        ivAdd.setVisibility(UserInfoSPUtil.checkPermission("marketapp.clientvisitrecord.my.add") ? View.VISIBLE : View.GONE);

        viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments, titles, viewPager, false));

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps fragment in step with the page on screen, because the search button relies
                // on it.
                fragment = (VisitRecordListFragment) fragments.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tlTabs.setupWithViewPager(viewPager);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_visit_record;
    }

    @Override
    protected VisitRecordPresenter createPresenter() {
        return new VisitRecordPresenter(this);
    }

    @Override
    public void getFirstOrganizationListSucceed(OrganizationDepartment organizationDepartment) {
        // A null response or a null list is turned into an empty list, so initSearchDialog2 still
        // builds the adapter and only hides the department row.
        List<OrganizationDepartment.ListBean> list = organizationDepartment != null && organizationDepartment.getList() != null ? organizationDepartment.getList() : new ArrayList<>();
        initSearchDialog2(list);
    }

    @Override
    public void getNextOrganizationListSucceed(OrganizationDepartment organizationDepartment) {
        // An empty child list adds no new level, so the chosen department is the last level shown.
        if (organizationDepartment != null && organizationDepartment.getList() != null && organizationDepartment.getList().size() > 0) {
            List<OrganizationDepartment.ListBean> list = organizationDepartment.getList();
            // Appends a placeholder row for the new level and puts "All" (id -1) at the head of
            // its options. Together these keep selectListBeans and childListBeans the same length.
            selectListBeans.add(new OrganizationDepartment.ListBean("", -1, -1));
            list.add(0, new OrganizationDepartment.ListBean("全部", -1, -1));
            childListBeans.add(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getAddressListSucceed(int type, VisitRecordAddress visitRecordAddress) {
        // A null response reaches the dialog method as a null list, which it reports as a load
        // failure for the given type.
        List<IdName> list = visitRecordAddress == null ? null : visitRecordAddress.getList();
        showSelectProvinceOrCityDialog(type, list);
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @OnClick({R.id.iv_add, R.id.iv_search, R.id.dialog_bg1, R.id.tv_reset1, R.id.tv_done1, R.id.tv_start_time1, R.id.tv_end_time1,
            R.id.tv_province1, R.id.tv_city1, R.id.tv_district1,
            R.id.dialog_bg2, R.id.tv_reset2, R.id.tv_done2, R.id.tv_start_time2, R.id.tv_end_time2,
            R.id.tv_province2, R.id.tv_city2, R.id.tv_district2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                AddVisitRecordActivity.start(getActivity());
                break;
            case R.id.iv_search:
                // Panel 1 is used for a page of type 0, which is the type given to the own-visits
                // page. Any other type opens panel 2.
                if (fragment.getType() == 0) {
                    showSearchDialog1();
                } else {
                    showSearchDialog2();
                }
                break;

            case R.id.dialog_bg1:
                hideSearchDialog1();
                break;
            // Clears the date fields and the address ids along with their texts, so a later Done
            // sends -1 ids and empty date strings.
            case R.id.tv_reset1:
                startTimeDate1 = null;
                tvStartTime1.setText("");
                endTimeDate1 = null;
                tvEndTime1.setText("");
                provinceId1 = -1;
                tvProvince1.setText("");
                cityId1 = -1;
                tvCity1.setText("");
                districtId1 = -1;
                tvDistrict1.setText("");
                break;
            case R.id.tv_done1:
                if (myRecordFragment != null) {
                    // Dates are passed as the shown yyyy-MM-dd text, not as the Date fields, so a
                    // cleared field sends an empty string. The first two arguments are the
                    // organization id and type, and they are always -1 here because panel 1 has no
                    // department filter.
                    myRecordFragment.search(-1, -1,
                            provinceId1, cityId1, districtId1,
                            tvStartTime1.getText().toString(),
                            tvEndTime1.getText().toString());
                }
                hideSearchDialog1();
                break;

            case R.id.dialog_bg2:
                hideSearchDialog2();
                break;
            case R.id.tv_reset2:
                startTimeDate2 = null;
                tvStartTime2.setText("");
                endTimeDate2 = null;
                tvEndTime2.setText("");
                provinceId2 = -1;
                tvProvince2.setText("");
                cityId2 = -1;
                tvCity2.setText("");
                districtId2 = -1;
                tvDistrict2.setText("");

                // The department part is reset only if levels were built. It keeps the first
                // level's options, swaps its choice back to a placeholder, and drops all deeper
                // levels from both lists.
                if (selectListBeans.size() > 0) {
                    selectListBeans.clear();
                    selectListBeans.add(new OrganizationDepartment.ListBean("", -1, -1));
                    while (childListBeans.size() > 1) {
                        childListBeans.remove(childListBeans.size() - 1);
                    }
                    organizationId = -1;
                    organizationType = -1;
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_done2:
                // otherRecordFragment is null when the subordinate permission is missing, so this
                // branch then does nothing except hide the panel.
                if (otherRecordFragment != null) {
                    otherRecordFragment.search(organizationId, organizationType,
                            provinceId2, cityId2, districtId2,
                            tvStartTime2.getText().toString(),
                            tvEndTime2.getText().toString());
                }
                hideSearchDialog2();
                break;

            case R.id.tv_start_time1:
                showSelectTimeDialog(StartTime1);
                break;
            case R.id.tv_end_time1:
                showSelectTimeDialog(EndTime1);
                break;
            case R.id.tv_province1:
                // Provinces have no parent, so -1 is passed as the parent id.
                presenter.getAddressList(-1, Province1);
                break;
            case R.id.tv_city1:
                // The address levels cascade: a city list needs a province id, and a district list
                // needs both a province and a city id. The checks run in that order, so the user
                // is told about the highest missing level first.
                if (provinceId1 < 0) {
                    ToastUtils.show("请先选择省份");
                    return;
                }
                presenter.getAddressList(provinceId1, City1);
                break;
            case R.id.tv_district1:
                if (provinceId1 < 0) {
                    ToastUtils.show("请先选择省份");
                    return;
                }
                if (cityId1 < 0) {
                    ToastUtils.show("请先选择城市");
                    return;
                }
                presenter.getAddressList(cityId1, District1);
                break;


            case R.id.tv_start_time2:
                showSelectTimeDialog(StartTime2);
                break;
            case R.id.tv_end_time2:
                showSelectTimeDialog(EndTime2);
                break;
            case R.id.tv_province2:
                presenter.getAddressList(-1, Province2);
                break;
            case R.id.tv_city2:
                if (provinceId2 < 0) {
                    ToastUtils.show("请先选择省份");
                    return;
                }
                presenter.getAddressList(provinceId2, City2);
                break;
            case R.id.tv_district2:
                if (provinceId2 < 0) {
                    ToastUtils.show("请先选择省份");
                    return;
                }
                if (cityId2 < 0) {
                    ToastUtils.show("请先选择城市");
                    return;
                }
                presenter.getAddressList(cityId2, District2);
                break;
        }
    }

    private void initSearchDialog2(List<OrganizationDepartment.ListBean> list) {
        // An empty top level hides the department row. The adapter is still created below, so
        // later calls to notifyDataSetChanged find it.
        if (list.size() > 0) {
            llDepartment.setVisibility(View.VISIBLE);
            // The first level gets a placeholder choice, and "All" is put first among its options,
            // in the same way getNextOrganizationListSucceed adds deeper levels.
            selectListBeans.add(new OrganizationDepartment.ListBean("", -1, -1));
            list.add(0, new OrganizationDepartment.ListBean("全部", -1, -1));
            childListBeans.add(list);
        } else {
            llDepartment.setVisibility(View.GONE);
        }

        // The adapter is given selectListBeans itself; the code changes that list in place and
        // then calls notifyDataSetChanged.
        adapter = new DepartmentSelectAdapter(selectListBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position > selectListBeans.size()) return;
                showSelectDepartmentDialog(position);
            }
        });
    }

    private void showSelectDepartmentDialog(final int position) {
        // A level with no options opens no dialog.
        if (childListBeans.get(position) == null || childListBeans.get(position).size() == 0)
            return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) childListBeans.get(position));
        bundle.putBoolean("isSingle", true);
        // The level's current choice is passed as "ids" to preselect it. A placeholder or "All"
        // has id -1, so in that case nothing is preselected.
        long id = adapter.getItem(position).getId();
        if (id > -1) {
            List<Long> ids = new ArrayList<>();
            ids.add(id);
            bundle.putSerializable("ids", (Serializable) ids);
        }

        PopTextSelection selection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        selection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> list) {
                // The dialog is single-choice, so only the first entry is read; it is cast back to
                // the department bean that was passed in through "data".
                OrganizationDepartment.ListBean bean = (OrganizationDepartment.ListBean) list.get(0);
                adapter.setData(position, bean);

                // Changing a level drops all deeper levels; the chosen department's children are then loaded
                if (position + 1 < selectListBeans.size()) {
                    // Example: with three levels, changing row 0 trims both lists to one entry.
                    // The children of the new choice are then requested, and their arrival adds
                    // row 1 again.
                    while (selectListBeans.size() > position + 1) {
                        selectListBeans.remove(selectListBeans.size() - 1);
                    }
                    while (childListBeans.size() > position + 1) {
                        childListBeans.remove(childListBeans.size() - 1);
                    }
                    adapter.notifyDataSetChanged();
                    if (bean.getId() > -1) {
                        presenter.getNextOrganizationList(bean.getId(), bean.getType());
                    }
                } else {
                    // On the last row nothing needs trimming; a real department (id above -1)
                    // still has its children requested, and an empty result adds no row.
                    if (bean.getId() > -1) {
                        presenter.getNextOrganizationList(bean.getId(), bean.getType());
                    }
                }

                // "All" at a sub-level means the parent level's organization
                if (position > 0 && bean.getId() == -1) {
                    // Example: row 0 holds department 12 and row 1 is set to "All"; the filter
                    // then becomes department 12 with its type. Choosing "All" in row 0 leaves
                    // -1/-1, which means no department filter.
                    organizationId = adapter.getItem(position - 1).getId();
                    organizationType = adapter.getItem(position - 1).getType();
                } else {
                    organizationId = bean.getId();
                    organizationType = bean.getType();
                }
            }
        });
        selection.showDialog(getActivity());
    }

    private void showSelectProvinceOrCityDialog(final int type, List<IdName> list) {
        // A null or empty list shows a failure toast for the level that was asked for, and no
        // dialog is opened.
        if (list == null || list.size() == 0) {
            switch (type) {
                case Province1:
                    ToastUtils.show("获取省份数据失败，请稍后重试");
                    break;
                case City1:
                    ToastUtils.show("获取城市数据失败，请稍后重试");
                    break;
                case District1:
                    ToastUtils.show("获取区域数据失败，请稍后重试");
                    break;
                case Province2:
                    ToastUtils.show("获取省份数据失败，请稍后重试");
                    break;
                case City2:
                    ToastUtils.show("获取城市数据失败，请稍后重试");
                    break;
                case District2:
                    ToastUtils.show("获取区域数据失败，请稍后重试");
                    break;
            }
            return;
        }
        List<Long> ids = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) list);
        bundle.putBoolean("isSingle", true);
        // Preselects the id already chosen for this field so the dialog opens on the current
        // value. Fields still at -1 pass no "ids".
        switch (type) {
            case Province1:
                if (provinceId1 > -1) {
                    ids.add(provinceId1);
                    bundle.putSerializable("ids", (Serializable) ids);
                }
                break;
            case City1:
                if (cityId1 > -1) {
                    ids.add(cityId1);
                    bundle.putSerializable("ids", (Serializable) ids);
                }
                break;
            case District1:
                if (districtId1 > -1) {
                    ids.add(districtId1);
                    bundle.putSerializable("ids", (Serializable) ids);
                }
                break;
            case Province2:
                if (provinceId2 > -1) {
                    ids.add(provinceId2);
                    bundle.putSerializable("ids", (Serializable) ids);
                }
                break;
            case City2:
                if (cityId2 > -1) {
                    ids.add(cityId2);
                    bundle.putSerializable("ids", (Serializable) ids);
                }
                break;
            case District2:
                if (districtId2 > -1) {
                    ids.add(districtId2);
                    bundle.putSerializable("ids", (Serializable) ids);
                }
                break;
        }
        PopTextSelection selection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        selection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> list) {
                switch (type) {
                    case Province1:
                        // Choosing a province clears the city and district, and choosing a city
                        // clears the district, so a lower level can never belong to a parent that
                        // is no longer chosen.
                        provinceId1 = list.get(0).getmId();
                        tvProvince1.setText(list.get(0).getmText());

                        cityId1 = -1;
                        tvCity1.setText("");
                        districtId1 = -1;
                        tvDistrict1.setText("");
                        break;
                    case City1:
                        cityId1 = list.get(0).getmId();
                        tvCity1.setText(list.get(0).getmText());

                        districtId1 = -1;
                        tvDistrict1.setText("");
                        break;
                    case District1:
                        districtId1 = list.get(0).getmId();
                        tvDistrict1.setText(list.get(0).getmText());
                        break;
                    case Province2:
                        provinceId2 = list.get(0).getmId();
                        tvProvince2.setText(list.get(0).getmText());

                        cityId2 = -1;
                        tvCity2.setText("");
                        districtId2 = -1;
                        tvDistrict2.setText("");
                        break;
                    case City2:
                        cityId2 = list.get(0).getmId();
                        tvCity2.setText(list.get(0).getmText());

                        districtId2 = -1;
                        tvDistrict2.setText("");
                        break;
                    case District2:
                        districtId2 = list.get(0).getmId();
                        tvDistrict2.setText(list.get(0).getmText());
                        break;
                }
            }
        });
        selection.showDialog(getActivity());
    }

    private void showSelectTimeDialog(final int type) {
        // startTime becomes the date the picker first shows, endTime the earliest date allowed,
        // and selectTime stays at the current time as the latest date allowed.
        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        Calendar selectTime = Calendar.getInstance();

        switch (type) {
            case StartTime1:
                startTime.setTime(startTimeDate1 == null ? new Date() : startTimeDate1);
                // With no start date to bound it, the earliest date is pushed far into the past by
                // setting the year field to -1.
                endTime.set(Calendar.YEAR, -1);
                break;
            case EndTime1:
                // The end picker opens on the chosen end date, or on today. Its earliest date is
                // the chosen start date when there is one, so the end cannot be before the start.
                startTime.setTime(endTimeDate1 == null ? new Date() : endTimeDate1);
                if (startTimeDate1 != null) {
                    endTime.setTime(startTimeDate1);
                } else {
                    endTime.set(Calendar.YEAR, -1);
                }
                break;
            case StartTime2:
                startTime.setTime(startTimeDate2 == null ? new Date() : startTimeDate2);
                endTime.set(Calendar.YEAR, -1);
                break;
            case EndTime2:
                startTime.setTime(endTimeDate2 == null ? new Date() : endTimeDate2);
                if (startTimeDate2 != null) {
                    endTime.setTime(startTimeDate2);
                } else {
                    endTime.set(Calendar.YEAR, -1);
                }
                break;
        }
        // The shown date is moved to midnight; with the picker limited to year, month and day,
        // only the date part matters.
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);

        TimePickerBuilder builder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (type) {
                    case StartTime1:
                        // Picking a new start date clears the end date, because the old end might
                        // now fall before the new start.
                        startTimeDate1 = date;
                        // The yyyy-MM-dd text set here is what Done later sends to search.
                        tvStartTime1.setText(TimeUtil.dateToString(date, "yyyy-MM-dd"));
                        endTimeDate1 = null;
                        tvEndTime1.setText("");
                        break;
                    case EndTime1:
                        endTimeDate1 = date;
                        tvEndTime1.setText(TimeUtil.dateToString(date, "yyyy-MM-dd"));
                        break;
                    case StartTime2:
                        startTimeDate2 = date;
                        tvStartTime2.setText(TimeUtil.dateToString(date, "yyyy-MM-dd"));
                        endTimeDate2 = null;
                        tvEndTime2.setText("");
                        break;
                    case EndTime2:
                        endTimeDate2 = date;
                        tvEndTime2.setText(TimeUtil.dateToString(date, "yyyy-MM-dd"));
                        break;
                }
            }
        });
        // Selectable range runs from endTime up to now; startTime is the initially shown date
        TimePickerView pvTime = builder.setTitleText("请选择时间")
                .setRangDate(endTime, selectTime)
                .setDate(startTime)
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .setSubmitColor(getResources().getColor(R.color.color_fd7b0b))
                .setSubCalSize(14)
                .setTitleBgColor(Color.WHITE)
                .setTitleSize(15)
                .setContentTextSize(17)
                .setTitleColor(Color.parseColor("#4a4a4a"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.show();
    }

    private void hideSearchDialog1() {
        // The panel's translate is called with false to move it out. The backdrop is hidden 300 ms
        // later instead of right away, so it stays on screen while the panel moves.
        AnimationUtil.translate(searchDialog1, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogBg1.setVisibility(View.GONE);
            }
        }, 300);
    }

    private void showSearchDialog1() {
        // The backdrop is made visible before the panel is moved in with true, so the panel
        // appears over it.
        dialogBg1.setVisibility(View.VISIBLE);
        AnimationUtil.translate(searchDialog1, true);
    }

    private void hideSearchDialog2() {
        // Same steps as hideSearchDialog1, applied to panel 2 and its backdrop.
        AnimationUtil.translate(searchDialog2, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogBg2.setVisibility(View.GONE);
            }
        }, 300);
    }

    private void showSearchDialog2() {
        // Same order as showSearchDialog1: backdrop first, then the panel moves in.
        dialogBg2.setVisibility(View.VISIBLE);
        AnimationUtil.translate(searchDialog2, true);
    }
}
