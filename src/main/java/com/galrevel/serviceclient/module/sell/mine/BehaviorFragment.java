/*
 * Shows a list of behavior indicators for a chosen year and period, loaded through
 * ProfessionalWordPresenter. A config, from getConfigSucceed or a direct setConfig call, sets the
 * year, month, period type and selectable years, then sends the first getBehavior request. Three
 * bottom-sheet pickers then change the year, the period type and the month or quarter. The type
 * and month pickers send new getBehavior requests, while the year picker only stores the year for
 * the next request. Each result replaces the contents of listBeans, which the adapter shares.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.BehaviorAdapter;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.ProgressFragment;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.model.Behavior;
import com.galrevel.serviceclient.model.Performance;
import com.galrevel.serviceclient.model.ProfessionalWordConfig;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.pop.PopTextSelection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description: 行为指标
 */
public class BehaviorFragment extends ProgressFragment<ProfessionalWordPresenter> implements ProfessionalWordContract.IView {
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BehaviorAdapter adapter;
    /**
     * Backing list handed to BehaviorAdapter in initView; it is cleared and refilled in place and
     * never reassigned, so the adapter always sees the same instance.
     */
    private List<Behavior.ListBean> listBeans = new ArrayList<>();
    /**
     * 0 means no period type has been chosen, which showTimeDialog refuses. setConfig sets 1
     * (labelled "月"). The type picker stores a key from the config's map: 1 gives twelve month
     * choices, 2 gives four quarters, and 3 disables the time row.
     */
    private long timeType = 0;
    private int year;// 选择年限
    /**
     * Boxed so it can be null: the type picker resets it to null, and getBehavior is then sent
     * with a null month when type 3 is picked.
     */
    private Integer month;// 选择时间，月或季度
    private ProfessionalWordConfig config;
    // 年限配置
    private List<Integer> yearList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_behavior;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BehaviorAdapter(listBeans);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * Only acts when the config has a time-type map, a current year and a current month; otherwise
     * labels and fields keep their old values and nothing is fetched. The year and month strings
     * go through Integer.parseInt, so non-numeric text throws NumberFormatException; e.g.
     * currMonth "7" gives month 7 and the label "7月". It writes to bound views and the presenter,
     * so it must run after the view is bound.
     */
    public void setConfig(ProfessionalWordConfig config) {
        this.config = config;
        if (config != null) {
            // 默认按月
            if (config.getPerformanceTimeType() != null && config.getCurrYear() != null && config.getCurrMonth() != null) {
                timeType = 1;
                tvType.setText("月");
                year = Integer.parseInt(config.getCurrYear());
                tvYear.setText(year + "年");
                month = Integer.parseInt(config.getCurrMonth());
                tvTime.setText(month + "月");
                if (config.getYearList() != null && config.getYearList().size() > 0) {
                    // Replaced, not appended: each call swaps in the config's years.
                    yearList.clear();
                    yearList.addAll(config.getYearList());
                }
                presenter.getBehavior(timeType, year, month);
            }
        }
    }

    @Override
    protected ProfessionalWordPresenter createPresenter() {
        return new ProfessionalWordPresenter(this);
    }

    @Override
    public void getConfigSucceed(ProfessionalWordConfig config) {
        setConfig(config);
    }

