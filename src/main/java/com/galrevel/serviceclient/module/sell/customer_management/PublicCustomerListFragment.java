/*
 * Shows a paged list of public customers with pull-to-refresh, per-row claim/apply/allocate
 * actions, and a slide-in filter panel. The panel edits a pending set of filters (client type,
 * province, city, industries, start and end dates), while a second, applied set of m-prefixed
 * fields feeds every list request through onLoad. Pressing done copies pending into applied and
 * reloads page 1, and the keyword is applied separately by the search button. The presenter's
 * results come back through the IView callbacks, which either fill the list, open the
 * province/city picker or build the panel from the fetched list config.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.PublicCustomerAdapter;
import com.galrevel.serviceclient.adapter.SearchDialogAdapter;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.BaseDialogFragment;
import com.galrevel.serviceclient.base.ListFragment;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.entity.IdName;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.entity.NameValue;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.model.PublicCustomer;
import com.galrevel.serviceclient.utils.AnimationUtil;
import com.galrevel.serviceclient.utils.TimeUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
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

public class PublicCustomerListFragment extends ListFragment<PublicCustomerAdapter, PublicCustomer.RecordsBean, PublicCustomerListPresenter> implements PublicCustomerListContract.IView {
    @BindView(R.id.dialog_bg)
    RelativeLayout dialogBg;
    @BindView(R.id.search_dialog)
    LinearLayout searchDialog;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.iv_industry_arrows)
    ImageView ivIndustryArrows;
    @BindView(R.id.flow_layout)
    SelectTagFlowLayout flowLayout;
    @BindView(R.id.recycler_view3)
    RecyclerView recyclerView3;
    @BindView(R.id.iv_client_type_arrows)
    ImageView ivClientTypeArrows;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Applied filters sent with every request by onLoad; ids stay -1 and strings stay empty until
     * the done button copies the pending values in.
     */
    private long mProvinceId = -1L;
    private long mCityId = -1L;
    private long mClientTypeId = -1L;
    private String mIndustryIds = "";
    private String mKeyword = "";
    private String mStartTime = "";
    private String mExpireTime = "";

    /**
     * Config keys requested at start-up; the returned ListConfig supplies the client type list and
     * the industry tags that initSearchDialog binds.
     */
    private String[] configKey = {
            "industry",
            "client_type"
    };

    /**
     * Pending filters edited inside the panel; they do not affect the list until tv_done copies
     * them into the applied fields above.
     */
    private long clientTypeId = -1L;
    private long provinceId = -1L;
    private long cityId = -1L;
    private List<Long> industryIds = new ArrayList<>();
    /**
     * Picked dates kept as Date objects so the pickers can reopen on the previous choice and the
     * end picker can start its range at the start date.
     */
    private Date startTime;
    private Date expireTime;
    /**
     * Expansion flags for the industry and client type sections, used to pick the up or down arrow
     * icon.
     */
    private boolean showIndustry = false;
    private boolean showClientType = false;
    private SearchDialogAdapter adapter3;
    private TagAdapter<NameValue> tagAdapter;

    @Override
    protected PublicCustomerAdapter onCreateAdapter() {
        return new PublicCustomerAdapter(list);
    }

    @Override
    protected PublicCustomerListPresenter createPresenter() {
        return new PublicCustomerListPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_public_customer_list;
    }

    @Override
    protected void initData() {

    }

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
        // Row buttons: claiming asks for confirmation and calls the presenter only on a true
        // answer, while apply and allocate open other screens with the row's id.
        adapter.setListener(new PublicCustomerAdapter.OnButtonOnClickListener() {
            @Override
            public void receive(PublicCustomer.RecordsBean bean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("content", "是否领用？");
                bundle.putSerializable("confirm", "是");
                bundle.putSerializable("cancel", "否");
                PopConfirmTooltip popConfirmTooltip = BaseDialogFragment.newInstance(PopConfirmTooltip.class, bundle);
                popConfirmTooltip.setOnDialogListener(new BaseDialogFragment.OnDialogListener<Boolean>() {
                    @Override
                    public void onEvent(Boolean aBoolean) {
                        if (aBoolean) {
                            presenter.receiveClient(bean.getId());
                        }
                    }
                });
                popConfirmTooltip.showDialog(getActivity());
            }

            @Override
            public void apply(PublicCustomer.RecordsBean bean) {
                CustomerApplyActivity.start(getActivity(), bean.getId());
            }

            @Override
            public void allocation(PublicCustomer.RecordsBean bean) {
                SelectCustomerAllotClientUserActivity.start(getActivity(), bean.getId());
            }
        });
        onLoad(1);
        presenter.getListConfig(new ListConfigKey(configKey));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoad(Integer page) {
        presenter.getPublicCustomerList(page, 15, mKeyword, mStartTime, mExpireTime, mProvinceId, mCityId, mIndustryIds, mClientTypeId);
    }

    @Override
    public void getPublicCustomerListSucceed(int page, List<PublicCustomer.RecordsBean> data) {
        onLoadSuccess(page, data);
    }

    @Override
    public void getProvinceOrCitySucceed(long parentId, List<IdName> data) {
        showSelectProvinceOrCityDialog(parentId, data);
    }

    @Override
    public void receiveClientSucceed() {
        ToastUtils.show("领用成功");
        onLoad(1);
    }

    @Override
    public void showLoading(String info) {
        showLoadingDialog(getActivity(), info);
    }

    @Override
    public void hideLoading() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        hideLoadingDialog();
    }

    @Override
    public void getListConfigSucceed(ListConfig data) {
        initSearchDialog(data);
    }

    @OnClick({R.id.tv_start_time, R.id.iv_search, R.id.dialog_bg, R.id.tv_done, R.id.ll_industry, R.id.tv_province, R.id.et_search, R.id.tv_end_time, R.id.tv_city, R.id.tv_reset, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                showSelectTimeDialog(0);
                break;
            case R.id.tv_end_time:
                showSelectTimeDialog(1);
                break;
            case R.id.iv_search:
                showSearchDialog();
                break;
            case R.id.dialog_bg:
                hideSearchDialog();
                break;
            case R.id.tv_province:
                // Provinces are requested with parent id -1; the same id comes back in
                // getProvinceOrCitySucceed and tells the picker which level it is showing.
                presenter.getProvinceOrCity(-1L);
                break;
            case R.id.tv_city:
                // Cities need a chosen province, so a provinceId still at its -1 default shows a
                // toast instead of a request.
                if (provinceId > 0) {
                    presenter.getProvinceOrCity(provinceId);
                } else {
                    ToastUtils.show("请先选择省份");
                }
                break;
            case R.id.tv_done:
                // Joins the selected industry ids with commas and strips the trailing comma, e.g.
                // [3, 7] builds "3,7," and becomes "3,7"; an empty selection gives "".
                StringBuilder sb = new StringBuilder();
                for (Long id : industryIds) {
                    sb.append(id).append(",");
                }
                if (sb.length() > 0) {
                    sb.setLength(sb.length() - 1);
                }
                mIndustryIds = sb.toString();
                mClientTypeId = clientTypeId;
                mProvinceId = provinceId;
                mCityId = cityId;
                // Dates are applied as the text shown in the fields, in yyyy-MM-dd form or empty
                // after a reset.
                mStartTime = tvStartTime.getText().toString();
                mExpireTime = tvEndTime.getText().toString();
                onLoad(1);
                hideSearchDialog();
                break;
            case R.id.tv_reset:
                reset();
                break;
            case R.id.tv_search:
                // The keyword is applied on its own and reloads without closing the panel, while
                // the other pending filters stay uncommitted.
                mKeyword = etSearch.getText().toString();
                onLoad(1);
                break;
            case R.id.ll_industry:
                // Toggles the industry tag area and flips the flag so the arrow icon matches the
                // new state.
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
        }
    }

    /**
     * type 0 edits the start date and any other value edits the end date; the picker's upper bound
     * is always the current moment.
     */
    private void showSelectTimeDialog(final int type) {
        // 时间选择器
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        if (type == 0) {
            selectedDate.setTime(startTime == null ? new Date() : startTime);
            startDate.set(Calendar.YEAR, -1);
        } else {
            selectedDate.setTime(expireTime == null ? new Date() : expireTime);
            // The end picker cannot go earlier than the chosen start date when one exists.
            if (startTime != null) {
                startDate.setTime(startTime);
            } else {
                startDate.set(Calendar.YEAR, -1);
            }
        }
        // The initial position is moved to midnight; only year, month and day columns are shown by
        // the type array below.
        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        selectedDate.set(Calendar.SECOND, 0);
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Picking a new start date clears the end date, so an end date from an earlier
                // start never stays in the form.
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
                .setTitleBgColor(Color.WHITE)
                .setTitleSize(15)
                .setContentTextSize(17)
                .setTitleColor(Color.parseColor("#4a4a4a"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.show();
    }

    private void showSelectProvinceOrCityDialog(long parentId, List<IdName> data) {
        // A null or empty result shows a failure toast naming cities when parentId is above -1,
        // otherwise provinces, and opens no picker.
        if (data == null || data.size() == 0) {
            ToastUtils.show("获取" + (parentId > -1 ? "城市" : "省份") + "数据失败，请稍后重试");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) data);
        bundle.putBoolean("isSingle", true);
        // The current city or province id is passed as a one-element ids list for the picker's
        // preselection, chosen by the same parentId test.
        if (parentId > -1) {
            if (cityId != 0) {
                List<Long> ids = new ArrayList<>();
                ids.add(cityId);
                bundle.putSerializable("ids", (Serializable) ids);
            }
        } else {
            if (provinceId != 0) {
                List<Long> ids = new ArrayList<>();
                ids.add(provinceId);
                bundle.putSerializable("ids", (Serializable) ids);
            }
        }
        PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> datas) {
                // isSingle is set, so only the first returned entry is read; picking a province
                // resets the city to -1 and clears its text, because the old city may not belong
                // to the new province.
                if (parentId < 0) {
                    cityId = -1;
                    tvCity.setText("");
                    provinceId = datas.get(0).getmId();
                    tvProvince.setText(datas.get(0).getmText());
                } else {
                    cityId = datas.get(0).getmId();
                    tvCity.setText(datas.get(0).getmText());
                }
            }
        });
        popTextSelection.showDialog(getActivity());
    }

    private void initSearchDialog(ListConfig data) {
        // Client type list: tapping the selected item again clears it, e.g. with 5 selected,
        // tapping 5 sets clientTypeId to -1, while tapping 8 selects 8.
        adapter3 = new SearchDialogAdapter(data.getClient_type());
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

        // Industry tags are built from the config; each tap toggles the tag's value in industryIds
        // and its highlighted state in the adapter, keeping the two in step.
        tagAdapter = new TagAdapter<NameValue>(data.getIndustry()) {
            @Override
            public View getView(FlowLayout parent, int position, NameValue nameValue) {
                View page2 = View.inflate(getActivity(), R.layout.item_search_dialog2, null);
                TextView tvName = page2.findViewById(R.id.tv_name);

                tvName.setText(nameValue.getName());
                return page2;
            }
        };

        flowLayout.setAdapter(tagAdapter);
        flowLayout.setOnTagClickListener(new SelectTagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                if (industryIds.contains(tagAdapter.getItem(position).getValue())) {
                    // Boxed with Long.valueOf so remove deletes by value rather than treating the
                    // number as a list index.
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

        // The client type list is always made visible, and the arrows and industry area are set
        // from the current flags.
        recyclerView3.setVisibility(View.VISIBLE);
        ivClientTypeArrows.setImageDrawable(showClientType ? ContextCompat.getDrawable(getActivity(), R.drawable.ic_gray_arrows_up) : ContextCompat.getDrawable(getActivity(), R.drawable.ic_gray_arrows_down));
        flowLayout.setVisibility(showIndustry ? View.VISIBLE : View.GONE);
        ivIndustryArrows.setImageDrawable(showIndustry ? ContextCompat.getDrawable(getActivity(), R.drawable.ic_gray_arrows_up) : ContextCompat.getDrawable(getActivity(), R.drawable.ic_gray_arrows_down));
    }

    /**
     * Clears only the pending filters and the keyword box; applied filters and mKeyword keep their
     * values until done or search is pressed. The adapter checks cover a reset tapped before the
     * config has arrived.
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
        etSearch.setText("");

        industryIds.clear();
        if (tagAdapter != null) {
            tagAdapter.cleanSelected();
        }
        clientTypeId = -1;
        if (adapter3 != null) {
            adapter3.setSelectId(clientTypeId);
        }
    }

    /**
     * Starts the slide-out first and hides the backdrop after a 300 ms delay, so the backdrop is
     * not removed at the start of the animation.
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

    private void showSearchDialog() {
        // The backdrop is shown before the slide-in so a tap on it, which calls hideSearchDialog,
        // works while the panel is open.
        dialogBg.setVisibility(View.VISIBLE);
        AnimationUtil.translate(searchDialog, true);
    }

}
