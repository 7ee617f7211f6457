/*
 * Binds each ReportTable row to the item_table layout, where the row's tag (1 or 2) picks the
 * title, the time-type label, the department option strip and which report list fills the
 * SmartTable. Time types and department lists are held on the adapter and shared by every row with
 * the same tag. The owner updates them through setTimeType and setDepartments, and both calls
 * rebind all rows. Department taps go out through OptionOnClickCallBack, while taps on the label
 * and the magnify icon go through the base adapter's child-click listener.
 */
package com.galrevel.serviceclient.module.sell.home_page;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.azhon.appupdate.utils.DensityUtil;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.ReportTableOptionAdapter;
import com.galrevel.serviceclient.entity.IdTypeName;
import com.galrevel.serviceclient.entity.ReportTable;
import com.galrevel.serviceclient.entity.SelectEntity;

import java.util.ArrayList;
import java.util.List;

public class TableListAdapter extends BaseQuickAdapter<ReportTable, BaseViewHolder> {
    /**
     * Time type for tag-1 rows; while null, the label shows a fixed default text.
     */
    private SelectEntity perCapitaOptionTimeType;
    private SelectEntity siLingOptionTimeType;

    /**
     * Starts empty, so rows bound before setDepartments show an empty option strip.
     */
    private List<IdTypeName> perCapitaOptionDepartments = new ArrayList<>();
    private List<IdTypeName> siLingOptionDepartments = new ArrayList<>();

    /**
     * May stay null, in which case department option taps are ignored.
     */
    private TableListAdapter.OptionOnClickCallBack callBack;

    /**
     * Both values are replaced together, and notifyDataSetChanged rebinds every row so the labels
     * refresh.
     */
    public void setTimeType(SelectEntity perCapitaOptionTimeType, SelectEntity siLingOptionTimeType) {
        this.perCapitaOptionTimeType = perCapitaOptionTimeType;
        this.siLingOptionTimeType = siLingOptionTimeType;
        notifyDataSetChanged();
    }

    /**
     * The lists are kept by reference, so later changes to them appear on the next rebind.
     */
    public void setDepartments(List<IdTypeName> perCapitaOptionDepartments, List<IdTypeName> siLingOptionDepartments) {
        this.perCapitaOptionDepartments = perCapitaOptionDepartments;
        this.siLingOptionDepartments = siLingOptionDepartments;
        notifyDataSetChanged();
    }

    public TableListAdapter(List<ReportTable> data) {
        super(R.layout.item_table, data);
    }

    public TableListAdapter.OptionOnClickCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(TableListAdapter.OptionOnClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Runs on every bind, including recycled views, so the layout manager, option adapter and
     * table setup are redone each time.
     */
    @Override
    protected void convert(BaseViewHolder helper, ReportTable item) {
        TextView titleView = helper.getView(R.id.tv_title);
        TextView optionView = helper.getView(R.id.option);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        int tag = item.getTag();

        // Stays empty for any tag other than 1 or 2, and such rows keep the title, label and table
        // left from the recycled view.
        List<IdTypeName> topOptionList = new ArrayList<>();

        switch (tag) {
            case 1:  //人均报表
                titleView.setText("人均报表");
                topOptionList = perCapitaOptionDepartments;
                optionView.setText(perCapitaOptionTimeType == null ? "当日" : perCapitaOptionTimeType.getmText());
                break;
            case 2: //司龄报表
                titleView.setText("司龄报表");
                topOptionList = siLingOptionDepartments;
                optionView.setText(siLingOptionTimeType == null ? "0至1个月" : siLingOptionTimeType.getmText());
                break;
        }

        // A fresh option adapter is built on each bind, so the strip always matches the current
        // list for this row's tag.
        ReportTableOptionAdapter optionAdapter = new ReportTableOptionAdapter(topOptionList);
        recyclerView.setAdapter(optionAdapter);

        // The listener captures this row's item, so the callback gets the tapped row's tag and the
        // option index i within its strip.
        optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (callBack != null) {
                    callBack.onCallBack(recyclerView, item.getTag(), i);
                }
            }
        });

        //设置表格
        FontStyle columnTitleStyle = new FontStyle(mContext, 14, ContextCompat.getColor(mContext, R.color.color_text_dark222));
        FontStyle tableTitleStyle = new FontStyle(mContext, 14, ContextCompat.getColor(mContext, R.color.color_text_5e));

        List list;
        switch (item.getTag()) {
            case 1:  //人均报表
                SmartTable perCapitaTable = helper.getView(R.id.table);
                perCapitaTable.getConfig().setShowXSequence(false);
                perCapitaTable.getConfig().setShowYSequence(false);
                perCapitaTable.getConfig().setShowTableTitle(false);
                perCapitaTable.getConfig().setVerticalPadding(30);
                perCapitaTable.getConfig().setTableTitleStyle(tableTitleStyle);
                perCapitaTable.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(Color.parseColor("#f2f2f2")));
                perCapitaTable.getConfig().setColumnTitleVerticalPadding(30);
                perCapitaTable.getConfig().setColumnTitleStyle(columnTitleStyle);

                list = item.getPerCapitaReports();
                // The cast requires the table's parent in item_table to be a LinearLayout.
                LinearLayout.LayoutParams perCapitaLayoutParams = (LinearLayout.LayoutParams) perCapitaTable.getLayoutParams();
                // Short lists wrap their content, and five or more rows cap the table at 400 dp
                // converted to pixels. For example, 3 rows give WRAP_CONTENT, and 12 rows at
                // density 3 give 1200 px. The list must be non-null, or size() throws.
                if (list.size() < 5) {
                    perCapitaLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    perCapitaLayoutParams.height = DensityUtil.dip2px(mContext, 400);
                }

                // Setting the params again requests a layout pass so the new height takes effect.
                perCapitaTable.setLayoutParams(perCapitaLayoutParams);

                perCapitaTable.setData(list);
                break;
            case 2: //司龄报表
                // This mirrors the tag-1 setup but reads the siLing list, so any style or
                // height-rule change has to be made in both branches.
                SmartTable siLingTable = helper.getView(R.id.table);
                siLingTable.getConfig().setShowXSequence(false);
                siLingTable.getConfig().setShowYSequence(false);
                siLingTable.getConfig().setShowTableTitle(false);
                siLingTable.getConfig().setVerticalPadding(30);
                siLingTable.getConfig().setTableTitleStyle(tableTitleStyle);
                siLingTable.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(Color.parseColor("#f2f2f2")));
                siLingTable.getConfig().setColumnTitleVerticalPadding(30);
                siLingTable.getConfig().setColumnTitleStyle(columnTitleStyle);

                list = item.getSiLingReport();
                LinearLayout.LayoutParams siLingLayoutParams = (LinearLayout.LayoutParams) siLingTable.getLayoutParams();
                if (list.size() < 5) {
                    siLingLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    siLingLayoutParams.height = DensityUtil.dip2px(mContext, 400);
                }
                siLingTable.setLayoutParams(siLingLayoutParams);

                siLingTable.setData(list);
                break;
        }

        // These taps reach the base adapter's OnItemChildClickListener, not OptionOnClickCallBack.
        helper.addOnClickListener(R.id.option);
        helper.addOnClickListener(R.id.iv_magnify);
    }

    /**
     * view is the tapped row's option strip, tag is that row's tag, and position is the index in
     * its department list.
     */
    public interface OptionOnClickCallBack {
        void onCallBack(View view, int tag, int position);
    }
}