    @Override
    public void getBehaviorSucceed(Behavior behavior) {
        // A null response or a null list leaves the previous rows on screen; otherwise the rows
        // are replaced, not appended.
        if (behavior != null && behavior.getList() != null) {
            listBeans.clear();
            listBeans.addAll(behavior.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getPerformanceSucceed(Performance performance) {

    }

    /**
     * Empties the rows when a new period type is picked, so old data does not stay visible under
     * the new type; the list stays empty until the next getBehavior result arrives.
     */
    private void clearUI() {
        listBeans.clear();
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.rl_year, R.id.rl_time, R.id.rl_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_year:
                showYearDialog();
                break;
            case R.id.rl_time:
                showTimeDialog();
                break;
            case R.id.rl_type:
                showTimeTypeDialog();
                break;

            default:
        }
    }

    /**
     * 显示选择年限弹框
     */
    public void showYearDialog() {
        // Without a config there are no years to offer, so the config is requested again and the
        // method returns; getConfigSucceed then runs setConfig.
        if (config == null) {
            ToastUtils.show("配置信息获取失败，请稍后重试");
            presenter.getConfig();
            return;
        }
        List<SelectEntity> selectEntityList = new ArrayList<>();
        // Each year becomes a choice whose id is the number and whose text is the number followed
        // by "年".
        for (int i : yearList) {
            SelectEntity selectEntity = new SelectEntity(i, i + "年");
            selectEntityList.add(selectEntity);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) selectEntityList);
        // The current year is sent under "ids" so the picker can preselect it.
        if (year > -1) {
            List<Long> ids = new ArrayList<>();
            ids.add((long) year);
            bundle.putSerializable("ids", (Serializable) ids);
        }
        bundle.putBoolean("isSingle", true);
        PopTextSelection pop = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        pop.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> data) {
                if (data.size() > 0) {
                    // The chosen id is a long and is converted back to an int through its string
                    // form. Only the year and its label change here; no request is sent until the
                    // period type or month is picked next.
                    year = Integer.parseInt(String.valueOf(data.get(0).getmId()));
                    tvYear.setText(data.get(0).getmText());
                }
            }
        });
        pop.showDialog(getActivity());
    }

    /**
     * 选择排序方式
     */
    public void showTimeTypeDialog() {
        if (config == null) {
            ToastUtils.show("配置信息获取失败，请稍后重试");
            presenter.getConfig();
            return;
        }
        // The config's map from type id to label drives both the choices and the label shown after
        // a pick; a missing map triggers the same config reload as a missing config.
        Map<Long, String> timeTypes = config.getPerformanceTimeType();
        if (timeTypes == null) {
            ToastUtils.show("配置信息获取失败，请稍后重试");
            presenter.getConfig();
            return;
        }
        List<SelectEntity> selectEntityList = new ArrayList<>();
        // Choices appear in the map's key iteration order.
        for (Long key : timeTypes.keySet()) {
            SelectEntity selectEntity = new SelectEntity();
            selectEntity.setmId(key);
            selectEntity.setmText(timeTypes.get(key));
            selectEntityList.add(selectEntity);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) selectEntityList);
        if (timeType > -1) {
            List<Long> ids = new ArrayList<>();
            ids.add(timeType);
            bundle.putSerializable("ids", (Serializable) ids);
        }
        bundle.putBoolean("isSingle", true);
        PopTextSelection pop = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        pop.setListener(new PopTextSelection.OnListener() {
            @Override
            public void onConfirm(List<Long> data) {
                if (data.size() > 0) {
                    clearUI();
                    timeType = data.get(0);
                    // Type 3 has no month or quarter, so the time row shows "-", is disabled, and
                    // data is fetched at once with a null month. Other types re-enable the row and
                    // wait for a month or quarter pick before fetching.
                    if (timeType == 3) {
                        tvTime.setText("-");
                        rlTime.setEnabled(false);
                        month = null;
                        presenter.getBehavior(timeType, year, month);
                    } else {
                        tvTime.setText("");
                        rlTime.setEnabled(true);
                    }
                    tvType.setText(timeTypes.get(timeType));
                    // The month is reset for every type, so a month chosen under one type is never
                    // sent with another.
                    month = null;
                }
            }
        });
        pop.showDialog(getActivity());
    }

    /**
     * 显示选择时间弹框
     */
    public void showTimeDialog() {
        // setConfig normally sets type 1, so this only blocks before a config has been applied.
        if (timeType == 0) {
            ToastUtils.show("请先选择排序方式");
            return;
        }
        if (config == null) {
            ToastUtils.show("获取参数配置错误，请稍后重试");
            presenter.getConfig();
            return;
        }
        List<SelectEntity> selectEntityList = new ArrayList<>();
        // Type 1 offers months 1–12 and type 2 offers quarters 1–4 as "第n季度"; any other type
        // leaves the list empty.
        if (timeType == 1) {
            for (int i = 1; i <= 12; i++) {
                SelectEntity selectEntity = new SelectEntity(i, i + "月");
                selectEntityList.add(selectEntity);
            }
        } else if (timeType == 2) {
            for (int i = 1; i <= 4; i++) {
                SelectEntity selectEntity = new SelectEntity(i, "第" + i + "季度");
                selectEntityList.add(selectEntity);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) selectEntityList);
        List<Long> ids = new ArrayList<>();
        // A current month or quarter is preselected only when one is set.
        if (month != null) {
            ids.add((long) month);
            bundle.putSerializable("ids", (Serializable) ids);
        }
        bundle.putBoolean("isSingle", true);
        PopTextSelection pop = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        pop.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> data) {
                if (data.size() > 0) {
                    // Picking a value fetches at once with the current type and year; e.g.
                    // choosing "第2季度" under type 2 requests (2, year, 2).
                    month = Integer.parseInt(String.valueOf(data.get(0).getmId()));
                    tvTime.setText(data.get(0).getmText());
                    presenter.getBehavior(timeType, year, month);
                }
            }
        });
        pop.showDialog(getActivity());
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
