/*
 * A right-hand filter dialog that collects a date range, a province, city and district chain, and
 * a path through up to ten levels of organization departments. When Done is tapped it hands these
 * choices to OnListener.onDone. Region and department lists are not loaded here. Clicks ask the
 * host through GetDataCallBack, and the host answers by calling
 * getProvinceOrCityOrDistrictDataCallBack or getOrganizationDepartmentDataCallBack, which open a
 * PopTextSelection list or reveal the next department row. Each choice is kept in an id field
 * where -1 means nothing is chosen. The level-1 department list comes from the fragment arguments
 * under "data".
 */
package com.galrevel.serviceclient.view.pop;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.BaseRightDialogFragment;
import com.galrevel.serviceclient.entity.IdName;
import com.galrevel.serviceclient.entity.NameValue;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.model.OrganizationDepartment;
import com.galrevel.serviceclient.utils.TimeUtil;
import com.galrevel.serviceclient.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PopSearch4 extends BaseRightDialogFragment<NameValue> {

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
    @BindView(R.id.tv_department1)
    TextView tvDepartment1;
    @BindView(R.id.ll_department1)
    LinearLayout llDepartment1;
    @BindView(R.id.tv_department2)
    TextView tvDepartment2;
    @BindView(R.id.ll_department2)
    LinearLayout llDepartment2;
    @BindView(R.id.tv_department3)
    TextView tvDepartment3;
    @BindView(R.id.ll_department3)
    LinearLayout llDepartment3;
    @BindView(R.id.tv_department4)
    TextView tvDepartment4;
    @BindView(R.id.ll_department4)
    LinearLayout llDepartment4;
    @BindView(R.id.tv_department5)
    TextView tvDepartment5;
    @BindView(R.id.ll_department5)
    LinearLayout llDepartment5;
    @BindView(R.id.tv_department6)
    TextView tvDepartment6;
    @BindView(R.id.ll_department6)
    LinearLayout llDepartment6;
    @BindView(R.id.tv_department7)
    TextView tvDepartment7;
    @BindView(R.id.ll_department7)
    LinearLayout llDepartment7;
    @BindView(R.id.tv_department8)
    TextView tvDepartment8;
    @BindView(R.id.ll_department8)
    LinearLayout llDepartment8;
    @BindView(R.id.tv_department9)
    TextView tvDepartment9;
    @BindView(R.id.ll_department9)
    LinearLayout llDepartment9;
    @BindView(R.id.tv_department10)
    TextView tvDepartment10;
    @BindView(R.id.ll_department10)
    LinearLayout llDepartment10;
    /**
     * Container for the whole department section. It is shown only when the level-1 list from the
     * arguments is non-empty.
     */
    @BindView(R.id.ll_department)
    LinearLayout llDepartment;

    /**
     * These Date fields are set only by the picker. They decide where each picker opens and the
     * lowest date the end picker allows, while onDone reports the label text instead.
     */
    private Date startTime;// 开始时间
    private Date endTime;// 结束时间
    /**
     * Holds the id of the most recent department pick at any level, not necessarily the deepest
     * one. Re-picking level 1 after level 3 makes the level-1 choice the reported one.
     */
    private long departmentId = -1;//当前选中组织机构id
    /**
     * Region ids use -1 for unset, and the city and district clicks test for a value below zero
     * before asking the host for data.
     */
    private long provinceId = -1;//省份id
    private long cityId = -1;//城市id
    private long districtId = -1;//地区id
    /**
     * Sent along with departmentId both when asking the host for child departments and in onDone.
     */
    private int departmentType = -1;//当前选中组织机构的类型
    // 各层已选中的组织机构id
    private long departmentId1 = -1;
    private long departmentId2 = -1;
    private long departmentId3 = -1;
    private long departmentId4 = -1;
    private long departmentId5 = -1;
    private long departmentId6 = -1;
    private long departmentId7 = -1;
    private long departmentId8 = -1;
    private long departmentId9 = -1;
    private long departmentId10 = -1;
    /**
     * The list for level n is the option set for row n. Level 1 comes from the arguments, and
     * levels 2 to 10 are filled by getOrganizationDepartmentDataCallBack with floor n-1.
     */
    private List<OrganizationDepartment.ListBean> organizationDepartments1;
    private List<OrganizationDepartment.ListBean> organizationDepartments2;
    private List<OrganizationDepartment.ListBean> organizationDepartments3;
    private List<OrganizationDepartment.ListBean> organizationDepartments4;
    private List<OrganizationDepartment.ListBean> organizationDepartments5;
    private List<OrganizationDepartment.ListBean> organizationDepartments6;
    private List<OrganizationDepartment.ListBean> organizationDepartments7;
    private List<OrganizationDepartment.ListBean> organizationDepartments8;
    private List<OrganizationDepartment.ListBean> organizationDepartments9;
    private List<OrganizationDepartment.ListBean> organizationDepartments10;
    /**
     * These values are passed to the host as the type and must come back unchanged in
     * getProvinceOrCityOrDistrictDataCallBack, because the dialog and its result handler switch on
     * them.
     */
    private final int Province = 1, City = 2, District = 3;// 类型 省份、城市、地区
    /**
     * While this is null, region clicks and requests for deeper department levels do nothing.
     */
    private GetDataCallBack getDataCallBack;
    /**
     * Only affects the initial label text. startTime and endTime stay null, so the pickers still
     * open on today.
     */
    private boolean isDefaultDate;// 是否默认本天时间

    public void setGetDataCallBack(GetDataCallBack getDataCallBack) {
        this.getDataCallBack = getDataCallBack;
    }

    /**
     * Dates arrive as the label text, either "yyyy-MM-dd" or empty. Any id or type the user did
     * not choose arrives as -1.
     */
    public interface OnListener {
        void onDone(String startTime, String endTime, long departmentId, int departmentType, long provinceId, long cityId, long districtId);
    }

    protected OnListener listener;

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    /**
     * The host is expected to reply asynchronously through the two public *DataCallBack methods on
     * this dialog.
     */
    public interface GetDataCallBack {
        /**
         * floor is the level the user just picked. The host replies with
         * getOrganizationDepartmentDataCallBack using the same floor, and that call fills level
         * floor + 1.
         */
        void getOrganizationDepartmentData(long departmentId, int type, int floor);

        /**
         * id is -1 for provinces, provinceId for cities, and cityId for districts.
         */
        void getProvinceOrCityOrDistrictData(long id, int type);
    }

    @Override
    protected Object getLayout() {
        return R.layout.pop_search4;
    }

    @Override
    protected void initViews(Dialog dialog) {
        // Tapping outside or cancelling closes the dialog without calling onDone.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        disableBackPress(true);

        if (getArguments() != null) {
            // The argument under "data" must be a List of ListBean. Anything else fails on the
            // cast or on the later department casts.
            organizationDepartments1 = (List<OrganizationDepartment.ListBean>) getArguments().getSerializable("data");
            isDefaultDate = getArguments().getBoolean("isDefaultDate", false);

            if (organizationDepartments1 != null && organizationDepartments1.size() > 0) {
                llDepartment.setVisibility(View.VISIBLE);
            } else {
                llDepartment.setVisibility(View.GONE);
            }

            Date nowDate = new Date();
            String time = TimeUtil.dateToString(nowDate, "yyyy-MM-dd");
            // Only the labels get today's date. With no arguments at all, none of this setup runs.
            if (isDefaultDate) {
                tvStartTime.setText(time);
                tvEndTime.setText(time);
            }
        }
    }

    /**
     * Clears region, the level-1 department, the current department, and both dates, including any
     * default-date labels. Lists and ids for levels 2 to 10 are left in place but their rows are
     * hidden. A row comes back only when new host data arrives, and that also clears that row's
     * id.
     */
    private void reset() {
        tvProvince.setText("");
        provinceId = -1;
        tvCity.setText("");
        cityId = -1;
        tvDistrict.setText("");
        districtId = -1;

        if (organizationDepartments1 != null && organizationDepartments1.size() > 0) {
            llDepartment.setVisibility(View.VISIBLE);
            llDepartment1.setVisibility(View.VISIBLE);
            // hideOtherItem(1) hides rows 2 through 10.
            hideOtherItem(1);
        } else {
            llDepartment.setVisibility(View.GONE);
        }
        tvDepartment1.setText("");
        departmentId1 = -1;
        departmentId = -1;
        departmentType = -1;

        startTime = null;
        tvStartTime.setText("");
        endTime = null;
        tvEndTime.setText("");
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_province, R.id.tv_city, R.id.tv_district, R.id.tv_reset, R.id.tv_done, R.id.tv_department1, R.id.tv_department2, R.id.tv_department3, R.id.tv_department4, R.id.tv_department5, R.id.tv_department6, R.id.tv_department7, R.id.tv_department8, R.id.tv_department9, R.id.tv_department10})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:

                showSelectTimeDialog(0);

                break;
            case R.id.tv_end_time:

                showSelectTimeDialog(1);

                break;
            case R.id.tv_province:

                // Provinces can always be requested. Cities need a province, and districts need
                // both a province and a city, checked in that order so the toast names the first
                // missing level.
                if (getDataCallBack != null) {
                    getDataCallBack.getProvinceOrCityOrDistrictData(-1, Province);
                }

                break;
            case R.id.tv_city:
                if (provinceId < 0) {
                    ToastUtils.show("请先选择省份");
                } else {
                    if (getDataCallBack != null) {
                        getDataCallBack.getProvinceOrCityOrDistrictData(provinceId, City);
                    }
                }

                break;
            case R.id.tv_district:
                if (provinceId < 0) {
                    ToastUtils.show("请先选择省份");
                } else if (cityId < 0) {
                    ToastUtils.show("请先选择城市");
                } else {
                    if (getDataCallBack != null) {
                        getDataCallBack.getProvinceOrCityOrDistrictData(cityId, District);
                    }
                }

                break;
            case R.id.tv_reset:

                reset();

                break;
            case R.id.tv_done:

                // The label text is reported rather than the Date fields, so default-date labels
                // still reach the listener. The dialog closes even when no listener is set.
                if (listener != null) {
                    listener.onDone(tvStartTime.getText().toString(), tvEndTime.getText().toString(), departmentId, departmentType, provinceId, cityId, districtId);
                }
                dismiss();

                break;
            case R.id.tv_department1:

                // Department rows pass their own list. A null or empty list is ignored without any
                // message inside showSelectDepartmentDialog.
                showSelectDepartmentDialog(1, organizationDepartments1);

                break;
            case R.id.tv_department2:

                showSelectDepartmentDialog(2, organizationDepartments2);

                break;
            case R.id.tv_department3:

                showSelectDepartmentDialog(3, organizationDepartments3);

                break;
            case R.id.tv_department4:

                showSelectDepartmentDialog(4, organizationDepartments4);

                break;
            case R.id.tv_department5:

                showSelectDepartmentDialog(5, organizationDepartments5);

                break;
            case R.id.tv_department6:

                showSelectDepartmentDialog(6, organizationDepartments6);

                break;
            case R.id.tv_department7:

                showSelectDepartmentDialog(7, organizationDepartments7);

                break;
            case R.id.tv_department8:

                showSelectDepartmentDialog(8, organizationDepartments8);

                break;
            case R.id.tv_department9:

                showSelectDepartmentDialog(9, organizationDepartments9);

                break;
            case R.id.tv_department10:

                showSelectDepartmentDialog(10, organizationDepartments10);

                break;
        }
    }

    /**
     * type 0 edits the start date and type 1 edits the end date. The picker opens on the previous
     * choice, or on today if there is none. The upper bound is the current moment, so future dates
     * cannot be picked. For the end date the lower bound becomes startTime once one is set, which
     * keeps the end date from coming before the start.
     */
    private void showSelectTimeDialog(final int type) {
        Calendar selectedDate = Calendar.getInstance();//默认日期的日历：若没有选择时间则为当前时间，否则显示上次选择日期
        Calendar startDate = Calendar.getInstance();//日期最小值
        Calendar endDate = Calendar.getInstance();//日期最大值

        if (type == 0) {
            if (startTime == null) {
                selectedDate.setTime(new Date());
            } else {
                selectedDate.setTime(startTime);
            }
            startDate.set(Calendar.YEAR, -1);
        } else {
            if (endTime == null) {
                selectedDate.setTime(new Date());
            } else {
                selectedDate.setTime(endTime);
            }
            if (startTime == null) {
                startDate.set(Calendar.YEAR, -1);
            } else {
                startDate.setTime(startTime);
            }
        }
        selectedDate.set(Calendar.HOUR, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        selectedDate.set(Calendar.SECOND, 0);
        //因为实例没有传入年月日，故默认显示当前时间
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // A new start clears the end date, because the old end might now be earlier than
                // the start. The next end picker is then bounded by the new start.
                if (type == 0) {

                    startTime = date;
                    tvStartTime.setText(TimeUtil.dateToString(date, "yyyy-MM-dd"));

                    endTime = null;
                    tvEndTime.setText("");
                } else {

                    endTime = date;
                    tvEndTime.setText(TimeUtil.dateToString(date, "yyyy-MM-dd"));
                }

            }
        }).setTitleText("请选择时间")//标题文字
                .setRangDate(startDate, endDate)//要显示的日期范围
                .setDate(selectedDate)//如果不设置或设置为null则默认为当前系统时间
                .setCancelColor(Color.parseColor("#9e9e9e"))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setTitleSize(15)//标题文字大小
                .setContentTextSize(17)//滚轮文字大小 默认18
                .setTitleColor(Color.parseColor("#4a4a4a"))
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isDialog(true)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    /**
     * An empty or null list means the host lookup failed. The user gets a toast for that level and
     * no dialog is shown. Otherwise a single-choice list opens with the current id preselected.
     */
    private void showSelectProvinceOrCityOrDistrictDialog(final int type, List<IdName> list) {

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

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) list);
        bundle.putBoolean("isSingle", true);

        // The current id is always passed, even when it is -1 and nothing has been chosen yet.
        List<Long> ids = new ArrayList<>();
        switch (type) {
            case Province:

                ids.add(provinceId);

                break;
            case City:

                ids.add(cityId);

                break;
            case District:

                ids.add(districtId);

                break;
        }
        bundle.putSerializable("ids", (Serializable) ids);

        PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> objs) {
                // Choosing a level clears every level below it. For example, with province A, city
                // B and district C set, picking province D sets cityId and districtId to -1 and
                // blanks both labels, so onDone would report D, -1, -1.
                switch (type) {

                    case Province:
                        // In single-choice mode the first entry of the returned list is the
                        // selection.
                        provinceId = objs.get(0).getmId();
                        tvProvince.setText(objs.get(0).getmText());

                        cityId = -1;
                        tvCity.setText("");

                        districtId = -1;
                        tvDistrict.setText("");

                        break;
                    case City:
                        cityId = objs.get(0).getmId();
                        tvCity.setText(objs.get(0).getmText());

                        districtId = -1;
                        tvDistrict.setText("");

                        break;
                    case District:
                        districtId = objs.get(0).getmId();
                        tvDistrict.setText(objs.get(0).getmText());

                        break;
                }
            }
        });
        popTextSelection.showDialog(getActivity());
    }

    /**
     * A null or empty list returns without a message. Unlike the region dialog, a preselected id
     * is passed only when this level already holds one (an id above -1).
     */
    private void showSelectDepartmentDialog(final int floor, List<OrganizationDepartment.ListBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) list);
        bundle.putBoolean("isSingle", true);

        long organizationDepartmentId = -1;
        switch (floor) {

            case 1:

                organizationDepartmentId = departmentId1;

                break;
            case 2:

                organizationDepartmentId = departmentId2;

                break;
            case 3:

                organizationDepartmentId = departmentId3;

                break;
            case 4:

                organizationDepartmentId = departmentId4;

                break;
            case 5:

                organizationDepartmentId = departmentId5;

                break;
            case 6:

                organizationDepartmentId = departmentId6;

                break;
            case 7:

                organizationDepartmentId = departmentId7;

                break;
            case 8:

                organizationDepartmentId = departmentId8;

                break;
            case 9:

                organizationDepartmentId = departmentId9;

                break;
            case 10:

                organizationDepartmentId = departmentId10;

                break;
        }
        if (organizationDepartmentId > -1) {
            List<Long> organizationDepartmentIds1 = new ArrayList<>();
            organizationDepartmentIds1.add(organizationDepartmentId);

            bundle.putSerializable("ids", (Serializable) organizationDepartmentIds1);
        }

        PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> objs) {
                // This relies on the selected entries being the same ListBean objects that were
                // passed under "data".
                OrganizationDepartment.ListBean organizationDepartment = (OrganizationDepartment.ListBean) objs.get(0);
                // The current department is replaced on every pick, whatever the level. For
                // example, picking X on level 1 and Y on level 2 gives departmentId Y. Reopening
                // level 1 and picking Z gives Z and hides rows 2 to 10.
                departmentId = organizationDepartment.getId();
                departmentType = organizationDepartment.getType();

                switch (floor) {

                    case 1:

                        departmentId1 = organizationDepartment.getId();
                        tvDepartment1.setText(organizationDepartment.getName());

                        break;
                    case 2:

                        departmentId2 = organizationDepartment.getId();
                        tvDepartment2.setText(organizationDepartment.getName());

                        break;
                    case 3:

                        departmentId3 = organizationDepartment.getId();
                        tvDepartment3.setText(organizationDepartment.getName());

                        break;
                    case 4:

                        departmentId4 = organizationDepartment.getId();
                        tvDepartment4.setText(organizationDepartment.getName());

                        break;
                    case 5:

                        departmentId5 = organizationDepartment.getId();
                        tvDepartment5.setText(organizationDepartment.getName());

                        break;
                    case 6:

                        departmentId6 = organizationDepartment.getId();
                        tvDepartment6.setText(organizationDepartment.getName());

                        break;
                    case 7:

                        departmentId7 = organizationDepartment.getId();
                        tvDepartment7.setText(organizationDepartment.getName());

                        break;
                    case 8:

                        departmentId8 = organizationDepartment.getId();
                        tvDepartment8.setText(organizationDepartment.getName());

                        break;
                    case 9:

                        departmentId9 = organizationDepartment.getId();
                        tvDepartment9.setText(organizationDepartment.getName());

                        break;
                    case 10:

                        departmentId10 = organizationDepartment.getId();
                        tvDepartment10.setText(organizationDepartment.getName());

                        break;
                }

                // Deeper rows are hidden before children are requested. The host reply reveals
                // only row floor + 1. If the reply is empty, the rows stay hidden.
                hideOtherItem(floor);

                // Level 10 is the last row, so no children are requested for it.
                if (floor < 10 && getDataCallBack != null) {//最后一层不继续请求下级
                    getDataCallBack.getOrganizationDepartmentData(departmentId, departmentType, floor);
                }
            }
        });
        popTextSelection.showDialog(getActivity());
    }

    /**
     * Entry point for the host's reply to getProvinceOrCityOrDistrictData. type must be one of
     * Province, City or District.
     */
    public void getProvinceOrCityOrDistrictDataCallBack(int type, List<IdName> list) {
        showSelectProvinceOrCityOrDistrictDialog(type, list);
    }

    /**
     * floor is the level whose children arrived, and row floor + 1 is made visible, filled with
     * the list and cleared. For example, floor 3 shows row 4, stores the list in
     * organizationDepartments4 and sets departmentId4 to -1. A null reply, an empty list, floor
     * 10, or any value outside 1 to 9 changes nothing.
     */
    public void getOrganizationDepartmentDataCallBack(int floor, OrganizationDepartment organizationDepartment) {
        if (organizationDepartment == null) {

            return;
        }
        if (organizationDepartment.getList() == null || organizationDepartment.getList().size() == 0) {
            return;
        }
        switch (floor) {

            case 1:

                llDepartment2.setVisibility(View.VISIBLE);
                organizationDepartments2 = organizationDepartment.getList();
                departmentId2 = -1;
                tvDepartment2.setText("");
                break;
            case 2:

                llDepartment3.setVisibility(View.VISIBLE);
                organizationDepartments3 = organizationDepartment.getList();
                departmentId3 = -1;
                tvDepartment3.setText("");
                break;
            case 3:

                llDepartment4.setVisibility(View.VISIBLE);
                organizationDepartments4 = organizationDepartment.getList();
                departmentId4 = -1;
                tvDepartment4.setText("");
                break;
            case 4:

                llDepartment5.setVisibility(View.VISIBLE);
                organizationDepartments5 = organizationDepartment.getList();
                departmentId5 = -1;
                tvDepartment5.setText("");
                break;
            case 5:

                llDepartment6.setVisibility(View.VISIBLE);
                organizationDepartments6 = organizationDepartment.getList();
                departmentId6 = -1;
                tvDepartment6.setText("");
                break;
            case 6:

                llDepartment7.setVisibility(View.VISIBLE);
                organizationDepartments7 = organizationDepartment.getList();
                departmentId7 = -1;
                tvDepartment7.setText("");
                break;
            case 7:

                llDepartment8.setVisibility(View.VISIBLE);
                organizationDepartments8 = organizationDepartment.getList();
                departmentId8 = -1;
                tvDepartment8.setText("");
                break;
            case 8:

                llDepartment9.setVisibility(View.VISIBLE);
                organizationDepartments9 = organizationDepartment.getList();
                departmentId9 = -1;
                tvDepartment9.setText("");
                break;
            case 9:

                llDepartment10.setVisibility(View.VISIBLE);
                organizationDepartments10 = organizationDepartment.getList();
                departmentId10 = -1;
                tvDepartment10.setText("");
                break;
        }
    }

    /**
     * Hides every department row below floor and never shows any row. For example, floor 7 hides
     * rows 8, 9 and 10, floor 1 hides rows 2 through 10, and a floor of 10 or more hides nothing.
     */
    private void hideOtherItem(int floor) {

        if (floor < 10) {//最多只有10层组织机构

            llDepartment10.setVisibility(View.GONE);
            if (floor < 9) {
                llDepartment9.setVisibility(View.GONE);
                if (floor < 8) {
                    llDepartment8.setVisibility(View.GONE);
                    if (floor < 7) {
                        llDepartment7.setVisibility(View.GONE);
                        if (floor < 6) {
                            llDepartment6.setVisibility(View.GONE);
                            if (floor < 5) {
                                llDepartment5.setVisibility(View.GONE);
                                if (floor < 4) {
                                    llDepartment4.setVisibility(View.GONE);
                                    if (floor < 3) {
                                        llDepartment3.setVisibility(View.GONE);
                                        if (floor < 2) {
                                            llDepartment2.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
