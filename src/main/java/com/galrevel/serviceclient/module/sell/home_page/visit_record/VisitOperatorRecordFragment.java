/*
 * Shows the user's own visit records in one tab and, when the user holds the subordinate
 * permission, the members' records in a second tab, each tab with its own slide-in filter panel.
 * Fields ending in 1 belong to the first tab's panel and fields ending in 2 to the second.
 * onViewClicked routes every tap, the time and address pickers write the chosen values into those
 * fields, and the done buttons pass them to the matching list fragment's search. Address lists go
 * through the presenter: a tap sends a type code with the request, and getAddressListSucceed
 * receives the same code back to open the picker.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.tabs.TabLayout;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.ViewPagerFragmentAdapter;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.ProgressFragment;
import com.galrevel.serviceclient.entity.IdName;
import com.galrevel.serviceclient.entity.SelectEntity;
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

/**
 * Implements the view contract so the presenter can call back into getAddressListSucceed and the
 * loading methods; the presenter field used below is inherited and filled through createPresenter.
 */
public class VisitOperatorRecordFragment extends ProgressFragment<VisitOperatorRecordPresenter> implements VisitOperatorRecordContract.IView {


    /**
     * Hidden in initView when only the own-records tab exists.
     */
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * Backdrop of the first filter panel; tapping it closes the panel like done does, but runs no
     * search.
     */
    @BindView(R.id.dialog_bg1)
    RelativeLayout dialogBg1;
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
    /**
     * Body of the first filter panel, slid in and out by AnimationUtil while dialogBg1 controls
     * whether anything is visible.
     */
    @BindView(R.id.search_dialog1)
    LinearLayout searchDialog1;
    @BindView(R.id.search_dialog2)
    LinearLayout searchDialog2;

    /**
     * Parallel lists for the pager: the title at index i labels the page at index i, and
     * onPageSelected reads fragments by that same index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private VisitOperatorRecordListFragment myRecordFragment;
    /**
     * Stays null when the subordinate permission is missing, which the done2 branch checks for.
     */
    private VisitOperatorRecordListFragment otherRecordFragment;
    /**
     * The page currently shown; it starts as the own-records page and is replaced in
     * onPageSelected, so the search icon opens the panel that matches the visible tab.
     */
    private VisitOperatorRecordListFragment fragment;
    /**
     * Chosen start and end dates per panel, null when unset; they set where the picker opens and
     * the end picker's lower bound.
     */
    private Date startTimeDate1, startTimeDate2;
    private Date endTimeDate1, endTimeDate2;
    /**
     * Address ids per panel, where -1 means not chosen; they go to search unchanged, so unset
     * levels reach the list fragment as -1.
     */
    private long provinceId1 = -1, cityId1 = -1, districtId1 = -1;
    private long provinceId2 = -1, cityId2 = -1, districtId2 = -1;

    /**
     * Request codes for the address picker, sent to the presenter and handed back to
     * getAddressListSucceed so the result lands in the right panel and level.
     */
    private final int Province1 = 1;
    private final int City1 = 2;
    private final int District1 = 3;
    private final int Province2 = 4;
    private final int City2 = 5;
    private final int District2 = 6;

