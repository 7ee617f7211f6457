/*
 * Fills the same item_service_log timeline row as ServiceAdvisoryLogAdapter from a list of
 * ServiceLog. It shows an author line, log text, four attachment slots, and a dot with line parts
 * marking the first and last rows. Only the text shown when both the type tag and the content are
 * present differs from that adapter. convert runs for each visible row and must set every view,
 * since rows are recycled. getTimeStr turns the millisecond creation time into short text, or ""
 * when it can't.
 */
package com.galrevel.serviceclient.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.ServiceLog;
import com.galrevel.serviceclient.utils.DownloadUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Silences the lint warning for the Locale-less SimpleDateFormat created in getTimeStr.
 */
@SuppressLint("SimpleDateFormat")
public class ServiceLogAdapter extends BaseQuickAdapter<ServiceLog, BaseViewHolder> {

    public ServiceLogAdapter(List<ServiceLog> datas) {
        super(R.layout.item_service_log, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceLog item) {
        View viewLine1 = helper.getView(R.id.view_line_part_one);
        View viewPoint = helper.getView(R.id.view_point);
        View viewLine2 = helper.getView(R.id.view_line_part_two);
        TextView tvCreater = helper.getView(R.id.tv_creater);
        TextView tvContent = helper.getView(R.id.tv_content);

        ViewGroup vgFile = helper.getView(R.id.vg_file);
        TextView tvFile = helper.getView(R.id.tv_file);
        TextView tvDownload = helper.getView(R.id.tv_filr_download);

        ViewGroup vgFile2 = helper.getView(R.id.vg_file2);
        TextView tvFile2 = helper.getView(R.id.tv_file2);
        TextView tvDownload2 = helper.getView(R.id.tv_filr_download2);

        ViewGroup vgFile3 = helper.getView(R.id.vg_file3);
        TextView tvFile3 = helper.getView(R.id.tv_file3);
        TextView tvDownload3 = helper.getView(R.id.tv_filr_download3);

        ViewGroup vgFile4 = helper.getView(R.id.vg_file4);
        TextView tvFile4 = helper.getView(R.id.tv_file4);
        TextView tvDownload4 = helper.getView(R.id.tv_filr_download4);



        // Shows the name, the role in brackets, then the time; a null time leaves the tail blank.
        tvCreater.setText(String.format("%s (%s)   %s",
                item.getTrueName(),item.getRoleName(),getTimeStr(item.getCreateDate())));

        if (!TextUtils.isEmpty(item.getTypeContent()) &&
                !TextUtils.isEmpty(item.getContent())) {
            // Html.fromHtml strips the tags from the type text. Joining it with + then makes the
            // whole value plain text, and the content is appended without HTML parsing or
            // colouring.
            tvContent.setText(Html.fromHtml(item.getTypeContent()) + item.getContent());
        } else if (!TextUtils.isEmpty(item.getTypeContent())) {
            // With only one of the two fields present, that field alone is parsed as HTML.
            tvContent.setText(Html.fromHtml(item.getTypeContent()));
        } else if (!TextUtils.isEmpty(item.getContent())) {
            tvContent.setText(Html.fromHtml(item.getContent()));
        } else {
            // Clearing the text stops a recycled row from showing an earlier item's log.
            tvContent.setText("");
        }
        // A slot appears only when its URL is non-empty; slots 2 to 4 repeat this check.
        if (!TextUtils.isEmpty(item.getFileUrl())) {
            vgFile.setVisibility(View.VISIBLE);
            tvFile.setText(item.getFileName());
        } else {
            vgFile.setVisibility(View.GONE);
        }
        // DownloadUtils.isHaveDownloadByUrl picks between the preview and download labels. The
        // label is set even when the slot is hidden.
        if (DownloadUtils.isHaveDownloadByUrl(item.getFileUrl())) {
            tvDownload.setText("预览");
        } else {
            tvDownload.setText("下载");
        }
        if (!TextUtils.isEmpty(item.getFile2Url())) {
            vgFile2.setVisibility(View.VISIBLE);
            tvFile2.setText(item.getFile2Name());
        } else {
            vgFile2.setVisibility(View.GONE);
        }
        if (DownloadUtils.isHaveDownloadByUrl(item.getFile2Url())) {
            tvDownload2.setText("预览");
        } else {
            tvDownload2.setText("下载");
        }
        if (!TextUtils.isEmpty(item.getFile3Url())) {
            vgFile3.setVisibility(View.VISIBLE);
            tvFile3.setText(item.getFile3Name());
        } else {
            vgFile3.setVisibility(View.GONE);
        }
        if (DownloadUtils.isHaveDownloadByUrl(item.getFile3Url())) {
            tvDownload3.setText("预览");
        } else {
            tvDownload3.setText("下载");
        }
        if (!TextUtils.isEmpty(item.getFile4Url())) {
            vgFile4.setVisibility(View.VISIBLE);
            tvFile4.setText(item.getFile4Name());
        } else {
            vgFile4.setVisibility(View.GONE);
        }
        if (DownloadUtils.isHaveDownloadByUrl(item.getFile4Url())) {
            tvDownload4.setText("预览");
        } else {
            tvDownload4.setText("下载");
        }

        // The first row hides the line above its dot and takes a distinct dot drawable; the others
        // show the line and the standard dot.
        if (helper.getAdapterPosition() == 0) {
            viewLine1.setVisibility(View.INVISIBLE);
            viewPoint.setBackgroundResource(R.drawable.shape_rec_ff8d3f_null_r10);
        } else {
            viewLine1.setVisibility(View.VISIBLE);
            viewPoint.setBackgroundResource(R.drawable.shape_rec_cecece_null_r10);
        }

        // The last row hides the line below its dot, so the timeline ends there; with one row both
        // line parts are hidden.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            viewLine2.setVisibility(View.INVISIBLE);
        } else {
            viewLine2.setVisibility(View.VISIBLE);
        }
        // Click reporting is registered for every attachment group.
        helper.addOnClickListener(R.id.vg_file);
        helper.addOnClickListener(R.id.vg_file2);
        helper.addOnClickListener(R.id.vg_file3);
        helper.addOnClickListener(R.id.vg_file4);


    }

    /**
     * Returns "" for a null time and also for any exception thrown while formatting. Otherwise it
     * formats as month-day and 24-hour hour:minute, with no year.
     */
    private String getTimeStr(Long createDate) {
        if (createDate == null) {
            return "";
        }
        String timeStr;
        try {
            timeStr = TimeUtils.millis2String(createDate,
                    new SimpleDateFormat("MM-dd HH:mm"));
        } catch (Exception e) {
            timeStr = "";
        }
        return timeStr;
    }


}
