/*
 * Binds each ServiceLog into one row of a vertical timeline: author line, log text, up to four
 * attachment slots and a dot with line parts on the side. The library calls convert for each row
 * shown. convert fills every view from the item and registers the four attachment groups for
 * child-click callbacks, which whoever owns the adapter handles. Rows are recycled, so each branch
 * below sets its views in both cases. getTimeStr is the only helper and turns the stored
 * millisecond time into short text.
 */
package com.galrevel.serviceclient.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Html;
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
import com.galrevel.serviceclient.model.ServiceLog;
import com.galrevel.serviceclient.utils.DownloadUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Silences the lint warning about a SimpleDateFormat built without an explicit Locale, as
 * getTimeStr does.
 */
@SuppressLint("SimpleDateFormat")
public class ServiceAdvisoryLogAdapter extends BaseQuickAdapter<ServiceLog, BaseViewHolder> {

    public ServiceAdvisoryLogAdapter(List<ServiceLog> datas) {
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



        // Shows the name, the role in brackets, three spaces and the short time; a null time
        // leaves the tail blank.
        tvCreater.setText(String.format("%s (%s)   %s",
                item.getTrueName(),item.getRoleName(),getTimeStr(item.getCreateDate())));

        // With both a type tag and content, the tag is shown in brackets and coloured, and the
        // content follows as plain text without HTML parsing. With only one of the two, that one
        // is parsed as HTML. With neither, the text is cleared so a recycled row keeps nothing
        // stale.
        if (!TextUtils.isEmpty(item.getTypeContent()) &&
                !TextUtils.isEmpty(item.getContent())) {
            SpannableString content = new SpannableString(String.format("[%s]",item.getTypeContent())
                    + item.getContent());
            // The span runs to the tag length plus two so both brackets are coloured; for example,
            // a 4-character tag becomes 6 characters and the span covers 0 to 6.
            content.setSpan(new ForegroundColorSpan(Color.parseColor("#2B4A8D")), 0, item.getTypeContent().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(content);
        } else if (!TextUtils.isEmpty(item.getTypeContent())) {
            tvContent.setText(Html.fromHtml(item.getTypeContent()));
        } else if (!TextUtils.isEmpty(item.getContent())) {
            tvContent.setText(Html.fromHtml(item.getContent()));
        } else {
            tvContent.setText("");
        }
        // A slot is visible only when its URL is non-empty; slots 2 to 4 repeat the same pattern
        // below.
        if (!TextUtils.isEmpty(item.getFileUrl())) {
            vgFile.setVisibility(View.VISIBLE);
            tvFile.setText(item.getFileName());
        } else {
            vgFile.setVisibility(View.GONE);
        }
        // The label reads preview when DownloadUtils reports the URL as already downloaded, and
        // download otherwise; it is set even when the slot is hidden.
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

        // The first row hides the line above its dot and takes a different dot drawable from the
        // rest, so the top entry stands out.
        if (helper.getAdapterPosition() == 0) {
            viewLine1.setVisibility(View.INVISIBLE);
            viewPoint.setBackgroundResource(R.drawable.shape_rec_ff8d3f_null_r10);
        } else {
            viewLine1.setVisibility(View.VISIBLE);
            viewPoint.setBackgroundResource(R.drawable.shape_rec_cecece_null_r10);
        }

        // The last row hides the line below its dot; a one-row list hides both line parts.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            viewLine2.setVisibility(View.INVISIBLE);
        } else {
            viewLine2.setVisibility(View.VISIBLE);
        }
        // Every attachment group reports child clicks through the adapter.
        helper.addOnClickListener(R.id.vg_file);
        helper.addOnClickListener(R.id.vg_file2);
        helper.addOnClickListener(R.id.vg_file3);
        helper.addOnClickListener(R.id.vg_file4);


    }

    /**
     * Returns "" for a null time or when formatting throws. Otherwise it formats the milliseconds
     * as month-day and 24-hour hour:minute, with no year.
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
