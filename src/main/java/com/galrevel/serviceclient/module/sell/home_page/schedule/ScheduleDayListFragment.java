/*
 * Shows a paged list of one day's schedule records, either the user's own or other people's,
 * depending on the type argument. Each load goes from onLoad to the presenter, which calls back
 * getMyScheduleByDaySucceed, and that hands the page to onLoadSuccess. search and setDay rewrite
 * the shared filter fields and reload from page 1. The delay and delete buttons on each row open
 * dialogs, and confirmed choices are passed to the host through Listener. The delay dialog needs
 * setConfig to have been called first.
 */
package com.galrevel.serviceclient.module.sell.home_page.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.ScheduleAdapter;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.BaseDialogFragment;
import com.galrevel.serviceclient.base.ListFragment;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.model.CalenderConfig;
import com.galrevel.serviceclient.model.ScheduleDay;
import com.galrevel.serviceclient.view.pop.PopConfirmTooltip;
import com.galrevel.serviceclient.view.pop.PopTextSelection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScheduleDayListFragment extends ListFragment<ScheduleAdapter, ScheduleDay.RecordsBean, ScheduleDayListPresenter> implements ScheduleDayListContract.IView {

    /**
     * Values of type. The presenter uses them to pick which endpoint to call, and the empty view
     * shows its add button only for MY_RECORD.
     */
    public static final int MY_RECORD = 0;
    public static final int OTHER_RECORD = 1;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private int type = MY_RECORD;

    /**
     * -1 here and in organizationType means no organization filter; the presenter sends negative
     * values as null.
     */
    private long organizationId = -1;
    private int organizationType = -1;
    private String keyword;
    private String day;
    private Listener listener;
    private CalenderConfig config;

    /**
     * The last delay type chosen, preselected the next time the delay dialog opens; 0 means
     * nothing has been chosen yet, so nothing is preselected.
     */
    long scheduleDelayTypeId = 0;

    public int getType() {
        return type;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen for the tapped record; the cast relies on the adapter holding
        // RecordsBean items.
        ScheduleDetailActivity.start(getActivity(), ((ScheduleDay.RecordsBean) adapter.getData().get(position)).getId());
    }

    @Override
    protected void initData() {

    }

    /**
     * Replaces all three filters at once and restarts from page 1; an empty keyword is sent as
     * null by the presenter.
     */
    public void search(String keyword, long organizationId, int organizationType) {
        this.keyword = keyword;
        this.organizationId = organizationId;
        this.organizationType = organizationType;
        refreshList();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // Switching day clears the current search filters
    public void setDay(String day) {
        this.day = day;
        // Reset to the "no filter" values, which the presenter sends as null.
        keyword = "";
        organizationId = -1;
        organizationType = -1;
        refreshList();
    }

    @Override
    protected ScheduleAdapter onCreateAdapter() {
        // Built with the current type, so type must already hold its argument value when this
        // runs.
        adapter = new ScheduleAdapter(list, type);
        return adapter;
    }

    @Override
    protected void initView() {
        // Arguments are read before super.initView(); a missing "type" gives 0, which is
        // MY_RECORD. The fragment must be created with an arguments bundle, or these calls throw.
        type = getArguments().getInt("type", 0);
        day = getArguments().getString("day");
        super.initView();
        ((ScheduleAdapter) adapter).setListener(new ScheduleAdapter.OnButtonOnClickListener() {
            @Override
            public void onDelay(ScheduleDay.RecordsBean bean) {
                showDelayDialog(bean.getId());
            }

            @Override
            public void onDelete(ScheduleDay.RecordsBean bean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("content", "确认删除？");
                PopConfirmTooltip popConfirmTooltip = BaseDialogFragment.newInstance(PopConfirmTooltip.class, bundle);
                popConfirmTooltip.setOnDialogListener(new BaseDialogFragment.OnDialogListener<Boolean>() {
                    @Override
                    public void onEvent(Boolean aBoolean) {
                        // Only a confirmed dialog (true) passes the id on; cancelling does
                        // nothing.
                        if (aBoolean) {
                            if (listener != null) {
                                listener.onDelete(bean.getId());
                            }
                        }
                    }
                });
                popConfirmTooltip.showDialog(getActivity());
            }
        });
    }

    @Override
    public View getEmptyView() {
        // The add button is shown only in the user's own list. INVISIBLE rather than GONE keeps
        // its space in the layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_calendar_affair_empty, null);
        TextView tvAddAffair = view.findViewById(R.id.tv_add_affair);
        tvAddAffair.setVisibility(type == MY_RECORD ? View.VISIBLE : View.INVISIBLE);
        tvAddAffair.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdd();
            }
        });
        return view;
    }

    private void showDelayDialog(long id) {
        // Until setConfig has supplied the options, pressing delay has no effect.
        if (config == null) {
            return;
        }
        Map<Long, String> map = config.getScheduleDelayType();
        List<SelectEntity> data = new ArrayList<>();


        // Each config entry becomes one option, with the key as its id and the value as its label;
        // the order follows the map's key iteration.
        List<Long> keyList = new ArrayList<>(map.keySet());
        for (long key : keyList) {
            SelectEntity entity = new SelectEntity();
            entity.setmId(key);
            entity.setmText(map.get(key));
            data.add(entity);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) data);
        // Preselects the earlier choice: after picking key 3 once, the next dialog opens with
        // "ids" = [3].
        if (scheduleDelayTypeId != 0) {
            List<Long> ids = new ArrayList<>();
            ids.add(scheduleDelayTypeId);
            bundle.putSerializable("ids", (Serializable) ids);
        }
        // Lets the user pick only one option.
        bundle.putBoolean("isSingle", true);
        PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);

        popTextSelection.setListener(new PopTextSelection.OnListener() {
            @Override
            public void onConfirm(List<Long> list) {
                // An empty confirmation is ignored. Otherwise the first id is remembered and sent
                // with the record id.
                if (list.size() > 0) {
                    scheduleDelayTypeId = list.get(0);
                    if (listener != null) {
                        listener.onDelay(id, scheduleDelayTypeId);
                    }
                }
            }
        });
        popTextSelection.showDialog(getActivity());
    }

    public void setConfig(CalenderConfig config) {
        this.config = config;
    }

    @Override
    protected ScheduleDayListPresenter createPresenter() {
        return new ScheduleDayListPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    public void getMyScheduleByDaySucceed(int page, List<ScheduleDay.RecordsBean> recordsBeans) {
        // Both presenter branches report here; page is the value from the request, passed through
        // unchanged.
        onLoadSuccess(page, recordsBeans);
    }

    public void refreshList() {
        // A refresh always asks for the first page.
        onLoad(1);
    }

    @Override
    public void onLoad(Integer page) {
        // Creates the presenter if it is missing, so a search or setDay call still works if the
        // presenter does not exist yet.
        if (presenter == null) {
            presenter = createPresenter();
        }
        // With no day set, nothing is requested. Pages hold 15 records.
        if (!StringUtil.isEmpty(day)) {
            presenter.getMyScheduleByDay(day, page, 15, type, keyword, organizationId, organizationType);
        }
    }

    /**
     * Host callbacks. onDelay receives the record id and the chosen delay-type key from the config
     * map.
     */
    interface Listener {
        void onAdd();

        void onDelay(long id, long code);

        void onDelete(long id);
    }
}
