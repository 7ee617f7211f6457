/*
 * Shows a paged customer-statistics list that can be narrowed by a department tree of up to three
 * levels. initView asks CustomerStatisticsPresenter for both the tree and the first page, and the
 * presenter's callbacks fill departments1 and feed rows to the list. Picking an entry in a level's
 * popup, or tapping a row's ll_next child, stores that level's id and type and puts the chosen
 * node's sub list into the next level. The popup also clears every deeper level. id and type then
 * carry the filter, and each change reloads from page 1; -1 means no selection.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.CustomerStatisticsAdapter;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.ListFragment;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.model.CustomerStatistic;
import com.galrevel.serviceclient.model.CustomerStatisticsDepartment;
import com.galrevel.serviceclient.view.pop.PopTextSelection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description: 客户统计
 **/
public class CustomerStatisticsFragment extends ListFragment<CustomerStatisticsAdapter, CustomerStatistic.RecordsBean, CustomerStatisticsPresenter> implements CustomerStatisticsContract.IView {


    /**
     * Its pull gesture reloads page 1, and hideLoading stops its spinner.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_type1)
    TextView          tvType1;
    @BindView(R.id.rl_type1)
    RelativeLayout    rlType1;
    @BindView(R.id.tv_type2)
    TextView          tvType2;
    /**
     * Made visible when departments2 is filled and invisible when it is cleared; rlType3 follows
     * departments3 the same way.
     */
    @BindView(R.id.rl_type2)
    RelativeLayout    rlType2;
    @BindView(R.id.tv_type3)
    TextView          tvType3;
    @BindView(R.id.rl_type3)
    RelativeLayout    rlType3;
    @BindView(R.id.ll_filter)
    LinearLayout      llFilter;

    //选中的id
    private long id   = -1;
    /**
     * Together with id, this is the filter every onLoad sends. Both start at -1, and the presenter
     * sends a negative id as null, so the first load is unfiltered.
     */
    private int  type = -1;

    //各级别的数据
    private List<CustomerStatisticsDepartment.ListBean> departments1 = new ArrayList<>();
    /**
     * Holds the children of the level-1 choice, copied in when that choice has a non-empty sub
     * list and cleared otherwise; departments3 holds the level-2 choice's children in the same
     * way.
     */
    private List<CustomerStatisticsDepartment.ListBean> departments2 = new ArrayList<>();
    private List<CustomerStatisticsDepartment.ListBean> departments3 = new ArrayList<>();

    //选中的各级id
    private long id1 = -1, id2 = -1, id3 = -1;
    //选中的各级类型
    private int type1 = -1, type2 = -1, type3 = -1;

