/*
 * Shows a week-mode calendar above a pager of day schedule lists: the user's own schedules and,
 * with permission, members' schedules. Picking a date reloads that month's calendar markers when
 * the month changes and resets the day lists when the date changes. Presenter callbacks return
 * results here: month data goes to the calendar painter, config goes to the list fragments, and
 * successful delay, delete or add triggers a month and day reload. Two slide-in search panels
 * filter the lists, the second adding an organization chosen through a level-by-level department
 * picker. That picker is backed by two parallel lists, grown as each level's children arrive and
 * trimmed when an upper level changes.
 */
package com.galrevel.serviceclient.module.sell.home_page.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui9Calendar;
import com.necer.enumeration.CalendarState;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarScrollingListener;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.DepartmentSelectAdapter;
import com.galrevel.serviceclient.adapter.ViewPagerFragmentAdapter;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.ProgressFragment;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.model.CalenderConfig;
import com.galrevel.serviceclient.model.OrganizationDepartment;
import com.galrevel.serviceclient.model.ScheduleMonth;
import com.galrevel.serviceclient.utils.AnimationUtil;
import com.galrevel.serviceclient.utils.BundleUtil;
import com.galrevel.serviceclient.utils.KeyboardUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;
import com.galrevel.serviceclient.view.SchedulePainter;
import com.galrevel.serviceclient.view.pop.PopTextSelection;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 日程页面
 */
