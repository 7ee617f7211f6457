/*
 * Tab page that lists a seller's performance rows for a chosen period: a year, a period type taken
 * from the config's type map, and a month or quarter within that type. The hosting activity passes
 * the fetched config into setConfig, which applies type 1 with the config's current year and month
 * and sends the first query. The three selector rows open single-choice bottom popups that rewrite
 * year, timeType and variable. Results come back through getPerformanceSucceed and replace the
 * list the adapter shows. While config is still null, each selector shows a toast and requests the
 * config again, and that reply re-enters setConfig.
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
import com.galrevel.serviceclient.adapter.PerformanceAdapter;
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

public class PerformanceFragment extends ProgressFragment<ProfessionalWordPresenter> implements ProfessionalWordContract.IView {

    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private PerformanceAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<Performance.ListBean> listBeans = new ArrayList<>();
    private ProfessionalWordConfig config;
    /**
     * Period type key. 0 means none chosen yet and blocks the period dialog. setConfig sets 1,
     * which the period dialog treats as months. 2 is quarters, and 3 has no sub-period.
     */
    private long timeType = 0;
    private int year;
    /**
     * Month (1–12) or quarter (1–4) within the type. It is null after a type change until a new
     * one is picked, and stays null for type 3; it is sent as null in those cases.
     */
    private Integer variable;

    /**
     * Years offered by the year dialog, copied from the config.
     */
    private List<Integer> yearList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_behavior;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PerformanceAdapter(listBeans);
        recyclerView.setAdapter(adapter);
    }

    public void setConfig(ProfessionalWordConfig config) {
        this.config = config;
        // All three config values must be present. Otherwise the config is still stored, but no
        // default is applied and no request is sent. The labels are written here, so the views
        // must already be bound.
        if (this.config != null && config.getPerformanceTimeType() != null
                && config.getCurrYear() != null && config.getCurrMonth() != null) {
            this.timeType = 1L;
            tvType.setText("月");
            // A non-numeric current year or month makes parseInt throw NumberFormatException.
            this.year = Integer.parseInt(config.getCurrYear());
            tvYear.setText(this.year + "年");
            this.variable = Integer.parseInt(config.getCurrMonth());
            tvTime.setText(this.variable + "月");
            if (config.getYearList() != null && config.getYearList().size() > 0) {
                // Replaced, not appended: each call swaps in the config's years.
                yearList.clear();
                yearList.addAll(config.getYearList());
            }
            // With a current month of "5", for example, this sends getPerformance(1, year, 5).
            presenter.getPerformance(timeType, year, variable);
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
    public void getPerformanceSucceed(Performance performance) {
        // A null response or list leaves the previous rows on screen.
        if (performance != null && performance.getList() != null) {
            listBeans.clear();
            listBeans.addAll(performance.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getBehaviorSucceed(Behavior behavior) {

    }

    /**
     * Empties the list right away so rows from the old period type are not shown under the new
     * type label.
     */
    private void clearUI() {
        listBeans.clear();
        adapter.notifyDataSetChanged();
    }

    public void showYearDialog() {
        // Without a config the dialog is not shown; the reply to getConfig goes through
        // getConfigSucceed into setConfig.
        if (config == null) {
            ToastUtils.show("配置信息获取失败，请稍后重试");
            presenter.getConfig();
            return;
        }
        List<SelectEntity> selectEntityList = new ArrayList<>();
        for (int year : yearList) {
            // Each entry's id is the year itself, which onEvent parses back.
            selectEntityList.add(new SelectEntity(year, year + "年"));
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) selectEntityList);
        // Passes the current year as the preselected id.
        if (year > -1) {
            List<Long> ids = new ArrayList<>();
            ids.add((long) year);
            bundle.putSerializable("ids", (Serializable) ids);
        }
        bundle.putBoolean("isSingle", true);
        PopTextSelection textPopup = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        textPopup.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> list) {
                // Only the first pick is used. It updates the year field and label but sends no
                // request; the next month or quarter pick, or choosing type 3, queries with the
                // new year.
                if (list.size() > 0) {
                    // The long id is turned back into an int through its string form.
                    year = Integer.parseInt(String.valueOf(list.get(0).getmId()));
                    tvYear.setText(list.get(0).getmText());
                }
            }
        });
        textPopup.showDialog(getActivity());
    }

    public void showTimeTypeDialog() {
        if (config == null) {
            ToastUtils.show("配置信息获取失败，请稍后重试");
            presenter.getConfig();
            return;
        }
        Map<Long, String> timeTypes = config.getPerformanceTimeType();
        if (timeTypes == null) {
            ToastUtils.show("配置信息获取失败，请稍后重试");
            presenter.getConfig();
            return;
        }
        List<SelectEntity> selectEntityList = new ArrayList<>();
        // Each map key becomes the entry id and its value becomes the label, so the popup order
        // follows the map's iteration order.
        for (long key : timeTypes.keySet()) {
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
        PopTextSelection textPopup = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        textPopup.setListener(new PopTextSelection.OnListener() {
            @Override
            public void onConfirm(List<Long> ids) {
                // A type change drops the rows and the old sub-period, because a month number
                // means nothing as a quarter.
                if (ids.size() > 0) {
                    clearUI();
                    timeType = ids.get(0);
                    variable = null;
                    // Type 3 needs no sub-period. The period row shows a dash and is disabled, and
                    // the query goes out at once with variable null. Other types re-enable the row
                    // and wait for showTimeDialog.
                    if (timeType == 3) {
                        tvTime.setText("-");
                        rlTime.setEnabled(false);
                        presenter.getPerformance(timeType, year, variable);
                    } else {
                        tvTime.setText("");
                        rlTime.setEnabled(true);
                    }
                    // The label is looked up by the chosen key in the same map that filled the
                    // popup.
                    tvType.setText(timeTypes.get(timeType));
                }
            }
        });
        textPopup.showDialog(getActivity());
    }

    public void showTimeDialog() {
        // 0 holds only before setConfig has applied a config or a type has been picked.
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
        // Type 1 offers ids 1–12 and type 2 offers ids 1–4; any other type gets an empty list.
        if (timeType == 1) {
            for (int i = 1; i <= 12; i++) {
                selectEntityList.add(new SelectEntity(i, i + "月"));
            }
        } else if (timeType == 2) {
            for (int i = 1; i <= 4; i++) {
                selectEntityList.add(new SelectEntity(i, "第" + i + "季度"));
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) selectEntityList);

        List<Long> ids = new ArrayList<>();
        // The current sub-period is preselected only when one is set.
        if (variable != null) {
            ids.add((long) variable);
            bundle.putSerializable("ids", (Serializable) ids);
        }
        bundle.putBoolean("isSingle", true);
        PopTextSelection textPopup = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        textPopup.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> list) {
                if (list.size() > 0) {
                    // Picking a sub-period is what sends the query, using the current type and
                    // year.
                    variable = Integer.parseInt(String.valueOf(list.get(0).getmId()));
                    tvTime.setText(list.get(0).getmText());
                    presenter.getPerformance(timeType, year, variable);
                }
            }
        });
        textPopup.showDialog(getActivity());
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @OnClick({R.id.rl_year, R.id.rl_type, R.id.rl_time})
    public void onViewClicked(View view) {
        // Routes the three selector rows to their dialogs; other ids do nothing.
        switch (view.getId()) {
            case R.id.rl_year:
                showYearDialog();
                break;
            case R.id.rl_type:
                showTimeTypeDialog();
                break;
            case R.id.rl_time:
                showTimeDialog();
                break;
        }
    }
}
