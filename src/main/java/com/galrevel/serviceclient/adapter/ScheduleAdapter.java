/*
 * Binds schedule records into rows that show a subject, a start-end time range and an expandable
 * strip with delay and delete actions. The type fixed at construction picks the mode. Type 0 shows
 * an arrow that toggles the strip, and any other type puts the person's true name before the
 * subject and hides the arrow and strip. The expanded flag is stored on each record, so a row
 * rebuilt on rebind shows the same state. Delay and delete clicks pass the record to the listener
 * set by setListener.
 */
package com.galrevel.serviceclient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.ScheduleDay;
import com.galrevel.serviceclient.utils.TimeUtil;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

import java.util.Date;
import java.util.List;

public class ScheduleAdapter extends BaseQuickAdapter<ScheduleDay.RecordsBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's life: 0 enables the expandable actions, and every other value hides
     * them.
     */
    private int type;

    public ScheduleAdapter(List<ScheduleDay.RecordsBean> data, int type) {
        super(R.layout.item_schedule, data);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ScheduleDay.RecordsBean item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvInterval = helper.getView(R.id.tv_interval);
        ImageView ivArrows = helper.getView(R.id.iv_arrows);
        LinearLayout llButton = helper.getView(R.id.ll_button);
        LinearLayout llDelay = helper.getView(R.id.ll_delay);
        LinearLayout llDelete = helper.getView(R.id.ll_delete);
        Date date1 = TimeUtil.stringToDate(item.getStartTime(), "yyyy-MM-dd HH:mm:ss");//第一个日期
        Date date2 = TimeUtil.stringToDate(item.getEndTime(), "yyyy-MM-dd HH:mm:ss");//第二个日期
        // Only hours and minutes are kept, so a start of 09:00 and an end of 10:30 display as
        // 09:00-10:30, with no date.
        String data1 = TimeUtil.dateToString(date1, "HH:mm");
        String data2 = TimeUtil.dateToString(date2, "HH:mm");
        tvInterval.setText(data1 + "-" + data2);
        // The toggle flips the strip and the record's flag together, and its arrow images must
        // match the restore block below so a rebound row looks the same.
        ivArrows.setOnClickListener(v -> {
            if (item.isShowButton()) {
                llButton.setVisibility(View.GONE);
                item.setShowButton(false);
                ivArrows.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gray_arrows_up));
            } else {
                llButton.setVisibility(View.VISIBLE);
                item.setShowButton(true);
                ivArrows.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gray_arrows_down));
            }
        });
        // Restores the strip from the record's flag on every bind, because holders are reused
        // across rows.
        if (item.isShowButton()) {
            llButton.setVisibility(View.VISIBLE);
            ivArrows.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gray_arrows_down));
        } else {
            llButton.setVisibility(View.GONE);
            ivArrows.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gray_arrows_up));
        }
        llDelay.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelay(item);
            }
        });
        llDelete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelete(item);
            }
        });
        // Runs after the restore block, so for a non-zero type it hides the strip even when the
        // record's flag is true.
        if (type == 0) {
            ivArrows.setVisibility(View.VISIBLE);
            tvContent.setText(item.getSubject());
        } else {
            tvContent.setText(item.getTrueName() + item.getSubject());
            ivArrows.setVisibility(View.GONE);
            llButton.setVisibility(View.GONE);
        }
        // These permissions only toggle the two actions inside the strip; while the strip is
        // hidden they cannot be seen.
        llDelete.setVisibility(UserInfoSPUtil.checkPermission("marketapp.userschedule.my.delete") ? View.VISIBLE : View.GONE);
        llDelay.setVisibility(UserInfoSPUtil.checkPermission("marketapp.userschedule.my.delaytime") ? View.VISIBLE : View.GONE);
    }

    public interface OnButtonOnClickListener {
        void onDelete(ScheduleDay.RecordsBean item);

        void onDelay(ScheduleDay.RecordsBean item);
    }

    private OnButtonOnClickListener listener;

    public void setListener(OnButtonOnClickListener listener) {
        this.listener = listener;
    }
}