public class ScheduleFragment extends ProgressFragment<SchedulePresenter> implements ScheduleContract.ICalendarView {
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.miui9Calendar)
    Miui9Calendar miui9Calendar;
    @BindView(R.id.tv_selected_time)
    TextView tvSelectedTime;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Created in initView and set as the calendar's painter; getScheduleByMonthSucceed hands it
     * the month data it draws from.
     */
    SchedulePainter schedulePainter;
    @BindView(R.id.et_search1)
    EditText etSearch1;
    @BindView(R.id.dialog_bg1)
    RelativeLayout dialogBg1;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.search_dialog1)
    LinearLayout searchDialog1;
    @BindView(R.id.et_search2)
    EditText etSearch2;
    @BindView(R.id.dialog_bg2)
    RelativeLayout dialogBg2;
    @BindView(R.id.search_dialog2)
    LinearLayout searchDialog2;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_department)
    LinearLayout llDepartment;
    /**
     * List on the visible page. It starts as myRecordFragment and is replaced in onPageSelected;
     * the search icon reads its getType() to choose which search panel to open.
     */
    private ScheduleDayListFragment fragment;
    /**
     * Last date reported by the calendar, as zero-padded strings. They start empty, so the first
     * date change differs from them and triggers both a month load and a day reset; they also
     * build the "year-month" and "year-month-day" request strings.
     */
    private String mYear = "", mMouth = "", mDay = "";

    private DepartmentSelectAdapter adapter;
    /**
     * Organization filter sent with the members' search on tv_done2, set from the department
     * picker and reset to -1 by tv_reset2.
     */
    private long organizationId = -1;//不选传-1
    private int organizationType = -1;//不选传-1
    /**
     * One entry per department level, holding the item chosen at that level, or a ("", -1, -1)
     * placeholder until something is picked; this is the department adapter's data.
     */
    private List<OrganizationDepartment.ListBean> selectListBeans = new ArrayList<>();
    /**
     * Parallel to selectListBeans: index i holds the options for level i, with a "全部" entry (id
     * -1) at the head. Every add and trim keeps both lists the same size.
     */
    private List<List<OrganizationDepartment.ListBean>> childListBeans = new ArrayList<>();

    private ScheduleDayListFragment myRecordFragment, otherRecordFragment;

    @Override
    protected void initView() {
        // Built once, in the same yyyy-MM-dd shape as selectTime below, so the two can be compared
        // as plain strings.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        miui9Calendar.setCalendarState(CalendarState.WEEK);
        miui9Calendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED);
        miui9Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior behavior) {
                String year1 = String.valueOf(localDate.getYear());
                // Zero-pads month and day, e.g. month 3 becomes "03" and day 12 stays "12", so the
                // strings match the today format and the request strings.
                String month1 = (localDate.getMonthOfYear() < 10 ? "0" : "") + String.valueOf(localDate.getMonthOfYear());
                String day1 = (localDate.getDayOfMonth() >= 10 ? "" : "0") + String.valueOf(localDate.getDayOfMonth());

                String selectTime = year1 + "-" + month1 + "-" + day1;
                tvSelectedTime.setText(selectTime);

                // The "today" shortcut is shown only while another date is selected; tapping it
                // calls toToday, which brings the calendar back here.
                if (!today.equals(selectTime)) {
                    tvToday.setVisibility(View.VISIBLE);
                } else {
                    tvToday.setVisibility(View.GONE);
                }

                // Month markers are refetched only when year or month differ from the previous
                // selection; moving within one month keeps the painter's current data.
                if (!(mYear.equals(year1) && mMouth.equals(month1))) {
                    presenter.getScheduleByMonth(year1 + "-" + month1);
                }

                // Day lists are reset only when the full date changed. Both lists may exist, and
                // the members' list is null without the subordinate permission.
                if (!(mYear.equals(year1) && mMouth.equals(month1) && mDay.equals(day1))) {
                    if (myRecordFragment != null) {
                        myRecordFragment.setDay(selectTime);
                    }
                    if (otherRecordFragment != null) {
                        otherRecordFragment.setDay(selectTime);
                    }
                }

                // Stored last, because both checks above compare against the previous selection.
                mYear = year1;
                mMouth = month1;
                mDay = day1;
            }
        });

        miui9Calendar.setOnCalendarScrollingListener(new OnCalendarScrollingListener() {
            @Override
            public void onCalendarScrolling(float v) {
            }
        });

        schedulePainter = new SchedulePainter(getActivity(), miui9Calendar);

        miui9Calendar.setCalendarPainter(schedulePainter);

        List<Fragment> fragments = new ArrayList<>();
        List<String> pageTitles = new ArrayList<>();
        // Type 0 is the own-schedule list; the search icon compares getType() with 0 to decide
        // between the two panels.
        myRecordFragment = (ScheduleDayListFragment) ScheduleDayListFragment.newInstance(ScheduleDayListFragment.class, BundleUtil.buildBundle("type", 0));
        // Add, delay and delete actions are wired only for the own list, and adding uses the
        // currently selected date.
        myRecordFragment.setListener(new ScheduleDayListFragment.Listener() {
            @Override
            public void onAdd() {
                AddScheduleActivity.startFromAdd(ScheduleFragment.this, mYear + "-" + mMouth + "-" + mDay);
            }

            @Override
            public void onDelay(long id, long time) {
                presenter.delaySchedule(id, time);
            }

            @Override
            public void onDelete(long id) {
                presenter.deleteSchedule(id);
            }
        });
        fragments.add(myRecordFragment);
        fragment = myRecordFragment;
        pageTitles.add("我的日程");

        // Without this permission the members' tab and otherRecordFragment never exist, so every
        // later use checks it for null. The first department level is requested only in this
        // branch.
        if (UserInfoSPUtil.checkPermission("marketapp.userschedule.subordinate")) {
            otherRecordFragment = (ScheduleDayListFragment) ScheduleDayListFragment.newInstance(ScheduleDayListFragment.class, BundleUtil.buildBundle("type", 1));
            fragments.add(otherRecordFragment);
            pageTitles.add("成员日程");

            presenter.getFirstOrganizationList();
        } else {
            tlTabs.setVisibility(View.GONE);
        }
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments, pageTitles, viewPager, false));
        // Page index i maps straight to the fragments list, since the adapter was built from the
        // same list in the same order.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                fragment = (ScheduleDayListFragment) fragments.get(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tlTabs.setupWithViewPager(viewPager);

        // The add icon shows only with the own-schedule add permission; the list's own onAdd path
        // does not check it here.
        ivAdd.setVisibility(UserInfoSPUtil.checkPermission("marketapp.userschedule.my.add") ? View.VISIBLE : View.GONE);
        presenter.getConfig();

        etSearch1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action does the same as tv_done1: a keyword-only search of
                // the own list with -1 for both organization values. Returning true consumes the
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (myRecordFragment != null) {
                        myRecordFragment.search(etSearch1.getText().toString(), -1, -1);
                    }
                    hideSearchDialog1();
                    return true;
                }
                return false;
            }
        });

        showLoading("配置加载中...");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_schedule;
    }

    @Override
    protected SchedulePresenter createPresenter() {
        return new SchedulePresenter(this);
    }

    @Override
    public void getScheduleByMonthSucceed(ScheduleMonth scheduleMonth) {
        // Handing the month data to the painter lets the calendar draw that month's schedule
        // markers.
        schedulePainter.setScheduleMonth(scheduleMonth);
    }

    @Override
    public void getConfigSucceed(CalenderConfig data) {
        // Config goes to whichever list fragments exist; the members' list is absent without the
        // permission.
        if (null != myRecordFragment) {
            myRecordFragment.setConfig(data);
        }
        if (null != otherRecordFragment) {
            otherRecordFragment.setConfig(data);
        }
    }

    @Override
    public void delayScheduleSucceed() {
        ToastUtils.show("延时成功");
        // Only the own list is reset to the current date, since delay comes from its listener; the
        // month markers are then refetched.
        if (null != myRecordFragment) {
            myRecordFragment.setDay(mYear + "-" + mMouth + "-" + mDay);
        }
        presenter.getScheduleByMonth(mYear + "-" + mMouth);
    }

    @Override
    public void deleteScheduleSucceed() {
        ToastUtils.show("删除成功");
        // Same refresh as after a delay: month markers and the own list's current day.
        presenter.getScheduleByMonth(mYear + "-" + mMouth);
        if (null != myRecordFragment) {
            myRecordFragment.setDay(mYear + "-" + mMouth + "-" + mDay);
        }
    }

    @Override
    public void getFirstOrganizationListSucceed(OrganizationDepartment organizationDepartment) {
        List<OrganizationDepartment.ListBean> listBeans = new ArrayList<>();
        // A null response or null list becomes an empty list. initSearchDialog2 then hides the
        // department row but still creates the adapter that later code uses.
        if (organizationDepartment != null && organizationDepartment.getList() != null) {
            listBeans = organizationDepartment.getList();
        }
        initSearchDialog2(listBeans);
    }

    public interface GetNextOrganizationCallBack {
        void onCallBack(List<OrganizationDepartment.ListBean> listBeans);
    }

    @Override
    public void getNextOrganizationListSucceed(OrganizationDepartment data) {
        // Adds one deeper level: a placeholder selection and the child options, with "全部" inserted
        // at the head of the returned list itself. A null or empty response adds nothing, so the
        // chain stops at the last level.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            List<OrganizationDepartment.ListBean> childData = data.getList();
            selectListBeans.add(new OrganizationDepartment.ListBean("", -1, -1));
            childData.add(0, new OrganizationDepartment.ListBean("全部", -1, -1));
            childListBeans.add(childData);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.dialog_bg1, R.id.dialog_bg2, R.id.iv_search, R.id.tv_reset1, R.id.tv_done1, R.id.tv_today,
            R.id.tv_reset2, R.id.tv_done2, R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                AddScheduleActivity.startFromAdd(ScheduleFragment.this, mYear + "-" + mMouth + "-" + mDay);
                break;
            case R.id.tv_today:
                miui9Calendar.toToday();
                break;
            case R.id.iv_search:
                // Type 0 means the own list is showing, so the keyword-only panel opens; otherwise
                // the panel with the department picker opens.
                if (fragment.getType() == 0) {
                    showSearchDialog1();
                } else {
                    showSearchDialog2();
                }
                break;
            case R.id.dialog_bg1:
                hideSearchDialog1();
                break;
            case R.id.tv_reset1:
                // Only clears the keyword; the own list is searched again only by done or the
                // keyboard action.
                etSearch1.setText("");
                break;
            case R.id.tv_done1:
                if (myRecordFragment != null) {
                    myRecordFragment.search(etSearch1.getText().toString(), -1, -1);
                }
                hideSearchDialog1();
                break;
            case R.id.dialog_bg2:
                hideSearchDialog2();
                break;
            case R.id.tv_reset2:
                etSearch2.setText("");
                // Resets the picker to its first level: one placeholder selection and only the
                // first option list, with the filter back to -1. When no department level was ever
                // loaded, selectListBeans is empty and only the keyword is cleared.
                if (selectListBeans.size() > 0) {
                    selectListBeans.clear();
                    selectListBeans.add(new OrganizationDepartment.ListBean("", -1, -1));
                    while (childListBeans.size() > 1) {
                        childListBeans.remove(childListBeans.size() - 1);
                    }
                    organizationId = -1;//不选传-1
                    organizationType = -1;//不选传-1
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_done2:
                if (otherRecordFragment != null) {
                    // Searches the members' list with the keyword and the organization chosen in
                    // the picker, or -1 for both when none is chosen.
                    otherRecordFragment.search(etSearch2.getText().toString(), organizationId, organizationType);
                }
                hideSearchDialog2();
                break;
        }
    }

    private void initSearchDialog2(List<OrganizationDepartment.ListBean> data) {
        // A non-empty top level becomes level 0: a placeholder selection plus its options with
        // "全部" prepended in place.
        if (data.size() > 0) {
            llDepartment.setVisibility(View.VISIBLE);
            selectListBeans.add(new OrganizationDepartment.ListBean("", -1, -1));
            data.add(0, new OrganizationDepartment.ListBean("全部", -1, -1));
            childListBeans.add(data);
        } else {
            llDepartment.setVisibility(View.GONE);
        }
        adapter = new DepartmentSelectAdapter(selectListBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position <= selectListBeans.size()) {
                    // Opens the option picker for the tapped level.
                    showSelectDepartmentDialog(position);
                }
            }
        });
    }

    private void showSelectDepartmentDialog(final int position) {
        // A level with no options opens nothing.
        if (childListBeans.get(position) == null || childListBeans.get(position).size() == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        // The picker gets this level's options and single-select mode. It also gets the current
        // choice as a pre-selected id when that choice is a real id; placeholders and "全部" carry
        // -1, so nothing is pre-selected.
        bundle.putSerializable("data", (Serializable) childListBeans.get(position));
        bundle.putBoolean("isSingle", true);
        long selectedId = adapter.getItem(position).getId();
        if (selectedId > -1) {
            List<Long> selectedIds = new ArrayList<>();
            selectedIds.add(selectedId);
            bundle.putSerializable("ids", (Serializable) selectedIds);
        }
        PopTextSelection selection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        selection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> data) {
                // Single-select mode returns the picked option first; it came from childListBeans,
                // so the cast to ListBean holds.
                OrganizationDepartment.ListBean selectedData = (OrganizationDepartment.ListBean) data.get(0);
                adapter.setData(position, selectedData);
                // Changing a level that has deeper levels below it drops those deeper levels, in
                // both parallel lists. The next level is then loaded, but only for a real id.
                if (position + 1 < selectListBeans.size()) {
                    // For example, with three levels shown and level 0 changed, both lists are
                    // trimmed back to size 1 before level 1 is reloaded for the new choice.
                    while (selectListBeans.size() > position + 1) {
                        selectListBeans.remove(selectListBeans.size() - 1);
                    }
                    while (childListBeans.size() > position + 1) {
                        childListBeans.remove(childListBeans.size() - 1);
                    }
                    adapter.notifyDataSetChanged();
                    if (selectedData.getId() > -1) {
                        presenter.getNextOrganizationList(selectedData.getId(), selectedData.getType());
                    }
                } else {
                    // The last level was changed, so the children of a real choice are appended as
                    // a new level.
                    if (selectedData.getId() > -1) {
                        presenter.getNextOrganizationList(selectedData.getId(), selectedData.getType());
                    }
                }
                // Choosing "全部" below the top level filters by the parent level's choice. For
                // example, parent id 5 with type 2, then "全部" at level 1, gives organizationId 5
                // and type 2. At level 0, "全部" gives -1, meaning no filter.
                if (position > 0 && selectedData.getId() == -1) {
                    organizationId = adapter.getItem(position - 1).getId();
                    organizationType = adapter.getItem(position - 1).getType();
                } else {
                    organizationId = selectedData.getId();
                    organizationType = selectedData.getType();
                }
            }
        });
        selection.showDialog(getActivity());
    }

    private void hideSearchDialog1() {
        // The panel slides out first, and its background is hidden after 300 ms, so it stays
        // visible while the slide runs; the keyboard is closed at once.
        AnimationUtil.translate(searchDialog1, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogBg1.setVisibility(View.GONE);
            }
        }, 300);
        KeyboardUtil.hideInputMethod(getActivity(), etSearch1);
    }

    private void showSearchDialog1() {
        // The background is made visible before the panel slides in, so the panel animates over
        // it.
        dialogBg1.setVisibility(View.VISIBLE);
        AnimationUtil.translate(searchDialog1, true);
    }

    private void hideSearchDialog2() {
        // Same sequence as hideSearchDialog1, for the department search panel and its keyword
        // field.
        AnimationUtil.translate(searchDialog2, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogBg2.setVisibility(View.GONE);
            }
        }, 300);
        KeyboardUtil.hideInputMethod(getActivity(), etSearch2);
    }

    private void showSearchDialog2() {
        dialogBg2.setVisibility(View.VISIBLE);
        AnimationUtil.translate(searchDialog2, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003: request code of the add-schedule screen
        if (resultCode == Activity.RESULT_OK && requestCode == 1003) {
            // After a schedule is saved, the month markers and the own list's current day are
            // reloaded, as after a delay or delete.
            presenter.getScheduleByMonth(mYear + "-" + mMouth);
            if (null != myRecordFragment) {
                myRecordFragment.setDay(mYear + "-" + mMouth + "-" + mDay);
            }
        }
    }
}