    /**
     * Nothing is prepared here; loading starts in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected CustomerStatisticsAdapter onCreateAdapter() {
        return new CustomerStatisticsAdapter(list);
    }

    /**
     * A tap on the whole row does nothing; drilling down is bound to the ll_next child in
     * initView.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Drills one level down from a list row by filling the first level that is still unset (id -1)
     * and has loaded options, then reloading. Example: with nothing chosen and departments1
     * loaded, tapping row X sets id1, type1 and tvType1 from X. If the matching level-1 entry has
     * children, departments2 is filled and rlType2 shown, and a second row tap then sets level 2.
     * While departments1 is empty, or once all three ids are set, no branch runs.
     */
    public void getNextDepartment(CustomerStatistic.RecordsBean item) {

        if (id1 == -1 && departments1.size() != 0) {
            this.id = item.getId();
            this.type = item.getTopType();

            id1 = item.getId();
            type1 = item.getTopType();
            tvType1.setText(item.getName());
            for (CustomerStatisticsDepartment.ListBean listBean : departments1) {
                // Both id and type must match, so an entry with the same id but another type is
                // not used.
                if (listBean.getId() == id && listBean.getType() == type) {
                    if (listBean.getSubList() != null && listBean.getSubList().size() > 0) {
                        departments2.clear();
                        departments2.addAll(listBean.getSubList());
                        rlType2.setVisibility(View.VISIBLE);
                    } else {
                        departments2.clear();
                        rlType2.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // The filter changed, so the list restarts at page 1.
            onLoad(1);
        } else if (id2 == -1 && departments2.size() != 0) {
            this.id = item.getId();
            this.type = item.getTopType();

            id2 = item.getId();
            type2 = item.getTopType();
            tvType2.setText(item.getName());
            for (CustomerStatisticsDepartment.ListBean listBean : departments2) {
                if (listBean.getId() == id && listBean.getType() == type) {
                    if (listBean.getSubList() != null && listBean.getSubList().size() > 0) {
                        departments3.clear();
                        departments3.addAll(listBean.getSubList());
                        rlType3.setVisibility(View.VISIBLE);
                    } else {
                        departments3.clear();
                        rlType3.setVisibility(View.INVISIBLE);
                    }
                }
            }
            onLoad(1);

        } else if (id3 == -1 && departments3.size() != 0) {
            // The last level has no children to copy, so only the filter and label change.
            this.id = item.getId();
            this.type = item.getTopType();
            id3 = item.getId();
            type3 = item.getTopType();
            tvType3.setText(item.getName());
            onLoad(1);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Only the ll_next child of a row drills down; other child ids fall through the switch.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_next:
                        CustomerStatistic.RecordsBean item = (CustomerStatistic.RecordsBean) adapter.getData().get(position);
                        getNextDepartment(item);
                        break;
                }
            }
        });
        swipeRefreshLayout.setColorSchemeResources(Constant.SWIPE_REFRESH_LAYOUT_COLORS);
        // Pull-to-refresh reloads page 1 with whatever filter is current.
        swipeRefreshLayout.setOnRefreshListener(() -> onLoad(1));
        //获取客户统计列表组织
        presenter.getCustomerStatisticDepartment();

        // Sent without waiting for the tree, with id and type still -1, so the first page is
        // unfiltered. Until the tree arrives, departments1 is empty and row drilling does nothing.
        onLoad(1);
    }

    @Override
    protected CustomerStatisticsPresenter createPresenter() {
        return new CustomerStatisticsPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_customer_statistics;
    }

    @Override
    public void onLoad(Integer pageNo) {
        // Page size is fixed at 15. The current id and type go with every page, so paging and
        // refresh keep the chosen filter.
        presenter.getCustomerStatisticList(pageNo, 15, id, type);
    }

    @Override
    public void getCustomerStatisticListSucceed(int pageNo, List<CustomerStatistic.RecordsBean> records) {
        onLoadSuccess(pageNo, records);
    }

    @Override
    public void getCustomerStatisticDepartmentSucceed(CustomerStatisticsDepartment department) {
        // An absent or empty tree hides the filter bar and leaves departments1 empty, so neither
        // the level popups nor row drilling can start.
        if (department == null || department.getOrgList() == null || department.getOrgList().size() == 0) {
            llFilter.setVisibility(View.GONE);
        } else {
            llFilter.setVisibility(View.VISIBLE);

            departments1.clear();
            departments1.addAll(department.getOrgList());
        }
    }