    /**
     * Codes for the time picker; their values overlap the address codes but are only compared
     * inside showSelectTimeDialog.
     */
    private final int StartTime1 = 1;
    private final int EndTime1 = 2;
    private final int StartTime2 = 3;
    private final int EndTime2 = 4;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_visit_operator_record;
    }

    @Override
    protected void initData() {

    }

    /**
     * Each list fragment gets a type in its bundle, 0 for own records and 1 for members' records;
     * the search icon later branches on that type through getType.
     */
    @Override
    protected void initView() {
        //初始化tab标题
        myRecordFragment = (VisitOperatorRecordListFragment)
                VisitOperatorRecordListFragment.newInstance(VisitOperatorRecordListFragment.class, BundleUtil.buildBundle("type", 0));
        // Added first, so the own-records page is always at index 0 and is the only page without
        // the permission.
        fragments.add(myRecordFragment);
        titles.add("我的记录");
        fragment = myRecordFragment;
        //判断是否有查看别人的权限
        if (UserInfoSPUtil.checkPermission("marketapp.clientOperationRecord.subordinate")) {
            //我的成员
            otherRecordFragment = (VisitOperatorRecordListFragment)
                    VisitOperatorRecordListFragment.newInstance(VisitOperatorRecordListFragment.class, BundleUtil.buildBundle("type", 1));
            fragments.add(otherRecordFragment);
            titles.add("我的成员记录");
        } else {
            tlTabs.setVisibility(View.GONE);
        }
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments, titles, viewPager, false));
        // Keeps the fragment field in step with the visible page; the other two callbacks do
        // nothing.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                fragment = (VisitOperatorRecordListFragment) fragments.get(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Ties tabs to the pager, so tab labels come from titles and tapping a tab switches pages.
        tlTabs.setupWithViewPager(viewPager);
        //判断是否有新增权限
        ivAdd.setVisibility(UserInfoSPUtil.checkPermission("marketapp.clientOperationRecord.my.add") ? View.VISIBLE : View.GONE);
    }

    @Override
    protected VisitOperatorRecordPresenter createPresenter() {
        return new VisitOperatorRecordPresenter(this);
    }

    @Override
    public void getAddressListSucceed(int type, VisitRecordAddress visitRecordAddress) {
        // A null response becomes a null list, which the picker method reports with a toast
        // instead of opening a dialog.
        showSelectProvinceOrCityDialog(type, visitRecordAddress != null ? visitRecordAddress.getList() : null);
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @OnClick({R.id.dialog_bg1, R.id.dialog_bg2, R.id.iv_add, R.id.tv_start_time1, R.id.tv_end_time1, R.id.tv_province1,
            R.id.tv_city1, R.id.tv_district1, R.id.tv_reset1, R.id.tv_done1, R.id.tv_start_time2, R.id.tv_end_time2,
            R.id.tv_province2, R.id.tv_city2, R.id.tv_district2, R.id.tv_reset2, R.id.tv_done2, R.id.iv_search})
    public void onViewClicked(View view) {
        // Each panel has its own group of branches; the groups differ only in which fields they
        // read and write.
        switch (view.getId()) {
            case R.id.tv_start_time1:
                showSelectTimeDialog(StartTime1);
                break;
            case R.id.tv_end_time1:
                showSelectTimeDialog(EndTime1);
                break;
            case R.id.tv_province1:
                // Provinces are requested with -1 as the parent id, the same value used here for
                // unset ids.
                presenter.getAddressList(-1, Province1);
                break;
            case R.id.tv_city1:
                // A city list needs its province id as parent, so the request is refused with a
                // toast until a province is chosen.
                if (provinceId1 < 0) {
                    ToastUtils.show("请先选择省份");
                    return;
                }
                presenter.getAddressList(provinceId1, City1);
                break;
            case R.id.tv_district1:
                // Districts need both levels; with provinceId1 = 11 and cityId1 = -1 the second
                // check shows the city toast and nothing is requested.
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
            // Clears the first panel's filters and labels but runs no search; the list keeps its
            // results until done is tapped.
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
                    // Dates are read back from the labels, so each arrives as a yyyy-MM-dd string,
                    // or empty when unset.
                    myRecordFragment.search(provinceId1, cityId1, districtId1, tvStartTime1.getText().toString(), tvEndTime1.getText().toString());
                }
                hideSearchDialog1();
                break;

            // The second panel's branches mirror the first, working on the fields ending in 2 and
            // on the members' list.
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
                break;
            case R.id.tv_done2:
                // Null when the user lacks the subordinate permission, so done2 then only closes
                // the panel.
                if (otherRecordFragment != null) {
                    otherRecordFragment.search(provinceId2, cityId2, districtId2, tvStartTime2.getText().toString(), tvEndTime2.getText().toString());
                }
                hideSearchDialog2();
                break;

            case R.id.dialog_bg1:
                hideSearchDialog1();
                break;

            case R.id.dialog_bg2:
                hideSearchDialog2();
                break;

            case R.id.iv_add:
                AddVisitOperatorRecordActivity.start(getContext());
                break;
            case R.id.iv_search:
                // Picks the panel by the visible page's type: 0 opens the first panel, any other
                // value the second.
                if (fragment.getType() == 0) {
                    showSearchDialog1();
                } else {
                    showSearchDialog2();
                }
                break;
        }
    }

    /**
     * 选择省份或城市、区域对话框
     */
    private void showSelectProvinceOrCityDialog(int type, List<IdName> datas) {
        // An empty or missing list shows a failure toast for the requested level, and no picker
        // opens.
        if (datas == null || datas.size() == 0) {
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

        // Only an id already chosen (above -1) is passed under ids, so the picker opens with that
        // entry preselected; otherwise the ids key is absent.
        List<Long> selectId = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) datas);
        // Single-select mode, which is why onEvent reads only datas.get(0).
        bundle.putBoolean("isSingle", true);
        switch (type) {
            case Province1:
                if (provinceId1 > -1) {
                    selectId.add(provinceId1);
                    bundle.putSerializable("ids", (Serializable) selectId);
                }
                break;
            case City1:
                if (cityId1 > -1) {
                    selectId.add(cityId1);
                    bundle.putSerializable("ids", (Serializable) selectId);
                }
                break;
            case District1:
                if (districtId1 > -1) {
                    selectId.add(districtId1);
                    bundle.putSerializable("ids", (Serializable) selectId);
                }
                break;
            case Province2:
                if (provinceId2 > -1) {
                    selectId.add(provinceId2);
                    bundle.putSerializable("ids", (Serializable) selectId);
                }
                break;
            case City2:
                if (cityId2 > -1) {
                    selectId.add(cityId2);
                    bundle.putSerializable("ids", (Serializable) selectId);
                }
                break;
            case District2:
                if (districtId2 > -1) {
                    selectId.add(districtId2);
                    bundle.putSerializable("ids", (Serializable) selectId);
                }
                break;
        }

        PopTextSelection popProvinceSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        // Writes the chosen id and label, then clears every level below it, since a child picked
        // under the old parent would no longer belong to the new one.
        popProvinceSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> datas) {
                switch (type) {
                    case Province1:
                        // Picking id 11 here sets provinceId1 = 11 and resets cityId1 and
                        // districtId1 to -1, so the next city tap requests getAddressList(11,
                        // City1).
                        provinceId1 = datas.get(0).getmId();
                        tvProvince1.setText(datas.get(0).getmText());
                        cityId1 = -1;
                        tvCity1.setText("");
                        districtId1 = -1;
                        tvDistrict1.setText("");
                        break;
                    case City1:
                        cityId1 = datas.get(0).getmId();
                        tvCity1.setText(datas.get(0).getmText());
                        districtId1 = -1;
                        tvDistrict1.setText("");
                        break;
                    case District1:
                        // District is the lowest level, so nothing below it is cleared.
                        districtId1 = datas.get(0).getmId();
                        tvDistrict1.setText(datas.get(0).getmText());
                        break;
                    case Province2:
                        provinceId2 = datas.get(0).getmId();
                        tvProvince2.setText(datas.get(0).getmText());
                        cityId2 = -1;
                        tvCity2.setText("");
                        districtId2 = -1;
                        tvDistrict2.setText("");
                        break;
                    case City2:
                        cityId2 = datas.get(0).getmId();
                        tvCity2.setText(datas.get(0).getmText());
                        districtId2 = -1;
                        tvDistrict2.setText("");
                        break;
                    case District2:
                        districtId2 = datas.get(0).getmId();
                        tvDistrict2.setText(datas.get(0).getmText());
                        break;
                }
            }
        });
        popProvinceSelection.showDialog(getActivity());
    }

    /**
     * 选择开始或结束时间对话框
     */
    private void showSelectTimeDialog(int type) {
        // All three calendars start at the current moment; endDate stays there, so no date after
        // today can be picked.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        switch (type) {
            case StartTime1:
                // The start picker opens on the stored start date, or on today when none is set.
                selectedDate.setTime(startTimeDate1 != null ? startTimeDate1 : new Date());
                // Setting the year field to -1 puts the lower bound far in the past, so start
                // dates have no practical early limit.
                startDate.set(Calendar.YEAR, -1);
                break;
            case EndTime1:
                selectedDate.setTime(endTimeDate1 != null ? endTimeDate1 : new Date());
                // With a start date chosen, the end picker can't go earlier than it; together with
                // the clearing in onTimeSelect this keeps the end on or after the start.
                if (startTimeDate1 != null) {
                    startDate.setTime(startTimeDate1);
                } else {
                    startDate.set(Calendar.YEAR, -1);
                }
                break;
            case StartTime2:
                selectedDate.setTime(startTimeDate2 != null ? startTimeDate2 : new Date());
                startDate.set(Calendar.YEAR, -1);
                break;
            case EndTime2:
                selectedDate.setTime(endTimeDate2 != null ? endTimeDate2 : new Date());
                if (startTimeDate2 != null) {
                    startDate.setTime(startTimeDate2);
                } else {
                    startDate.set(Calendar.YEAR, -1);
                }
                break;
        }
        // 设置时分秒为0
        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        selectedDate.set(Calendar.SECOND, 0);

        // Builds a picker bounded by startDate and endDate; the boolean flags in setType stand for
        // year, month, day, hour, minute and second, so only the three date columns appear.
        TimePickerView mTimeDialog = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // 选中事件监听
                switch (type) {
                    case StartTime1:
                        // Stores the Date and writes it as yyyy-MM-dd, the form the done branch
                        // later reads from the label.
                        startTimeDate1 = date;
                        tvStartTime1.setText(TimeUtil.dateToString(date, "yyyy-MM-dd"));
                        // A new start drops the end date, because the old end may fall before the
                        // new start.
                        endTimeDate1 = null;
                        tvEndTime1.setText("");
                        break;
                    case EndTime1:
                        // No reset is needed here, since the end picker's range already starts at
                        // the chosen start date.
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
        }).setTitleText("请选择时间")
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .setSubmitColor(getResources().getColor(R.color.color_fd7b0b))
                .setSubCalSize(14)
                .setTitleBgColor(Color.WHITE)
                .setTitleSize(15)
                .setContentTextSize(17)
                .setTitleColor(Color.parseColor("#4a4a4a"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        mTimeDialog.show();
    }

    /**
     * 移除搜索对话框
     */
    private void hideSearchDialog1() {
        // Slides the panel out first and hides the backdrop 300 ms later, so the animation can
        // play before the backdrop disappears.
        AnimationUtil.translate(searchDialog1, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogBg1.setVisibility(View.GONE);
            }
        }, 300);
    }

    /**
     * 显示搜索对话框
     */
    private void showSearchDialog1() {
        // The backdrop becomes visible before the slide-in starts, the reverse of the order used
        // when hiding.
        dialogBg1.setVisibility(View.VISIBLE);
        AnimationUtil.translate(searchDialog1, true);
    }

    /**
     * 移除搜索对话框
     */
    private void hideSearchDialog2() {
        // Same delayed hide as the first panel, applied to the second panel and its backdrop.
        AnimationUtil.translate(searchDialog2, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogBg2.setVisibility(View.GONE);
            }
        }, 300);
    }

    /**
     * 显示搜索对话框
     */
    private void showSearchDialog2() {
        // Same order as showSearchDialog1: the backdrop first, then the slide-in of the second
        // panel.
        dialogBg2.setVisibility(View.VISIBLE);
        AnimationUtil.translate(searchDialog2, true);
    }

}
