/*
 * Shows a paged customer list with a slide-in filter panel. Panel choices go into pending fields
 * (clientTypeId, orderedId, provinceId, cityId, isVisit, industryIds, the two dates), and only the
 * Done button copies them into the m-prefixed fields. onLoad always queries with the m-prefixed
 * fields. The presenter answers through the IView callbacks: list pages go to onLoadSuccess, the
 * option lists build the panel, region lists open a picker, and the allocation check decides
 * whether a confirm dialog is needed. The option lists are requested once in initView, so the
 * panel's option groups stay empty until that response arrives.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.CustomerAdapter;
import com.galrevel.serviceclient.adapter.SearchDialogAdapter;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.BaseDialogFragment;
import com.galrevel.serviceclient.base.ListFragment;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.entity.IdName;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.entity.NameValue;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.model.CheckCustomerIsOrdered;
import com.galrevel.serviceclient.model.Customer;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.utils.AnimationUtil;
import com.galrevel.serviceclient.utils.TimeUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;
import com.galrevel.serviceclient.view.flow.FlowLayout;
import com.galrevel.serviceclient.view.flow.SelectTagFlowLayout;
import com.galrevel.serviceclient.view.flow.TagAdapter;
import com.galrevel.serviceclient.view.pop.PopConfirmTooltip;
import com.galrevel.serviceclient.view.pop.PopTextSelection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomerListFragment extends ListFragment<CustomerAdapter, Customer.RecordsBean, CustomerListPresenter> implements CustomerListContract.IView {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.dialog_bg)
    RelativeLayout dialogBg;
    @BindView(R.id.search_dialog)
    LinearLayout searchDialog;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.flow_layout)
    SelectTagFlowLayout flowLayout;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;
    @BindView(R.id.recycler_view3)
    RecyclerView recyclerView3;
    @BindView(R.id.iv_industry_arrows)
    ImageView ivIndustryArrows;
    @BindView(R.id.iv_client_type_arrows)
    ImageView ivClientTypeArrows;

    /**
     * Applied filters that onLoad sends on every request; -1 means no filter. The two time strings
     * are null until the first Done, and from then on they are the date labels' text, which is
     * empty when no date is picked.
     */
    private String mKeyword = "", mStartTime, mExpireTime, mIndustryIds = "";
    private long mClientTypeId = -1, mOrderedId = -1, mProvinceId = -1,
            mCityId = -1, mIsVisit = -1;
    private Date startTime, expireTime;
    /**
     * Option-group keys passed to getListConfig; the response is read through getIndustry,
     * getClient_type, getOrdered and getIs_visit.
     */
    private String[] configKey = new String[]{"industry", "client_type", "ordered", "is_visit"};

    /**
     * Pending panel selections, with -1 for none. They are changed by taps in the panel and by
     * reset(), and they reach the query only when Done copies them.
     */
    private long clientTypeId = -1, orderedId = -1, provinceId = -1,
            cityId = -1, isVisit = -1;

    /**
     * Pending multi-selected industry values; Done joins them into a comma-separated string.
     */
    private List<Long> industryIds = new ArrayList<>();

    /**
     * These adapters are assigned only in initSearchDialog, after the list config arrives, so
     * reset() skips them until that has happened.
     */
    private SearchDialogAdapter adapter1, adapter2, adapter3;
    /**
     * Null until initSearchDialog runs, and reset() uses it as the sign that all four option
     * adapters exist.
     */
    private TagAdapter<NameValue> tagAdapter;

    /**
     * Tracks whether the industry tag area is expanded; ll_industry toggles it and
     * initSearchDialog restores it when the panel is built.
     */
    private boolean showIndustry = false, showClientType = false;

    @Override
    protected CustomerListPresenter createPresenter() {
        return new CustomerListPresenter(this);
    }

    @Override
    protected CustomerAdapter onCreateAdapter() {
        // Wraps the list field inherited from ListFragment, which onLoadSuccess fills page by
        // page.
        return new CustomerAdapter(list);
    }

    @Override
    protected void initView() {
        super.initView();

        swipeRefreshLayout.setColorSchemeResources(Constant.SWIPE_REFRESH_LAYOUT_COLORS);
        // Pull-to-refresh reloads page 1 with the applied filters; hideLoading stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> onLoad(1));

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_allocation:
                    // 查检客户是否已有分配信息
                    clientId = this.adapter.getItem(position).getId();
                    presenter.checkCustomerIsOrdered(clientId);
                    break;
                case R.id.tv_track:
                    // 进入跟进记录
                    CustomerTrackRecordActivity.start(getActivity(), this.adapter.getItem(position).getId(), false);
                    break;
            }
        });
        // The first page loads with no filters while the option lists are fetched in parallel.
        onLoad(1);
        presenter.getListConfig(new ListConfigKey(configKey));
    }

    /**
     * Customer whose allocation state was last checked. A second allocation tap before the
     * response arrives replaces it, so the later callback acts on the newer id.
     */
    private long clientId;

    @OnClick({R.id.tv_reset, R.id.tv_done, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_province,
            R.id.tv_city, R.id.ll_industry, R.id.dialog_bg, R.id.tv_search, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                showSearchDialog();
                break;
            case R.id.tv_reset:
                reset();
                break;
            case R.id.tv_done:
                // Builds the industry filter: [3, 7] becomes "3,7,", and the trailing comma is
                // trimmed to "3,7"; an empty selection gives "".
                StringBuilder sb = new StringBuilder();
                for (Long id : industryIds) {
                    sb.append(id).append(",");
                }
                if (sb.length() > 0) {
                    sb.setLength(sb.length() - 1);
                }
                // Commits pending selections to the applied fields; until this point, panel
                // changes have no effect on queries.
                mOrderedId = orderedId;
                mClientTypeId = clientTypeId;
                mProvinceId = provinceId;
                mCityId = cityId;
                mIsVisit = isVisit;
                // Dates are taken from the label text rather than the Date fields, so an unpicked
                // date is sent as an empty string.
                mStartTime = tvStartTime.getText().toString();
                mExpireTime = tvEndTime.getText().toString();
                mIndustryIds = sb.toString();
                // Reloads from page 1 so the new filters replace, rather than extend, the current
                // list, then slides the panel away.
                onLoad(1);
                hideSearchDialog();
                break;
            case R.id.tv_start_time:
                showSelectTimeDialog(0);
                break;
            case R.id.tv_end_time:
                showSelectTimeDialog(1);
                break;
            case R.id.tv_province:
                presenter.getProvinceOrCity(-1);
                break;
            case R.id.tv_city:
                // Cities are fetched by province id, so a province must be chosen first; unset is
                // -1, which fails this check.
                if (provinceId > 0) {
                    presenter.getProvinceOrCity(provinceId);
                } else {
                    ToastUtils.show("请先选择省份");
                }
                break;
            case R.id.ll_industry:
                if (showIndustry) {
                    flowLayout.setVisibility(View.GONE);
                    ivIndustryArrows.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_gray_arrows_down));
                    showIndustry = false;
                } else {
                    flowLayout.setVisibility(View.VISIBLE);
                    ivIndustryArrows.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_gray_arrows_up));
                    showIndustry = true;
                }
                break;
            case R.id.tv_search:
                // Only the keyword is applied here; other panel changes still wait for Done,
                // because onLoad reads the applied fields.
                mKeyword = etSearch.getText().toString();
                onLoad(1);
                break;
            case R.id.dialog_bg:
                // Tapping the backdrop closes without applying; pending selections stay for the
                // next opening.
                hideSearchDialog();
                break;
        }
    }

    /**
     * Type 0 picks the start date and type 1 the end date. The upper bound is now for both, so
     * future dates cannot be chosen. For the end date, a chosen start date becomes the lower
     * bound, so the end cannot precede it. The wheel opens on the saved date or today, with the
     * time zeroed.
     */
    private void showSelectTimeDialog(int type) {
        final Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        if (type == 0) {// 开始时间
            Date date = startTime;
            if (date == null) {
                date = new Date();
            }
            selectedDate.setTime(date);
            startDate.set(Calendar.YEAR, -1);
        } else {// 结束时间
            Date endTime = expireTime;
            if (endTime == null) {
                endTime = new Date();
            }
            selectedDate.setTime(endTime);
            if (startTime != null) {
                startDate.setTime(startTime);
            } else {
                startDate.set(Calendar.YEAR, -1);
            }
        }
        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        selectedDate.set(Calendar.SECOND, 0);
        new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Picking a start date clears the end date, because the end's allowed
                        // range depends on the start and an old end could now precede it.
                        if (type == 0) {
                            startTime = date;
                            tvStartTime.setText(TimeUtil.dateToString(date, "yyyy-MM-dd"));
                            expireTime = null;
                            tvEndTime.setText("");
                        } else {
                            expireTime = date;
                            tvEndTime.setText(TimeUtil.dateToString(date, "yyyy-MM-dd"));
                        }
                    }
                }).setTitleText("请选择时间")
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .setSubmitColor(getResources().getColor(R.color.color_fd7b0b))
                .setSubCalSize(14)
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleSize(15)
                .setContentTextSize(17)
                .setTitleColor(Color.parseColor("#4a4a4a"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .build().show();
    }

    @Override
    public void getCustomerListSucceed(int page, List<Customer.RecordsBean> list) {
        onLoadSuccess(page, list);
    }

    @Override
    public void getProvinceOrCitySucceed(long parentId, List<IdName> list) {
        showSelectProvinceOrCityDialog(parentId, list);
    }

    @Override
    public void checkCustomerIsOrderedSucceed(CheckCustomerIsOrdered customerIsOrdered) {
        // An isOrdered value of 0 goes straight to allocation. Any other value shows the server's
        // message in a confirm dialog first, and allocation opens only if the user accepts.
        if (customerIsOrdered.getIsOrdered() == 0) {
            // 无分配信息，去分配人员
            SelectCustomerAllotClientUserActivity.start(getActivity(), clientId);
        } else {
            // 有分配信息，弹出窗口询问是否去分配
            Bundle bundle = new Bundle();
            bundle.putSerializable("content", customerIsOrdered.getMsg());
            bundle.putSerializable("confirm", "去分配");
            PopConfirmTooltip tooltip = BaseDialogFragment.newInstance(PopConfirmTooltip.class, bundle);
            tooltip.setOnDialogListener(new BaseDialogFragment.OnDialogListener<Boolean>() {
                @Override
                public void onEvent(Boolean isOk) {
                    if (isOk) {
                        // Reads clientId when the user confirms, not when the dialog opened.
                        SelectCustomerAllotClientUserActivity.start(getActivity(), clientId);
                    }
                }
            });
            tooltip.showDialog(getActivity());
        }
    }

    @Override
    public void getListConfigSucceed(ListConfig listConfig) {
        initSearchDialog(listConfig);
    }

    private void showSelectProvinceOrCityDialog(long parentId, List<IdName> list) {
        // An empty or null list shows a toast and no picker. A parentId above -1 means a city
        // request, because provinces are requested with -1.
        if (list == null || list.size() == 0) {
            ToastUtils.show("获取" + (parentId > -1 ? "城市" : "省份") + "数据失败，请稍后重试");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) list);
        bundle.putBoolean("isSingle", true);
        // Preselects the current choice; the ids entry is added whenever the id is not 0, so an
        // unset -1 is passed too.
        if (parentId > -1) {
            if (cityId != 0) {
                List<Long> longs = new ArrayList<>();
                longs.add(cityId);
                bundle.putSerializable("ids", (Serializable) longs);
            }
        } else {
            if (provinceId != 0) {
                List<Long> longs = new ArrayList<>();
                longs.add(provinceId);
                bundle.putSerializable("ids", (Serializable) longs);
            }
        }

        PopTextSelection dialog = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        dialog.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> list) {
                // The picker is single-select, so only the first entry is read. Choosing a
                // province clears the city, since the old city belonged to the previous province.
                if (parentId < 0) {
                    cityId = -1;
                    tvCity.setText("");
                    provinceId = list.get(0).getmId();
                    tvProvince.setText(list.get(0).getmText());
                } else {
                    cityId = list.get(0).getmId();
                    tvCity.setText(list.get(0).getmText());
                }
            }
        });
        dialog.showDialog(getActivity());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_customer_list;
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        // Ends a pull-to-refresh spinner as well as the loading dialog, so either way of loading
        // finishes cleanly.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        hideLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK result for request code 1006 reloads page 1; other codes and results are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1006:
                    onLoad(1);
                    break;
            }
        }
    }

    /**
     * Each of the three single-select groups toggles. Tapping the selected item clears it to -1,
     * and tapping another selects that item's value. With selectId 2, tapping value 2 gives -1,
     * while tapping value 3 gives 3. The selection is written to the pending field and echoed back
     * to the adapter for highlighting.
     */
    private void initSearchDialog(ListConfig listConfig) {
        adapter1 = new SearchDialogAdapter(listConfig.getOrdered());
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter1.getSelectId() == adapter1.getItem(position).getValue()) {
                    orderedId = -1;
                } else {
                    orderedId = adapter1.getItem(position).getValue();
                }
                adapter1.setSelectId(orderedId);
            }
        });
        // The ordered and visit groups use two-column grids, while client types use a
        // single-column list.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        recyclerView1.setAdapter(adapter1);

        adapter2 = new SearchDialogAdapter(listConfig.getIs_visit());
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter2.getSelectId() == adapter2.getItem(position).getValue()) {
                    isVisit = -1;
                } else {
                    isVisit = adapter2.getItem(position).getValue();
                }
                adapter2.setSelectId(isVisit);
            }
        });
        recyclerView2.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        recyclerView2.setAdapter(adapter2);

        adapter3 = new SearchDialogAdapter(listConfig.getClient_type());
        adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter3.getSelectId() == adapter3.getItem(position).getValue()) {
                    clientTypeId = -1;
                } else {
                    clientTypeId = adapter3.getItem(position).getValue();
                }
                adapter3.setSelectId(clientTypeId);
            }
        });
        recyclerView3.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView3.setAdapter(adapter3);

        // Industry options are multi-select tags; each tag shows the option's name, and its value
        // is what gets filtered on.
        tagAdapter = new TagAdapter<NameValue>(listConfig.getIndustry()) {
            @Override
            public View getView(FlowLayout parent, int position, NameValue nameValue) {
                View v = View.inflate(getActivity(), R.layout.item_search_dialog2, null);
                ((TextView) v.findViewById(R.id.tv_name)).setText(nameValue.getName());
                return v;
            }
        };
        flowLayout.setAdapter(tagAdapter);
        flowLayout.setOnTagClickListener(new SelectTagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                if (industryIds.contains(tagAdapter.getItem(position).getValue())) {
                    // Boxing to Long makes List.remove delete by value rather than treat the
                    // number as an index.
                    industryIds.remove(Long.valueOf(tagAdapter.getItem(position).getValue()));
                    tagAdapter.removeSelected(position);
                } else {
                    industryIds.add(tagAdapter.getItem(position).getValue());
                    tagAdapter.addSelected(position);
                }
            }

            @Override
            public void onTagLongClick(View view, int position, FlowLayout parent) {

            }
        });

        // The client-type list is always made visible; only its arrow follows showClientType.
        recyclerView3.setVisibility(View.VISIBLE);
        ivClientTypeArrows.setImageDrawable(showClientType ? ContextCompat.getDrawable(getActivity(), R.drawable.ic_gray_arrows_up) : ContextCompat.getDrawable(getActivity(), R.drawable.ic_gray_arrows_down));

        // Reapplies the current industry expansion state to the newly built tags.
        flowLayout.setVisibility(showIndustry ? View.VISIBLE : View.GONE);
        ivIndustryArrows.setImageDrawable(showIndustry ? ContextCompat.getDrawable(getActivity(), R.drawable.ic_gray_arrows_up) : ContextCompat.getDrawable(getActivity(), R.drawable.ic_gray_arrows_down));
    }

    /**
     * Clears pending selections and the search box only. The applied filters, the mKeyword value
     * and the list stay as they are until Done or search is tapped.
     */
    private void reset() {
        tvStartTime.setText("");
        startTime = null;
        tvEndTime.setText("");
        expireTime = null;
        tvProvince.setText("");
        provinceId = -1;
        tvCity.setText("");
        cityId = -1;
        isVisit = -1;
        etSearch.setText("");
        orderedId = -1;
        industryIds.clear();
        clientTypeId = -1;
        // The option adapters exist only after the list config arrives, so their highlights are
        // cleared only then.
        if (tagAdapter != null) {
            adapter1.setSelectId(-1l);
            adapter2.setSelectId(-1l);
            tagAdapter.cleanSelected();
            adapter3.setSelectId(-1l);
        }
    }

    private void hideSearchDialog() {
        // Slides the panel out, then hides the backdrop after 300 ms instead of at once.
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

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opening the detail screen requires the client.client.show permission; without it, the
        // tap does nothing.
        if (UserInfoSPUtil.checkPermission("client.client.show")) {
            CustomerDetailActivity.start(getActivity(), ((CustomerAdapter) adapter).getData().get(position).getId(), false);
        }
    }

    @Override
    public void onLoad(Integer page) {
        // Requests 15 rows per page, always with the applied m-prefixed filters, never the pending
        // ones.
        presenter.getCustomerList(page, 15, mKeyword, mClientTypeId, mIndustryIds, mOrderedId, mProvinceId, mCityId, mIsVisit, mStartTime, mExpireTime);
    }
}
