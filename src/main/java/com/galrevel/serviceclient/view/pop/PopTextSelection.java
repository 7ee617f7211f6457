/*
 * Shows options in a bottom sheet, in single or multiple selection mode, and reports the chosen
 * set. getLayout builds a header with 取消 and 确定 and an empty RecyclerView. initViews reads the
 * arguments, works out by id which options start selected, sizes the list and attaches
 * SelectEnityAdapter. Every tap goes to the adapter's onSelect; in single mode the tap then calls
 * confirm at once, otherwise 确定 does. confirm copies the adapter's selection, dismisses, and sends
 * the entities to onDialogListener4 and the ids to the OnListener.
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
import com.galrevel.serviceclient.adapter.SelectEnityAdapter;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.entity.SelectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing options. Arguments: "data" (a list of SelectEntity options), "ids" (the ids
 * selected on opening) and "isSingle". In single mode a tap chooses and closes; otherwise taps
 * toggle and 确定 confirms. The choice goes to the OnDialogListener4 (the chosen options) and to
 * the OnListener (their ids).
 */
public class PopTextSelection extends BaseBottomDialogFragment<SelectEntity> {

    /**
     * Set with setListener; it receives only ids, while onDialogListener4 receives the entities.
     */
    private OnListener listener;
    private SelectEnityAdapter adapter;
    private RecyclerView recyclerView;
    private TextView tvCancel;
    private TextView tvConfirm;
    /**
     * Read in initViews and consulted by each item tap, so it decides whether a tap confirms
     * immediately.
     */
    private boolean isSingle;

    public PopTextSelection() {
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
        tvConfirm = DialogViews.text(getActivity(), "确定", 15, DialogViews.COLOR_CONFIRM);
        header.addView(tvCancel);
        // An empty view with weight 1 takes the free width, pushing 确定 to the far end.
        header.addView(new View(getActivity()), new LinearLayout.LayoutParams(0, 1, 1));
        header.addView(tvConfirm);
        root.addView(header);
        root.addView(DialogViews.divider(getActivity(), false));
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    protected void initViews(Dialog dialog) {
        // Defaults to false, so without the argument the sheet works in multiple mode.
        isSingle = getBundle("isSingle", false);
        List<SelectEntity> data = getBundle("data", new ArrayList<SelectEntity>());
        List<Long> ids = getBundle("ids", new ArrayList<Long>());
        List<SelectEntity> selected = new ArrayList<>();
        for (SelectEntity entity : data) {
            // Selection is matched by id against "ids": with options 1, 2 and 3 and ids [2], only
            // option 2 starts selected, and ids not among the options are ignored.
            if (ids.contains(entity.getmId())) {
                selected.add(entity);
            }
        }
        // A long list scrolls inside half of the screen.
        if (data.size() > 8) {
            recyclerView.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels / 2;
        }
        adapter = new SelectEnityAdapter(data, isSingle, selected);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Selection state lives in the adapter; this dialog only forwards the tapped item.
                adapter.onSelect(adapter.getItem(position));
                if (isSingle) {
                    confirm();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        // Both lists are copied into new ArrayLists before dismissing, so the listeners get lists
        // separate from the adapter's own.
        List<SelectEntity> entities = new ArrayList<>(adapter.getSelectedEntities());
        List<Long> selectedIds = new ArrayList<>(adapter.getSelectedIds());
        // With nothing selected in multiple mode, 确定 still dismisses and reports two empty lists.
        dismiss();
        if (onDialogListener4 != null) {
            onDialogListener4.onEvent(entities);
        }
        if (listener != null) {
            listener.onConfirm(selectedIds);
        }
    }

    public interface OnListener {
        void onConfirm(List<Long> ids);
    }
}
