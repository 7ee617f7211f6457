/*
 * Shows two report cards, per-capita (tag 1) and SiLing (tag 2), in a list, plus a rotated
 * full-screen table for one report at a time. Each card has a department drill-down picker and a
 * time-type picker. A user's choice is stored in the fields below, then refresh(tag) reads the
 * deepest chosen department and the time type and asks the presenter for data. The presenter
 * answers through the *Success callbacks, which fill the SmartTables and the card list. initView
 * must run before initData, because the callbacks write into table1, table2 and itemAdapter.
 */
package com.galrevel.serviceclient.module.sell.home_page;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.example.zhouwei.library.CustomPopWindow;
import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.SelectEnityAdapter;
import com.galrevel.serviceclient.base.ProgressFragment;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.entity.IdTypeName;
import com.galrevel.serviceclient.entity.ReportTable;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.model.PerCapitaReport;
import com.galrevel.serviceclient.model.ReportTableConfig;
import com.galrevel.serviceclient.model.ReportTableDepartment;
import com.galrevel.serviceclient.model.SiLingReport;
import com.galrevel.serviceclient.utils.DensityUtil;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;
import com.galrevel.serviceclient.view.CustomDatePopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TableFragment extends ProgressFragment<TablePresenter> implements TableContract.IView {
    /**
     * Tag values shared with the adapter, the presenter and ReportTable's first argument;
     * All_Report is only used to load the root departments for both reports in one request.
     */
    public static final int PerCapita_Report = 1;
    public static final int SiLing_Report = 2;
    public static final int All_Report = 3;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.horizontal_group)
    RotateLayout horizontalGroup;
    TableListAdapter itemAdapter;
    /**
     * Card entries, at most one per equal ReportTable: a new result replaces an equal entry in
     * place, and the list is re-sorted after every update.
     */
    private List<ReportTable> reportTables = new ArrayList<>();
    /**
     * Chosen department per drill-down level, for per-capita. A placeholder IdTypeName(-1, "", -1)
     * marks a level with no choice yet; the last element gives the id and type sent to the
     * presenter.
     */
    private List<IdTypeName> perCapitaOptionDepartments = new ArrayList<>();
    private List<IdTypeName> siLingOptionDepartments = new ArrayList<>();
    /**
     * Option lists per level, for per-capita; index i holds the choices for the level chosen at
     * index i of perCapitaOptionDepartments, so both lists must be trimmed together.
     */
    private List<List<IdTypeName>> perCapitaOptionDepartmentDatas = new ArrayList<>();
    private List<List<IdTypeName>> siLingOptionDepartmentDatas = new ArrayList<>();
    private SmartTable<PerCapitaReport.ListBean> table1;
    private SmartTable<SiLingReport.ListBean> table2;
    private CustomPopWindow mListPopWindow;
    /**
     * Current time types; initData sets them, so refresh must not run before it.
     */
    private SelectEntity perCapitaOptionTimeType;
    private SelectEntity siLingOptionTimeType;
    private ReportTableConfig config;
    /**
     * Custom range for the per-capita report, in the form FormatDateYMD returns; set only by the
     * custom date picker and reset to null when any other time type is picked.
     */
    private String perCapitaStartTimeString;
    private String perCapitaEndTimeString;
    /**
     * Last group/child positions picked in the custom date picker, so it reopens at that choice;
     * -1 until a first pick.
     */
    private int startGroup = -1;
    private int endGroup = -1;
    private int startChild = -1;
    private int endChild = -1;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_table;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemAdapter = new TableListAdapter(reportTables);
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.openLoadAnimation();
        // Department picker for a card: tag picks the report and position is the drill-down level
        // that was tapped.
        itemAdapter.setCallBack(new TableListAdapter.OptionOnClickCallBack() {
            @Override
            public void onCallBack(View parent, int tag, int position) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_list_pop_window, null);
                if (tag == 1) {
                    // Options not loaded yet: request the root level (-1, -1) and show nothing, so
                    // the user has to tap again after the data arrives.
                    if (perCapitaOptionDepartmentDatas.size() == 0) {
                        presenter.getReportTableDepartment(1, -1, -1);
                        return;
                    }
                    handleViewDepartment(tag, view, position, perCapitaOptionDepartments.get(position), perCapitaOptionDepartmentDatas.get(position));
                } else {
                    if (siLingOptionDepartmentDatas.size() == 0) {
                        presenter.getReportTableDepartment(2, -1, -1);
                        return;
                    }
                    handleViewDepartment(tag, view, position, siLingOptionDepartments.get(position), siLingOptionDepartmentDatas.get(position));
                }
                showSelectPopWindow(parent, view);
            }
        });
        // Child clicks on a card: the magnify icon opens the full table, and the option view opens
        // the time-type list.
        itemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ReportTable item = itemAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv_magnify: {
                    showHorizontalView(item.getTag());
                    break;
                }
                case R.id.option: {
                    List<SelectEntity> dataListView = new ArrayList<>();
                    // Time types come from the presenter's config; until it has arrived, ask for
                    // it again and show no popup.
                    if (config == null || config.getReportTimeType() == null || config.getSiLingType() == null) {
                        presenter.getReportTableConfig();
                        return;
                    }
                    Map<Long, String> timeType;
                    if (item.getTag() == 1) {
                        timeType = config.getReportTimeType();
                    } else {
                        timeType = config.getSiLingType();
                    }
                    // Entries follow the map's key iteration order; only the per-capita list is
                    // sorted afterwards, using SelectEntity's own ordering.
                    for (long key : timeType.keySet()) {
                        SelectEntity type = new SelectEntity();
                        type.setmId(key);
                        type.setmText(timeType.get(key));
                        dataListView.add(type);
                    }
                    View customView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_pop_window, null);
                    if (item.getTag() == 1) {
                        Collections.sort(dataListView);
                        handleListViewTimeType(item.getTag(), customView, perCapitaOptionTimeType, dataListView);
                    } else {
                        handleListViewTimeType(item.getTag(), customView, siLingOptionTimeType, dataListView);
                    }
                    showSelectPopWindow(view, customView);
                    break;
                }
            }
        });

        swipeRefreshLayout.setColorSchemeResources(Constant.SWIPE_REFRESH_LAYOUT_COLORS);
        // Resets every level to a single placeholder, so both reports are reloaded with department
        // -1/-1. The option lists are kept.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                perCapitaOptionDepartments.clear();
                perCapitaOptionDepartments.add(new IdTypeName(-1, "", -1));
                siLingOptionDepartments.clear();
                siLingOptionDepartments.add(new IdTypeName(-1, "", -1));
                refresh(PerCapita_Report);
                refresh(SiLing_Report);
            }
        });
        initSmartTableView();
    }

    /**
     * Swaps the card list for the rotated container and shows only the table that matches the tag;
     * any other tag leaves both tables as they were and changes only the container visibility.
     */
    private void showHorizontalView(int tag) {
        recyclerView.setVisibility(View.GONE);
        horizontalGroup.setVisibility(View.VISIBLE);
        switch (tag) {
            case PerCapita_Report: {
                table1.setVisibility(View.VISIBLE);
                table2.setVisibility(View.GONE);
                tvTitle.setText("人均报表");
                break;
            }
            case SiLing_Report: {
                table1.setVisibility(View.GONE);
                table2.setVisibility(View.VISIBLE);
                tvTitle.setText("司龄报表");
                break;
            }
        }
    }

    /**
     * Both tables get the same style: no row or column sequence, no table title, 30 px padding,
     * and a light grey column header.
     */
    private void initSmartTableView() {
        FontStyle tableTitleFontStyle = new FontStyle(getContext(), 14, ContextCompat.getColor(getContext(), R.color.color_text_dark222));
        FontStyle tableContentFontStyle = new FontStyle(getContext(), 14, ContextCompat.getColor(getContext(), R.color.color_text_5e));
        table1 = (SmartTable) findViewById(R.id.table1);
        table1.getConfig().setShowXSequence(false);
        table1.getConfig().setShowYSequence(false);
        table1.getConfig().setShowTableTitle(false);
        table1.getConfig().setVerticalPadding(30);
        table1.getConfig().setContentStyle(tableContentFontStyle);
        table1.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(Color.parseColor("#f2f2f2")));
        table1.getConfig().setColumnTitleVerticalPadding(30);
        table1.getConfig().setColumnTitleStyle(tableTitleFontStyle);
        table2 = (SmartTable) findViewById(R.id.table2);
        table2.getConfig().setShowXSequence(false);
        table2.getConfig().setShowYSequence(false);
        table2.getConfig().setShowTableTitle(false);
        table2.getConfig().setVerticalPadding(30);
        table2.getConfig().setContentStyle(tableContentFontStyle);
        table2.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(Color.parseColor("#f2f2f2")));
        table2.getConfig().setColumnTitleVerticalPadding(30);
        table2.getConfig().setColumnTitleStyle(tableTitleFontStyle);
    }

    @Override
    protected void initData() {
        // Both reports start at time type id 1. The config request and the All_Report department
        // request are sent first, and then both reports load with empty department lists, which is
        // department -1/-1.
        perCapitaOptionTimeType = new SelectEntity(1, "当日");
        siLingOptionTimeType = new SelectEntity(1, "0至1个月");
        presenter.getReportTableConfig();
        presenter.getReportTableDepartment(3, -1, -1);
        refresh(PerCapita_Report);
        refresh(SiLing_Report);
    }

    /**
     * Kept in mListPopWindow so the item click handlers can dismiss it; the popup is full width,
     * 150 dp tall, and dims the background.
     */
    private void showSelectPopWindow(View anchorView, View view) {
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(),
                        150))
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .create()
                .showAsDropDown(anchorView, 0, 0);
    }

    /**
     * Fills a popup with the options for one level. IdTypeName entries are used as SelectEntity
     * items, and option is preselected. Example: with three levels, choosing a real department at
     * level 1 keeps levels 0–1, drops level 2, and requests that department's children, which get
     * appended as level 2. Choosing the "全部" entry (id -1) at level 1 drops level 1 and everything
     * after it, so level 0 becomes the filter.
     */
    private void handleViewDepartment(int tag, View view, int position, IdTypeName option, List<IdTypeName> optionData) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<SelectEntity> dataListView = new ArrayList<>(optionData);
        List<SelectEntity> selectIds = new ArrayList<>();
        if (option != null) {
            selectIds.add(option);
        }
        SelectEnityAdapter adapter = new SelectEnityAdapter(dataListView, true, selectIds);
        adapter.setOnItemClickListener((quickAdapter, itemView, itemPosition) -> {
            adapter.onSelect(optionData.get(itemPosition));
            if (tag == 1) {
                // Trimming comes before refresh and the department request, because both read the
                // last remaining element as the filter.
                perCapitaOptionDepartments.set(position, (IdTypeName) adapter.getItem(itemPosition));
                if (((IdTypeName) adapter.getItem(itemPosition)).getmId() == -1) {
                    removeFrom(perCapitaOptionDepartments, position);
                    removeFrom2(perCapitaOptionDepartmentDatas, position);
                } else {
                    removeFrom(perCapitaOptionDepartments, position + 1);
                    removeFrom2(perCapitaOptionDepartmentDatas, position + 1);
                }
                refresh(tag);
                // If "全部" was chosen at level 0, the list is now empty and -1/-1 is sent;
                // getReportTableDepartmentSuccess then treats the reply as a root load and
                // rebuilds the levels.
                presenter.getReportTableDepartment(tag,
                        perCapitaOptionDepartments.size() == 0 ? -1 : perCapitaOptionDepartments.get(perCapitaOptionDepartments.size() - 1).getmId(),
                        perCapitaOptionDepartments.size() == 0 ? -1 : perCapitaOptionDepartments.get(perCapitaOptionDepartments.size() - 1).getType());
            } else {
                siLingOptionDepartments.set(position, (IdTypeName) adapter.getItem(itemPosition));
                if (((IdTypeName) adapter.getItem(itemPosition)).getmId() == -1) {
                    removeFrom(siLingOptionDepartments, position);
                    removeFrom2(siLingOptionDepartmentDatas, position);
                } else {
                    removeFrom(siLingOptionDepartments, position + 1);
                    removeFrom2(siLingOptionDepartmentDatas, position + 1);
                }
                refresh(tag);
                presenter.getReportTableDepartment(tag,
                        siLingOptionDepartments.size() == 0 ? -1 : siLingOptionDepartments.get(siLingOptionDepartments.size() - 1).getmId(),
                        siLingOptionDepartments.size() == 0 ? -1 : siLingOptionDepartments.get(siLingOptionDepartments.size() - 1).getType());
            }
            mListPopWindow.dissmiss();
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fills a popup with time types and preselects option. For per-capita, the custom entry opens
     * the date picker instead of applying a choice, and any other entry clears the custom range.
     * For SiLing, every entry is applied directly.
     */
    private void handleListViewTimeType(int tag, View view, SelectEntity option, List<SelectEntity> optionData) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<SelectEntity> selectIds = new ArrayList<>();
        if (option != null) {
            selectIds.add(option);
        }
        SelectEnityAdapter adapter = new SelectEnityAdapter(optionData, true, selectIds);
        adapter.setOnItemClickListener((quickAdapter, itemView, itemPosition) -> {
            SelectEntity item = adapter.getItem(itemPosition);
            adapter.onSelect(item);
            if (tag == 1) {
                // The custom entry is recognised only when both its id (99) and its text match.
                if (item.getmId() == 99 && item.getmText().equals("自定义")) {
                    showCustomTimePopWindow();
                } else {
                    perCapitaStartTimeString = null;
                    perCapitaEndTimeString = null;
                    perCapitaOptionTimeType = item;
                    refresh(tag);
                    // The adapter gets both time types each time, so the other card keeps its
                    // label.
                    itemAdapter.setTimeType(perCapitaOptionTimeType, siLingOptionTimeType);
                    mListPopWindow.dissmiss();
                }
            } else {
                siLingOptionTimeType = item;
                itemAdapter.setTimeType(perCapitaOptionTimeType, siLingOptionTimeType);
                refresh(tag);
                mListPopWindow.dissmiss();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the date picker at the remembered positions. Picking dates stores those positions,
     * sets the range as FormatDateYMD output with time type 99, and reloads only the per-capita
     * report. The time-type list popup is dismissed as soon as the picker is built.
     */
    private void showCustomTimePopWindow() {
        //自定义
        new CustomDatePopupWindow.Builder(getActivity(), Calendar.getInstance().getTime(), view)
                .setInitSelect(startGroup, startChild, endGroup, endChild)
                .setInitDay(true)
                .setDateOnClickListener(new CustomDatePopupWindow.DateOnClickListener() {
                    @Override
                    public void getDate(String startTime, String endTime, int startGroup, int startChild, int endGroup, int endChild) {
                        TableFragment.this.startGroup = startGroup;
                        TableFragment.this.startChild = startChild;
                        TableFragment.this.endGroup = endGroup;
                        TableFragment.this.endChild = endChild;
                        perCapitaStartTimeString = FormatDateYMD(startTime);
                        perCapitaEndTimeString = FormatDateYMD(endTime);
                        perCapitaOptionTimeType = new SelectEntity(99, "自定义");
                        itemAdapter.setTimeType(perCapitaOptionTimeType, siLingOptionTimeType);
                        refresh(TableFragment.PerCapita_Report);
                    }
                })
                .builder();
        mListPopWindow.dissmiss();
    }

    /**
     * The deepest chosen department decides the filter id and type, and an empty list sends -1 for
     * both. If the user lacks the report's permission, no request is sent. Every tag other than 1,
     * including All_Report, goes to the SiLing branch.
     */
    private void refresh(int tag) {
        switch (tag) {
            case PerCapita_Report: {
                if (!UserInfoSPUtil.checkPermission("marketapp.report.perCapita")) return;
                presenter.getPerCapitaReport(perCapitaOptionDepartments.size() == 0 ? -1 : perCapitaOptionDepartments.get(perCapitaOptionDepartments.size() - 1).getmId(),
                        perCapitaOptionDepartments.size() == 0 ? -1 : perCapitaOptionDepartments.get(perCapitaOptionDepartments.size() - 1).getType(),
                        perCapitaOptionTimeType.getmId(), perCapitaStartTimeString, perCapitaEndTimeString);
                break;
            }
            default: {
                if (!UserInfoSPUtil.checkPermission("marketapp.report.siLing")) return;
                presenter.getSiLingReport(siLingOptionDepartments.size() == 0 ? -1 : siLingOptionDepartments.get(siLingOptionDepartments.size() - 1).getmId(),
                        siLingOptionDepartments.size() == 0 ? -1 : siLingOptionDepartments.get(siLingOptionDepartments.size() - 1).getType(),
                        siLingOptionTimeType.getmId());
                break;
            }
        }
    }

    @Override
    protected TablePresenter createPresenter() {
        return new TablePresenter(this);
    }

    @Override
    public void getReportTableConfigSuccess(ReportTableConfig data) {
        // Cached for the time-type picker, which checks it before building its list.
        config = data;
    }

    @Override
    public void getReportTableDepartmentSuccess(int tag, long departmentId, ReportTableDepartment data) {
        swipeRefreshLayout.setRefreshing(false);
        if (data == null || data.getList() == null) {
            return;
        }
        if (data.getList().size() != 0) {
            List<IdTypeName> departments = data.getList();
            departments.add(0, new IdTypeName(-1, "全部", -1));
            switch (tag) {
                case PerCapita_Report: {
                    if (departmentId < 0) {
                        perCapitaOptionDepartmentDatas.clear();
                        perCapitaOptionDepartments.clear();
                    }
                    perCapitaOptionDepartmentDatas.add(departments);
                    perCapitaOptionDepartments.add(new IdTypeName(-1, "", -1));
                    break;
                }
                case SiLing_Report: {
                    if (departmentId < 0) {
                        siLingOptionDepartmentDatas.clear();
                        siLingOptionDepartments.clear();
                    }
                    siLingOptionDepartmentDatas.add(departments);
                    siLingOptionDepartments.add(new IdTypeName(-1, "", -1));
                    break;
                }
                case All_Report: {
                    if (departmentId < 0) {
                        perCapitaOptionDepartmentDatas.clear();
                        siLingOptionDepartmentDatas.clear();
                        perCapitaOptionDepartments.clear();
                        siLingOptionDepartments.clear();
                    }
                    // Both reports get the same list instance, so the "全部" entry added above
                    // appears in each just once.
                    perCapitaOptionDepartmentDatas.add(departments);
                    siLingOptionDepartmentDatas.add(departments);
                    perCapitaOptionDepartments.add(new IdTypeName(-1, "", -1));
                    siLingOptionDepartments.add(new IdTypeName(-1, "", -1));
                    break;
                }
            }
        }
        itemAdapter.setDepartments(perCapitaOptionDepartments, siLingOptionDepartments);
    }

    @Override
    public void getPerCapitaReportSuccess(PerCapitaReport data) {
        swipeRefreshLayout.setRefreshing(false);
        if (data == null || data.getList() == null) {
            return;
        }
        table1.setData(data.getList());
        ReportTable table = new ReportTable(1, data.getList(), new ArrayList<>());
        if (reportTables.contains(table)) {
            int index = reportTables.indexOf(table);
            reportTables.set(index, table);
        } else {
            reportTables.add(table);
        }
        Collections.sort(reportTables);
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSiLingReportSuccess(SiLingReport data) {
        swipeRefreshLayout.setRefreshing(false);
        if (data == null || data.getList() == null) {
            return;
        }
        table2.setData(data.getList());
        ReportTable table = new ReportTable(2, new ArrayList<>(), data.getList());
        if (reportTables.contains(table)) {
            int index = reportTables.indexOf(table);
            reportTables.set(index, table);
        } else {
            reportTables.add(table);
        }
        Collections.sort(reportTables);
        itemAdapter.notifyDataSetChanged();
    }

    // Removes the elements from fromIndex to the end of the list
    private void removeFrom(List<IdTypeName> list, int fromIndex) {
        // fromIndex equal to the size removes nothing; a larger index makes subList throw
        // IndexOutOfBoundsException.
        list.removeAll(list.subList(fromIndex, list.size()));
    }

    /**
     * Same trimming for the per-level option lists, kept at the same index as the chosen
     * departments.
     */
    private void removeFrom2(List<List<IdTypeName>> list, int fromIndex) {
        list.removeAll(list.subList(fromIndex, list.size()));
    }

    /**
     * Splits on "-" and pads the month and day with a leading zero when their value is below 10,
     * so year-3-15 becomes year-03-15. The input needs at least three numeric parts, or split
     * indexing or Integer.valueOf throws.
     */
    public static String FormatDateYMD(String time) {
        if (TextUtils.isEmpty(time)) {
            new Throwable();
        }
        String year = time.split("-")[0];
        String month = time.split("-")[1];
        String day = time.split("-")[2];
        return year + "-" + (Integer.valueOf(month) < 10 ? "0" + month : month) + "-" + (Integer.valueOf(day) < 10 ? "0" + day : day);
    }

    @OnClick(R.id.iv_lessen)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lessen: {
                recyclerView.setVisibility(View.VISIBLE);
                horizontalGroup.setVisibility(View.GONE);
                break;
            }
        }
    }
}
