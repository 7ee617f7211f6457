/*
 * Binds customer follow-up records as a vertical timeline, one record per row. convert fills in
 * the author, the modified date, a type-and-time line with two orange spans, a note and up to four
 * attachment rows. The span offsets are computed from the lengths of the type name and the create
 * date. Each attachment row is registered as a child click target, so the host's item-child-click
 * callback handles download or preview. getTimeStr formats epoch millis as month-day hour:minute
 * and returns an empty string on null or on any formatting error.
 */
package com.galrevel.serviceclient.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.CustomerTrackRecord;
import com.galrevel.serviceclient.utils.DownloadUtils;
import com.galrevel.serviceclient.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class CustomerTrackRecordAdapter extends BaseQuickAdapter<CustomerTrackRecord.ClientTrackListBean, BaseViewHolder> {

    public CustomerTrackRecordAdapter(List<CustomerTrackRecord.ClientTrackListBean> data) {
        super(R.layout.item_customer_track_record, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerTrackRecord.ClientTrackListBean item) {
        View view1 = helper.getView(R.id.view_line_part_one);
        View view2 = helper.getView(R.id.view_point);
        View view3 = helper.getView(R.id.view_line_part_two);
        TextView tvCreate = helper.getView(R.id.tv_creater);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvTypeSale = helper.getView(R.id.tv_type_sale);
        TextView tvContent = helper.getView(R.id.tv_content);

        ViewGroup vgFile1 = helper.getView(R.id.vg_file1);
        TextView tvFile1 = helper.getView(R.id.tv_file1);
        TextView tvDownload1 = helper.getView(R.id.tv_filr_download1);
        ViewGroup vgFile2 = helper.getView(R.id.vg_file2);
        TextView tvFile2 = helper.getView(R.id.tv_file2);
        TextView tvDownload2 = helper.getView(R.id.tv_filr_download2);
        ViewGroup vgFile3 = helper.getView(R.id.vg_file3);
        TextView tvFile3 = helper.getView(R.id.tv_file3);
        TextView tvDownload3 = helper.getView(R.id.tv_filr_download3);
        ViewGroup vgFile4 = helper.getView(R.id.vg_file4);
        TextView tvFile4 = helper.getView(R.id.tv_file4);
        TextView tvDownload4 = helper.getView(R.id.tv_filr_download4);

        tvCreate.setText(item.getUserName());
        // The modified date is shown after a fixed "published at" label, not the create date used
        // in the sale line below.
        tvTime.setText(String.format("发布于%s", item.getModifyDate()));

        // Both lengths fall back to 0 when the value is empty, matching the "" substituted in the
        // format below, so the span offsets stay inside the built string.
        int typeSaleLength = StringUtil.isEmpty(item.getTypeName()) ? 0 : item.getTypeName().length();
        int timeLength = StringUtil.isEmpty(item.getCreateDate()) ? 0 : item.getCreateDate().length();
        // The literal label is four characters, so the type's "[" always sits at index 4 and every
        // later position shifts by the type length.
        String saleContent = String.format("销售类型[%1$s]   时间[%2$s]",
                StringUtil.isEmpty(item.getTypeName()) ? "" : item.getTypeName(),
                StringUtil.isEmpty(item.getCreateDate()) ? "" : item.getCreateDate());
        SpannableString spannableString = new SpannableString(saleContent);
        // Highlight the bracketed type and time values, brackets included
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8D3F")), 4, typeSaleLength + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The time "[" is at typeLen+11: the type "]" at typeLen+5, three spaces, two label
        // characters. For a type of length 2 and a time of length 16 this gives span 13..31, and
        // the whole string is 31 long, so the span reaches the end.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8D3F")), typeSaleLength + 11, typeSaleLength + timeLength + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTypeSale.setText(spannableString);
        tvContent.setText(String.format("备注：%s", item.getContent()));

        // Rows are recycled, so the GONE branch is needed to hide an attachment shown by a
        // previously bound record.
        if (!TextUtils.isEmpty(item.getFileUrl1())) {
            vgFile1.setVisibility(View.VISIBLE);
            tvFile1.setText(item.getFileName1());
        } else {
            vgFile1.setVisibility(View.GONE);
        }
        // The label reads preview when DownloadUtils reports the URL already downloaded, otherwise
        // download; it is set even when the row is hidden.
        if (DownloadUtils.isHaveDownloadByUrl(item.getFileUrl1())) {
            tvDownload1.setText("预览");
        } else {
            tvDownload1.setText("下载");
        }
        if (!TextUtils.isEmpty(item.getFileUrl2())) {
            vgFile2.setVisibility(View.VISIBLE);
            tvFile2.setText(item.getFileName2());
        } else {
            vgFile2.setVisibility(View.GONE);
        }
        if (DownloadUtils.isHaveDownloadByUrl(item.getFileUrl2())) {
            tvDownload2.setText("预览");
        } else {
            tvDownload2.setText("下载");
        }
        if (!TextUtils.isEmpty(item.getFileUrl3())) {
            vgFile3.setVisibility(View.VISIBLE);
            tvFile3.setText(item.getFileName3());
        } else {
            vgFile3.setVisibility(View.GONE);
        }
        if (DownloadUtils.isHaveDownloadByUrl(item.getFileUrl3())) {
            tvDownload3.setText("预览");
        } else {
            tvDownload3.setText("下载");
        }
        if (!TextUtils.isEmpty(item.getFileUrl4())) {
            vgFile4.setVisibility(View.VISIBLE);
            tvFile4.setText(item.getFileName4());
        } else {
            vgFile4.setVisibility(View.GONE);
        }
        if (DownloadUtils.isHaveDownloadByUrl(item.getFileUrl4())) {
            tvDownload4.setText("预览");
        } else {
            tvDownload4.setText("下载");
        }
        // The first row hides the connector above its dot and gets the orange dot; every other row
        // gets the upper line and a grey dot.
        if (helper.getAdapterPosition() == 0) {
            view1.setVisibility(View.INVISIBLE);
            view2.setBackgroundResource(R.drawable.shape_rec_ff8d3f_null_r10);
        } else {
            view1.setVisibility(View.VISIBLE);
            view2.setBackgroundResource(R.drawable.shape_rec_cecece_null_r10);
        }
        // The last row hides the connector below, so the line ends at the final dot.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            view3.setVisibility(View.INVISIBLE);
        } else {
            view3.setVisibility(View.VISIBLE);
        }
        // These ids are delivered to the adapter's item-child-click listener; the host tells the
        // four attachment slots apart by view id.
        helper.addOnClickListener(R.id.vg_file1);
        helper.addOnClickListener(R.id.vg_file2);
        helper.addOnClickListener(R.id.vg_file3);
        helper.addOnClickListener(R.id.vg_file4);
    }

    private String getTimeStr(Long time) {
        if (time == null) {
            return "";
        }
        try {
            SimpleDateFormat stf = new SimpleDateFormat("MM-dd HH:mm");
            return TimeUtils.millis2String(time, stf);
        } catch (Exception e) {
            return "";
        }
    }
}