    /**
     * Opens a single-choice popup for one level: "全部" with id and type -1 comes first, then that
     * level's options, and the level's current id is passed under "ids". Nothing is shown when
     * that level has no options. The chosen entry sets this level, clears every deeper level and
     * sets the filter. Picking "全部" at level 2 or 3 keeps the parent level's id and type as the
     * filter.
     */
    public void showSelectDepartmentDialog(int type) {
        List<CustomerStatisticsDepartment.ListBean> departments = new ArrayList<>();
        departments.add(new CustomerStatisticsDepartment.ListBean("全部", -1, -1));
        long id = -1;
        if (type == 1) {
            if (departments1 == null || departments1.size() == 0) {
                return;
            }
            departments.addAll(departments1);
            id = this.id1;
        }
        if (type == 2) {
            if (departments2 == null || departments2.size() == 0) {
                return;
            }
            departments.addAll(departments2);
            id = this.id2;
        }
        if (type == 3) {
            if (departments3 == null || departments3.size() == 0) {
                return;
            }
            departments.addAll(departments3);
            id = this.id3;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) departments);
        bundle.putSerializable("ids", (Serializable) Arrays.asList(id));
        bundle.putBoolean("isSingle", true);
        PopTextSelection dialog = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        dialog.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> data) {
                // Only the first selected item is read, which fits the single-choice flag set
                // above.
                CustomerStatisticsDepartment.ListBean listBean = (CustomerStatisticsDepartment.ListBean) data.get(0);
                if (type == 1) {
                    CustomerStatisticsFragment.this.id = listBean.getmId();
                    CustomerStatisticsFragment.this.type = listBean.getType();
                    type1 = listBean.getType();
                    id1 = listBean.getmId();
                    type1 = listBean.getType();

                    // A new level-1 choice drops any level-2 and level-3 choice, labels included.
                    id2 = -1;
                    type2 = -1;
                    id3 = -1;
                    type3 = -1;

                    tvType1.setText(listBean.getmText());
                    tvType2.setText("");
                    tvType3.setText("");
                    if (listBean.getSubList() == null || listBean.getSubList().size() == 0) {
                        departments2.clear();
                        departments3.clear();
                        rlType2.setVisibility(View.INVISIBLE);
                        rlType3.setVisibility(View.INVISIBLE);
                    } else {
                        rlType2.setVisibility(View.VISIBLE);
                        // Level 3 stays hidden until a level-2 entry with children is chosen.
                        rlType3.setVisibility(View.INVISIBLE);

                        departments2.clear();
                        departments2.addAll(listBean.getSubList());
                    }
                } else if (type == 2) {
                    // Example: with level 1 set to id 5, choosing "全部" at level 2 makes id 5 and
                    // type type1, so the list stays filtered by level 1 while id2 becomes -1.
                    CustomerStatisticsFragment.this.id = listBean.getmId() == -1 ? id1 : listBean.getmId();
                    CustomerStatisticsFragment.this.type = listBean.getmId() == -1 ? type1 : listBean.getType();

                    id2 = listBean.getmId();
                    type2 = listBean.getType();

                    id3 = -1;
                    type3 = -1;

                    tvType2.setText(listBean.getmText());
                    tvType3.setText("");
                    if (listBean.getSubList() == null || listBean.getSubList().size() == 0) {
                        departments3.clear();
                        rlType3.setVisibility(View.INVISIBLE);
                    } else {
                        rlType3.setVisibility(View.VISIBLE);
                        departments3.clear();
                        departments3.addAll(listBean.getSubList());
                    }
                } else if (type == 3) {
                    // "全部" at level 3 falls back to level 2's id and type in the same way.
                    CustomerStatisticsFragment.this.id = listBean.getmId() == -1 ? id2 : listBean.getmId();
                    CustomerStatisticsFragment.this.type = listBean.getmId() == -1 ? type2 : listBean.getType();

                    tvType3.setText(listBean.getmText());
                    id3 = listBean.getmId();
                    type3 = listBean.getType();
                }

                // Every branch ends in a reload of page 1 with the new filter.
                onLoad(1);
            }
        });
        dialog.showDialog(getActivity());
    }

    @Override
    public void showLoading(String message) {
        showLoadingDialog(getActivity(), message);
    }

    @Override
    public void hideLoading() {
        // Stops the refresh spinner if a pull started the load, then closes the loading dialog.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        hideLoadingDialog();
    }


    /**
     * Each level header opens the popup for its own level number.
     */
    @OnClick({R.id.rl_type1, R.id.rl_type2, R.id.rl_type3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_type1:
                showSelectDepartmentDialog(1);
                break;
            case R.id.rl_type2:
                showSelectDepartmentDialog(2);
                break;
            case R.id.rl_type3:
                showSelectDepartmentDialog(3);
                break;
        }
    }
}
