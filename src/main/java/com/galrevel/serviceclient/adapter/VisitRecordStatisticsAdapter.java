/*
 * Renders visit statistics rows of six item types, chosen by each ListBean's getItemType:
 * department totals, unvisited counts, employee cards with an avatar, compact employee rows, and
 * two container types. The container types nest another instance of this same adapter over the
 * row's child list. Type 5 uses a vertical list with a map link and type 6 a four-column grid
 * without one. Taps on type 3 employee rows inside a type 5 container, and taps on its map link,
 * go to the OnChildItemClickListener set on the outer adapter.
 */
package com.galrevel.serviceclient.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.VisitRecordStatistics;
import com.galrevel.serviceclient.utils.ImageLoader;
import com.galrevel.serviceclient.utils.StringUtil;

import java.util.List;

public class VisitRecordStatisticsAdapter extends BaseMultiItemQuickAdapter<VisitRecordStatistics.ListBean, BaseViewHolder> {

    /**
     * Null until setListener is called; both uses check for null, so taps are ignored until a
     * listener is set.
     */
    private OnChildItemClickListener listener;

    public void setListener(OnChildItemClickListener listener) {
        this.listener = listener;
    }

    public VisitRecordStatisticsAdapter(List<VisitRecordStatistics.ListBean> list) {
        super(list);
        // Types 1 and 2 share one layout and differ only in the text bound in convert; types 5 and
        // 6 share another and differ in layout manager and map link.
        addItemType(1, R.layout.item_visit_record_department_statistics);    //部门
        addItemType(2, R.layout.item_visit_record_department_statistics);    //部门
        addItemType(3, R.layout.item_visit_record_statistics);                        //员工
        addItemType(4, R.layout.item_visit_record_statistics2);                //员工选择
        addItemType(5, R.layout.item_visit_record_department_preson_statistics);    //部门成员
        addItemType(6, R.layout.item_visit_record_department_preson_statistics);    //区域

    }

    @Override
    protected void convert(BaseViewHolder helper, VisitRecordStatistics.ListBean data) {
        switch (data.getItemType()) {
            case 1:
                // For example, 4 visited users and 9 visits give "4人已拜访 共计9次".
                helper.setText(R.id.tv_content, String.format("%1$d人已拜访 共计%2$d次", data.getHaveVisitUserNum(), data.getTotalVisitNum()));
                helper.setText(R.id.tv_name, data.getName());
                break;
            case 2:
                helper.setText(R.id.tv_content, String.format("%d人未拜访", data.getUnVisitUserNum()));
                helper.setText(R.id.tv_name, data.getName());
                break;
            case 3:
                // An empty image URL sets the default head drawable explicitly, so a recycled view
                // does not keep a previous person's avatar.
                if (StringUtil.isEmpty(data.getImageUrl())) {
                    helper.setImageDrawable(R.id.iv_head, ContextCompat.getDrawable(mContext, R.drawable.ic_common_head_default));
                } else {
                    ImageLoader.getInstance().load(data.getImageUrl()).into((ImageView) helper.getView(R.id.iv_head));
                }
                helper.setText(R.id.tv_content, String.format("本时间段内已拜访%d次", data.getTotalVisitNum()));
                helper.setText(R.id.tv_location, data.getVisitCompanyNames());
                helper.setText(R.id.tv_name, data.getName());
                break;
            case 4:
                if (StringUtil.isEmpty(data.getImageUrl())) {
                    helper.setImageDrawable(R.id.iv_head, ContextCompat.getDrawable(mContext, R.drawable.ic_common_head_default));
                } else {
                    ImageLoader.getInstance().load(data.getImageUrl()).into((ImageView) helper.getView(R.id.iv_head));
                }
                helper.setText(R.id.tv_name, data.getName());
                break;
            case 5:
                helper.getView(R.id.tv_map).setVisibility(View.VISIBLE);
                final RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                // The nested list is set up only when this view has no adapter yet; a recycled
                // row gets this row's members on its existing adapter.
                if (recyclerView.getAdapter() == null) {
                    VisitRecordStatisticsAdapter adapter = new VisitRecordStatisticsAdapter(data.getList());
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(adapter);
                    recyclerView.setFocusable(false);

                    // The anonymous listener reads the enclosing adapter's listener field at click
                    // time, not the nested adapter's field, so a listener set after this row was
                    // first bound is still reached.
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            VisitRecordStatistics.ListBean data = (VisitRecordStatistics.ListBean) adapter.getData().get(position);

                            // Only employee rows of type 3 report their id and name; taps on other
                            // types in the nested list are ignored.
                            if (data.getItemType() == 3 && listener != null)
                                listener.onItemClick(data.getId(), data.getName());
                        }
                    });
                } else {
                    ((VisitRecordStatisticsAdapter) recyclerView.getAdapter()).setNewData(data.getList());
                }
                // Registered again on every bind; it delegates to toMap on the outer adapter's
                // listener.
                helper.setOnClickListener(R.id.tv_map, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.toMap();
                    }
                });
                break;
            case 6:
                // Set explicitly because type 5, which shares this layout, shows the link.
                helper.getView(R.id.tv_map).setVisibility(View.GONE);
                final RecyclerView recyclerView1 = helper.getView(R.id.recycler_view);
                if (recyclerView1.getAdapter() == null) {
                    VisitRecordStatisticsAdapter adapter = new VisitRecordStatisticsAdapter(data.getList());
                    // Four columns per row; unlike type 5, this grid gets no item click listener.
                    recyclerView1.setLayoutManager(new GridLayoutManager(mContext, 4));
                    recyclerView1.setAdapter(adapter);
                    recyclerView1.setFocusable(false);
                } else {
                    ((VisitRecordStatisticsAdapter) recyclerView1.getAdapter()).setNewData(data.getList());
                }

                break;
        }
    }

    /**
     * Callbacks to the owner of this adapter: onItemClick receives a tapped employee's id and name
     * from a type 5 container, and toMap runs when that container's map link is tapped.
     */
    public interface OnChildItemClickListener {
        void onItemClick(long id, String name);

        void toMap();
    }
}
