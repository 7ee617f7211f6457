/*
 * Lists report periods in a bottom sheet and hands the tapped one to a listener set through
 * setListener rather than the base class listener. getLayout builds a header with 取消 and a centred
 * title, a divider and an empty RecyclerView. initViews reads the arguments, sizes the list and
 * attaches SelectReportDateAdapter with the previous choice marked. A tap marks the item,
 * dismisses and then reports it; 取消 dismisses without calling the listener.
 */
package com.galrevel.serviceclient.view.pop;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.adapter.SelectReportDateAdapter;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.entity.ReportDateSelectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet choosing a report period (week or month). Arguments: "data" (the periods) and
 * "selectedDatas" (the period chosen last time, shown selected). A tap reports the period to the
 * OnListener and closes.
 */
public class PopReportDateSelection extends BaseBottomDialogFragment<ReportDateSelectEntity> {

    /**
     * Set from outside with setListener; when it is null, a tap still closes the sheet but reports
     * nothing.
     */
    private OnListener listener;
    private RecyclerView recyclerView;
    private TextView tvCancel;

    public PopReportDateSelection() {
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    @Override
    protected Object getLayout() {
        LinearLayout root = DialogViews.sheet(getActivity());
        LinearLayout header = new LinearLayout(getActivity());
        header.setGravity(Gravity.CENTER_VERTICAL);
        int p = DialogViews.dp(getActivity(), 15);
        header.setPadding(p, p, p, p);
        tvCancel = DialogViews.text(getActivity(), "取消", 15, DialogViews.COLOR_CANCEL);
        header.addView(tvCancel);
        TextView title = DialogViews.text(getActivity(), "选择日期", 15, DialogViews.COLOR_TITLE);
        title.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 lets the title take all the space left between 取消 and its
        // invisible twin.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Invisible twin of 取消 so the title stays centred.
        TextView balance = DialogViews.text(getActivity(), "取消", 15, DialogViews.COLOR_CANCEL);
        balance.setVisibility(View.INVISIBLE);
        header.addView(balance);
        root.addView(header);
        root.addView(DialogViews.divider(getActivity(), false));
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // WRAP_CONTENT is the starting height; initViews may replace it once the item count is
        // known.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    protected void initViews(Dialog dialog) {
        List<ReportDateSelectEntity> data = getBundle("data", new ArrayList<ReportDateSelectEntity>());
        // The previous choice arrives as a Serializable; when absent it is null and the adapter
        // gets no preselected item.
        ReportDateSelectEntity selected = (ReportDateSelectEntity) (getArguments() != null ? getArguments().getSerializable("selectedDatas") : null);
        // More than eight periods fix the list to half the screen height so it scrolls, for
        // example 12 months on a 2000-pixel screen give a 1000-pixel list; eight or fewer keep the
        // list wrapping its content.
        if (data.size() > 8) {
            recyclerView.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels / 2;
        }
        final SelectReportDateAdapter adapter = new SelectReportDateAdapter(data, selected);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The item is read from the adapter at the tapped position, so it matches what was
                // displayed.
                ReportDateSelectEntity entity = adapter.getItem(position);
                // Marks the choice in the adapter before the sheet closes and the entity is handed
                // on.
                adapter.onSelect(entity);
                dismiss();
                if (listener != null) {
                    listener.onConfirm(entity);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消 only dismisses and calls no listener.
                dismiss();
            }
        });
    }

    /**
     * Callback for the chosen period; it receives the adapter's item object itself.
     */
    public interface OnListener {
        void onConfirm(ReportDateSelectEntity entity);
    }
}
