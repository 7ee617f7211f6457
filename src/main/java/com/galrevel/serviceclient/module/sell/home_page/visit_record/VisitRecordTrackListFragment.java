/*
 * Lists visit records vertically, with an empty-state view when there are none. The activity
 * pushes rows in through setListBeans. The adapter is built in initView over the same listBeans
 * instance, so a later refill only needs a notify. The fragment has no presenter of its own.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.VisitRecordTrackAdapter;
import com.galrevel.serviceclient.base.ProgressFragment;
import com.galrevel.serviceclient.model.VisitRecordTrack;

import java.util.ArrayList;
import java.util.List;

public class VisitRecordTrackListFragment extends ProgressFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private String name;
    private List<VisitRecordTrack.ListBean> listBeans = new ArrayList<>();
    private VisitRecordTrackAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_visit_record_track_list;
    }

    @Override
    protected void initView() {
        // The arguments must hold "name"; a fragment created without an arguments bundle fails
        // here with a NullPointerException.
        name = getArguments().getString("name");
        // The adapter wraps listBeans itself, so rows stored by an earlier setListBeans call show
        // at once.
        adapter = new VisitRecordTrackAdapter(listBeans, name);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Inflated without a parent; the adapter shows it only while the list has no rows.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty_withe, null);
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    /**
     * May run before initView: the rows then wait in listBeans. A null or empty list
     * leaves the current rows as they are. The list is refilled in place, so the adapter keeps the
     * same instance.
     */
    public void setListBeans(List<VisitRecordTrack.ListBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        listBeans.clear();
        listBeans.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Loading is shown as the base class's dialog over the host activity.
     */
    @Override
    public void showLoading(String msg) {
        showLoadingDialog(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected Object createPresenter() {
        return null;
    }
}
