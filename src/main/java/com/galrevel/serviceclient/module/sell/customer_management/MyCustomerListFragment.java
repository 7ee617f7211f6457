/*
 * Shows the current user's paged customer list and drives it through a presenter, with a keyword
 * box and a slide-in filter panel. Filter choices made in the panel are held in pending fields and
 * are only copied into the applied "m" fields when Done is tapped. Each reload reads the applied
 * fields and asks the presenter for page 1. The presenter calls back into the IView methods with
 * results. Any sender of the "REFRESH_MY_CUSTOMER" notice, including this fragment, makes the list
 * reload while the view exists.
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
import com.galrevel.serviceclient.adapter.MyCustomerAdapter;
import com.galrevel.serviceclient.adapter.SearchDialogAdapter;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.BaseDialogFragment;
import com.galrevel.serviceclient.base.ListFragment;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.entity.IdName;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.entity.NameValue;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.model.MyCustomer;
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

/**
 * The list rows come from the adapter built in onCreateAdapter. Paging through onLoad and
 * onLoadSuccess is handled by ListFragment.
 */
public class MyCustomerListFragment extends ListFragment<MyCustomerAdapter, MyCustomer.RecordsBean, MyCustomerListPresenter>
        implements MyCustomerListContract.IView, NoticeManager.Notice {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_client_type_arrows)
    ImageView ivClientTypeArrows;
    @BindView(R.id.iv_industry_arrows)
    ImageView ivIndustryArrows;
    @BindView(R.id.flow_layout)
    SelectTagFlowLayout flowLayout;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;
    @BindView(R.id.recycler_view3)
    RecyclerView recyclerView3;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.dialog_bg)
    RelativeLayout dialogBg;
    @BindView(R.id.search_dialog)
    LinearLayout searchDialog;
    /**
     * The applied filters, sent with every request. A value of -1, or an empty string for the id
     * list, means that filter is not used.
     */
    private String mKeyword = "";
    private String mIndustryIds = "";
    private long mClientTypeId = -1, mOrderedId = -1, mProvinceId = -1, mCityId = -1, mIsVisit = -1;
    /**
     * These hold the panel's date text, so they are empty strings rather than null once Done is
     * tapped without a date chosen.
     */
    private String mStartTime, mExpireTime;
    /**
     * The option groups requested from the server to fill the filter panel. The order only matters
     * to whatever ListConfigKey does with it.
     */
    private String[] configKey = {"industry", "client_type", "ordered", "is_visit"};

    private SearchDialogAdapter adapter1, adapter2, adapter3;
    private TagAdapter<NameValue> tagAdapter;

    /**
     * The pending panel state, edited by taps in the panel and discarded by reset(). Nothing here
     * reaches a request until tv_done copies it into the applied fields.
     */
    private long clientTypeId = -1, orderedId = -1;
    private long provinceId = -1, cityId = -1;
    private java.util.Date startTime, expireTime;
    private long isVisit = -1;
    /**
     * The industries chosen as tags. Several may be chosen, unlike the single-choice groups, and
     * they are joined into mIndustryIds on Done.
     */
    private List<Long> industryIds = new ArrayList<>();
    /**
     * This records whether the industry tag area is expanded, so initSearchDialog can restore the
     * matching visibility and arrow icon.
     */
    private boolean showIndustry = false;
    private boolean showClientType = false;

    @Override
    protected void initData() {

    }

    @Override
    protected MyCustomerAdapter onCreateAdapter() {
        return new MyCustomerAdapter(list);
    }

    /**
     * Opening a row needs the "client.myclient.show" permission; without it the tap does nothing.
     * The third argument is false here, while the edit button below passes true for the same
     * screen.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (UserInfoSPUtil.checkPermission("client.myclient.show")) {
            MyCustomer.RecordsBean bean = (MyCustomer.RecordsBean) adapter.getData().get(position);
            CustomerDetailActivity.start(getActivity(), bean.getId(), false);
        }
    }

    /**
     * The registration here pairs with the removal in onDestroyView, so notices only reach this
     * fragment while its views are bound.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NoticeManager.registerNotice(this, "REFRESH_MY_CUSTOMER");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NoticeManager.removeNotice(this, "REFRESH_MY_CUSTOMER");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_customer_list;
    }

    /**
     * Sets up pull-to-refresh and the row button callbacks, loads page 1, then requests the filter
     * options. The panel's option lists stay empty until getListConfigSucceed runs.
     */
    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout.setColorSchemeResources(Constant.SWIPE_REFRESH_LAYOUT_COLORS);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onLoad(1);
            }
        });
        // The add button is shown only with the "client.myclient.add" permission.
        ivAdd.setVisibility(UserInfoSPUtil.checkPermission("client.myclient.add") ? View.VISIBLE : View.GONE);
        adapter.setListener(new MyCustomerAdapter.OnButtonOnClickListener() {
            @Override
            public void edit(MyCustomer.RecordsBean mData) {
                CustomerDetailActivity.start(getActivity(), mData.getId(), true);
            }

            @Override
            public void track(MyCustomer.RecordsBean mData) {
                CustomerTrackRecordActivity.start(getActivity(), mData.getId(), false);
            }

            @Override
            public void modifyApply(MyCustomer.RecordsBean mData) {
                CustomerApplyModifyingActivity.start(getActivity(), mData.getId());
            }

            // The presenter call runs only after the user confirms in the dialog. Dismissing the
            // dialog, or answering no, leaves the customer unchanged.
            @Override
            public void join(final MyCustomer.RecordsBean mData) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("content", "确定要加入公海？");
                PopConfirmTooltip popConfirmTooltip = BaseDialogFragment.newInstance(PopConfirmTooltip.class, bundle);
                popConfirmTooltip.setOnDialogListener(new BaseDialogFragment.OnDialogListener<Boolean>() {
                    @Override
                    public void onEvent(Boolean agree) {
                        if (agree)
                            presenter.joinPublic(mData.getId());
                    }
                });
                popConfirmTooltip.showDialog(getActivity());
            }

            // An agent flag of 1 means an agent is already set, so the button cancels it. Any
            // other value opens the picker to choose one.
            @Override
            public void agency(MyCustomer.RecordsBean bean) {
                //是否是代理拜访
                if (bean.getVisitAgentFlag() == 1) {
                    presenter.cancelAgentUser(bean.getId(), bean.getVisitAgentId());
                } else
                    SelectVisitAgencyUserActivity.start(getActivity(), bean.getId(), -1, -1, false);
            }
        });
        onLoad(1);
        presenter.getListConfig(new ListConfigKey(configKey));
    }

    @Override
    protected MyCustomerListPresenter createPresenter() {
        return new MyCustomerListPresenter(this);
    }

    /**
     * The page size is fixed at 15, and every filter comes from the applied "m" fields, never from
     * the pending panel state.
     */
    @Override
    public void onLoad(Integer index) {
        presenter.getMyCustomerList(index, 15, mKeyword, mClientTypeId, mIndustryIds, mOrderedId, mProvinceId, mCityId, mIsVisit, mStartTime, mExpireTime);
    }

    @Override
    public void getMyCustomerListSucceed(int index, List<MyCustomer.RecordsBean> datas) {
        onLoadSuccess(index, datas);
    }

    @Override
    public void getProvinceOrCitySucceed(long parentId, List<IdName> datas) {
        showSelectProvinceOrCityDialog(parentId, datas);
    }

    /**
     * The reload is sent as a notice, after a 500 ms delay, rather than called directly. This
     * fragment receives its own notice in onNotice and reloads page 1.
     */
    @Override
    public void cancelAgentUserSucceed(String message) {
        ToastUtils.show(message);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NoticeManager.sendEmptyNotice("REFRESH_MY_CUSTOMER");
            }
        }, 500);
    }

    @Override
    public void getListConfigSucceed(ListConfig listConfig) {
        initSearchDialog(listConfig);
    }

    @Override
    public void joinPublicSucceed() {
        ToastUtils.show("加入公海成功");
        onLoad(1);
    }

    @Override
    public void showLoading(String message) {
        showLoadingDialog(getActivity(), message);
    }

    /**
     * Both the pull-to-refresh spinner and the loading dialog are cleared. A reload started by a
     * swipe therefore stops spinning when the request ends.
     */
    @Override
    public void hideLoading() {
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        hideLoadingDialog();
    }

    /**
     * Only request code 1005 with RESULT_OK reloads the list. Other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1005:
                    onLoad(1);
                    break;
            }
        }
    }

    @OnClick({R.id.dialog_bg, R.id.tv_reset, R.id.tv_done, R.id.tv_search, R.id.iv_search, R.id.iv_add, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_province, R.id.tv_city, R.id.ll_industry, R.id.tv_client_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_bg:
                hideSearchDialog();
                break;
            case R.id.tv_reset:
                reset();
                break;
            // Joins the chosen industry ids with commas and drops the trailing comma. For example,
            // [3, 7] gives "3,7", and an empty list gives "". It then copies every pending filter
            // into the applied fields and reloads page 1.
            case R.id.tv_done:
                StringBuilder sb = new StringBuilder();
                for (Long id : industryIds)
                    sb.append(id.longValue()).append(",");
                if (sb.length() > 0)
                    sb.setLength(sb.length() - 1);
                mOrderedId = orderedId;
                mClientTypeId = clientTypeId;
                mProvinceId = provinceId;
                mCityId = cityId;
                mIsVisit = isVisit;
                mStartTime = tvStartTime.getText().toString();
                mExpireTime = tvEndTime.getText().toString();
                mIndustryIds = sb.toString();
                onLoad(1);
                hideSearchDialog();
                break;
            case R.id.iv_search:
                showSearchDialog();
                break;
            // The keyword applies at once and reloads. Pending panel choices not yet confirmed
            // with Done are not included.
            case R.id.tv_search:
                mKeyword = etSearch.getText().toString();
                onLoad(1);
                break;
            case R.id.iv_add:
                AddCustomerActivity.start(getActivity());
                break;
            case R.id.tv_start_time:
                showSelectTimeDialog(0);
                break;
            case R.id.tv_end_time:
                showSelectTimeDialog(1);
                break;
            // A parent id of -1 asks for provinces. The reply arrives in getProvinceOrCitySucceed
            // with that same id.
            case R.id.tv_province:
                presenter.getProvinceOrCity(-1);
                break;
            case R.id.tv_city:
                // Cities need a chosen province, because the province id is passed as the parent.
                if (provinceId > 0)
                    presenter.getProvinceOrCity(provinceId);
                else
                    ToastUtils.show("请先选择省份");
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
            default:
                break;
        }
    }

    /**
     * A type of 0 picks the start date and 1 picks the end date. The latest date allowed is always
     * the current moment.
     */
    private void showSelectTimeDialog(final int type) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar currentDate = Calendar.getInstance();
        if (type == 0) {
            selectedDate.setTime(startTime == null ? new java.util.Date() : startTime);
            startDate.set(Calendar.YEAR, -1);
        } else {
            selectedDate.setTime(expireTime == null ? new java.util.Date() : expireTime);
            // When a start date exists, it becomes the earliest date allowed for the end date, so
            // the end cannot fall before the start.
            if (startTime != null)
                startDate.setTime(startTime);
            else
                startDate.set(Calendar.YEAR, -1);
        }
        // The preselected value is moved to midnight, since the picker only shows year, month and
        // day.
        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        selectedDate.set(Calendar.SECOND, 0);

        TimePickerBuilder timePickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a new start date clears the end date. This way an end chosen against an
                // older start cannot remain earlier than the new start.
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
        });
        timePickerView.setTitleText("请选择时间");
        timePickerView.setRangDate(startDate, currentDate);
        timePickerView.setDate(selectedDate);
        timePickerView.setCancelColor(getResources().getColor(R.color.color_999999));
        timePickerView.setSubmitColor(getResources().getColor(R.color.color_fd7b0b));
        timePickerView.setSubCalSize(14);
        timePickerView.setTitleBgColor(Color.WHITE);
        timePickerView.setTitleSize(15);
        timePickerView.setContentTextSize(17);
        timePickerView.setTitleColor(Color.parseColor("#4a4a4a"));
        timePickerView.setType(new boolean[]{true, true, true, false, false, false});
        timePickerView.build().show();
    }

    /**
     * A parentId of -1 means the list holds provinces, and a positive id means it holds cities of
     * that province. An empty or null list only shows a toast.
     */
    private void showSelectProvinceOrCityDialog(final long parentId, List<IdName> datas) {
        if (datas == null || datas.size() == 0) {
            ToastUtils.show("获取" + (parentId > -1 ? "城市" : "省份") + "数据失败，请稍后重试");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) datas);
        bundle.putBoolean("isSingle", true);
        // The current city or province id is passed under "ids" as the preselected entry, unless
        // that id is zero.
        if (parentId > -1) {
            if (cityId != 0) {
                List<Long> selectedIds = new ArrayList<>();
                selectedIds.add(cityId);
                bundle.putSerializable("ids", (Serializable) selectedIds);
            }
        } else {
            if (provinceId != 0) {
                List<Long> selectedIds = new ArrayList<>();
                selectedIds.add(provinceId);
                bundle.putSerializable("ids", (Serializable) selectedIds);
            }
        }
        PopTextSelection popTextOneItemSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        popTextOneItemSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> selectedDatas) {
                // Choosing a province clears the city, because the old city may belong to another
                // province.
                if (parentId < 0) {
                    cityId = -1;
                    tvCity.setText("");
                    provinceId = selectedDatas.get(0).getmId();
                    tvProvince.setText(selectedDatas.get(0).getmText());
                } else {
                    cityId = selectedDatas.get(0).getmId();
                    tvCity.setText(selectedDatas.get(0).getmText());
                }
            }
        });
        popTextOneItemSelection.showDialog(getActivity());
    }

    /**
     * Builds the three single-choice groups and the industry tag group from the server options.
     * Each tap only updates the pending fields.
     */
    private void initSearchDialog(ListConfig listConfig) {
        adapter1 = new SearchDialogAdapter(listConfig.getOrdered());
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the item that is already selected clears the choice. For example, with
                // value 2 selected, tapping 2 again sets orderedId to -1. Any other tap selects
                // the new value.
                if (adapter1.getSelectId() == adapter1.getItem(position).getValue())
                    orderedId = -1;
                else
                    orderedId = adapter1.getItem(position).getValue();
                adapter1.setSelectId(orderedId);
            }
        });
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        recyclerView1.setAdapter(adapter1);

        adapter2 = new SearchDialogAdapter(listConfig.getIs_visit());
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter2.getSelectId() == adapter2.getItem(position).getValue())
                    isVisit = -1;
                else
                    isVisit = adapter2.getItem(position).getValue();
                adapter2.setSelectId(isVisit);
            }
        });
        recyclerView2.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        recyclerView2.setAdapter(adapter2);

        adapter3 = new SearchDialogAdapter(listConfig.getClient_type());
        adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter3.getSelectId() == adapter3.getItem(position).getValue())
                    clientTypeId = -1;
                else
                    clientTypeId = adapter3.getItem(position).getValue();
                adapter3.setSelectId(clientTypeId);
            }
        });
        recyclerView3.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView3.setAdapter(adapter3);

        tagAdapter = new TagAdapter<NameValue>(listConfig.getIndustry()) {
            @Override
            public View getView(FlowLayout parent, int position, NameValue industry) {
                View view = View.inflate(getActivity(), R.layout.item_search_dialog2, null);
                ((TextView) view.findViewById(R.id.tv_name)).setText(industry.getName());
                return view;
            }
        };
        flowLayout.setAdapter(tagAdapter);
        flowLayout.setOnTagClickListener(new SelectTagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // Each tap adds the industry to industryIds or removes it, and marks the tag to
                // match. Removal uses Long.valueOf, so the list's remove(Object) is called rather
                // than remove by index.
                if (industryIds.contains(tagAdapter.getItem(position).getValue())) {
                    industryIds.remove(Long.valueOf(tagAdapter.getItem(position).getValue()));
                    tagAdapter.removeSelected(position);
                } else {
                    industryIds.add(Long.valueOf(tagAdapter.getItem(position).getValue()));
                    tagAdapter.addSelected(position);
                }
            }

            @Override
            public void onTagLongClick(View view, int position, FlowLayout parent) {

            }
        });
        // Restores the expanded state of the client-type and industry sections from the flags, so
        // the panel looks the same after the options load.
        recyclerView3.setVisibility(View.VISIBLE);
        ivClientTypeArrows.setImageDrawable(showClientType ? ContextCompat.getDrawable(getActivity(), R.drawable.ic_gray_arrows_up) : ContextCompat.getDrawable(getActivity(), R.drawable.ic_gray_arrows_down));
        flowLayout.setVisibility(showIndustry ? View.VISIBLE : View.GONE);
        ivIndustryArrows.setImageDrawable(showIndustry ? ContextCompat.getDrawable(getActivity(), R.drawable.ic_gray_arrows_up) : ContextCompat.getDrawable(getActivity(), R.drawable.ic_gray_arrows_down));
    }

    /**
     * Clears the pending panel choices and the keyword box. The applied fields and the list are
     * unchanged until Done or search is tapped.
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
        // The option adapters exist only after getListConfigSucceed, and they are created
        // together. A null adapter1 therefore means there are no selection marks to clear yet.
        if (adapter1 != null) {
            adapter1.setSelectId(-1);
            adapter2.setSelectId(-1);
            tagAdapter.cleanSelected();
            adapter3.setSelectId(-1);
        }
    }

    /**
     * The backdrop is hidden 300 ms later, so it stays behind the panel while the panel slides
     * out.
     */
    private void hideSearchDialog() {
        AnimationUtil.translate(searchDialog, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogBg.setVisibility(View.GONE);
            }
        }, 300);
    }

    /**
     * The backdrop is shown before the panel slides in. Its click handler closes the panel.
     */
    private void showSearchDialog() {
        dialogBg.setVisibility(View.VISIBLE);
        AnimationUtil.translate(searchDialog, true);
    }

    /**
     * Only "REFRESH_MY_CUSTOMER" is handled. It reloads page 1 with the applied filters.
     */
    @Override
    public void onNotice(String type, Object value) {
        switch (type) {
            case "REFRESH_MY_CUSTOMER":
                onLoad(1);
                break;
        }
    }
}
