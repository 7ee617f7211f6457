/*
 * Binds a mixed list of visit, case-resource and law-case entries to one row layout, choosing the
 * fields, the status colors and the action buttons by dataType and then by status. convert first
 * hides all eight action views, and each branch makes visible only the ones that fit the entry.
 * Every action view is then registered as a child click, so the hosting screen handles the buttons
 * through the adapter's OnItemChildClickListener. The isSearchList flag is fixed at construction
 * and only decides whether a per-type background icon is shown.
 */
package com.galrevel.serviceclient.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.ServiceFaceToFace;

import java.util.List;

/**
 * 跟进面访，案件服务列表
 */
public class CauseVisitLawCaseServiceAdapter extends BaseQuickAdapter<ServiceFaceToFace.ListBean, BaseViewHolder> {
    /**
     * False by default, so the one-argument constructor gives rows without the type icon.
     */
    private boolean isSearchList = false;

    public CauseVisitLawCaseServiceAdapter(List<ServiceFaceToFace.ListBean> data) {
        super(R.layout.item_cause_visit_law_case_service, data);
    }

    /**
     * Use true where rows of different dataTypes are mixed, so each row shows an icon marking its
     * kind.
     */
    public CauseVisitLawCaseServiceAdapter(List<ServiceFaceToFace.ListBean> data, boolean isSearchList) {
        super(R.layout.item_cause_visit_law_case_service, data);
        this.isSearchList = isSearchList;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceFaceToFace.ListBean item) {
        // Rows are recycled, so every action view is hidden before each bind; otherwise a button
        // shown for an earlier entry would stay visible on this one. The branches below only ever
        // set views to VISIBLE.
        helper.getView(R.id.tv_location).setVisibility(View.GONE);
        helper.getView(R.id.tv_contact_client).setVisibility(View.GONE);
        helper.getView(R.id.tv_confirm_cause).setVisibility(View.GONE);
        helper.getView(R.id.tv_to_law_case).setVisibility(View.GONE);
        helper.getView(R.id.tv_reset).setVisibility(View.GONE);
        helper.getView(R.id.tv_confirm_visit_time).setVisibility(View.GONE);
        helper.getView(R.id.tv_visit_done).setVisibility(View.GONE);
        helper.getView(R.id.tv_complete_info).setVisibility(View.GONE);
        // dataType 2 takes its heading from getTitle and its name from getClientName, while types
        // 1 and 3 use getCompanyName. Any dataType other than 1, 2 or 3 reaches only the click
        // registrations at the end.
        if (item.getDataType() == 2) {
            ImageView bgIcon = helper.getView(R.id.bg_icon);
            // The icon is set or hidden on every bind of this type, so a recycled row never keeps
            // another type's drawable.
            if (isSearchList) {
                bgIcon.setVisibility(View.VISIBLE);
                bgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_item_case_resource));
            } else {
                bgIcon.setVisibility(View.GONE);
            }
            // Empty or null strings are replaced by "", so a recycled row never keeps the previous
            // entry's text.
            helper.setText(R.id.tv_service_time, StringUtils.isEmpty(item.getServiceTimeDesc()) ? "" : item.getServiceTimeDesc());
            helper.setText(R.id.tv_service_status, StringUtils.isEmpty(item.getStatusDesc()) ? "" : item.getStatusDesc());
            helper.setText(R.id.tv_company_name, StringUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            helper.setText(R.id.tv_address, StringUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());
            // Builds "name phone" with a space between them. A name with no phone leaves a
            // trailing space ("name "), a phone with no name gives just the phone, and both empty
            // give "".
            StringBuilder ss = new StringBuilder();
            if (!StringUtils.isEmpty(item.getClientName())) {
                ss.append(item.getClientName()).append(" ");
            }
            if (!StringUtils.isEmpty(item.getPhone()))
                ss.append(item.getPhone());
            helper.setText(R.id.tv_phone, ss.toString());
            // Each status branch sets both tv_service_status and tv_service_time to the same
            // color. Statuses 4 and 5 use "#E7011E", 6 and 99 use "#395691", and any other status
            // uses "#fd7b0b" with no action buttons.
            if (item.getStatus() == 4) {
                // The location button needs a non-empty address and both coordinates nonzero. An
                // entry with an address but lat 0 keeps the button hidden while the contact button
                // still shows.
                if (!StringUtils.isEmpty(item.getAddress()) && item.getLat() != 0 && item.getLng() != 0)
                    helper.getView(R.id.tv_location).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_contact_client).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_confirm_cause).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_service_status, Color.parseColor("#E7011E"));
                helper.setTextColor(R.id.tv_service_time, Color.parseColor("#E7011E"));
            } else if (item.getStatus() == 5) {
                if (!StringUtils.isEmpty(item.getAddress()) && item.getLat() != 0 && item.getLng() != 0)
                    helper.getView(R.id.tv_location).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_contact_client).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_to_law_case).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_service_status, Color.parseColor("#E7011E"));
                helper.setTextColor(R.id.tv_service_time, Color.parseColor("#E7011E"));
            } else if (item.getStatus() == 6) {
                helper.setTextColor(R.id.tv_service_status, Color.parseColor("#395691"));
                helper.setTextColor(R.id.tv_service_time, Color.parseColor("#395691"));
            } else if (item.getStatus() == 99) {
                helper.getView(R.id.tv_reset).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_service_status, Color.parseColor("#395691"));
                helper.setTextColor(R.id.tv_service_time, Color.parseColor("#395691"));
            } else {
                helper.setTextColor(R.id.tv_service_status, Color.parseColor("#fd7b0b"));
                helper.setTextColor(R.id.tv_service_time, Color.parseColor("#fd7b0b"));
            }
        } else if (item.getDataType() == 1) {//面访类型
            ImageView bgIcon = helper.getView(R.id.bg_icon);
            if (isSearchList) {
                bgIcon.setVisibility(View.VISIBLE);
                bgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_item_visit));
            } else {
                bgIcon.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_service_time, StringUtils.isEmpty(item.getServiceTimeDesc()) ? "" : item.getServiceTimeDesc());
            helper.setText(R.id.tv_service_status, StringUtils.isEmpty(item.getStatusDesc()) ? "" : item.getStatusDesc());
            helper.setText(R.id.tv_company_name, StringUtils.isEmpty(item.getCompanyName()) ? "" : item.getCompanyName());
            helper.setText(R.id.tv_address, StringUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());
            StringBuilder ss = new StringBuilder();
            if (!StringUtils.isEmpty(item.getContactsName())) {
                ss.append(item.getContactsName()).append(" ");
            }
            if (!StringUtils.isEmpty(item.getPhone()))
                ss.append(item.getPhone());
            helper.setText(R.id.tv_phone, ss.toString());

            // Status 2 offers location, contact and visit-time confirmation, and status 7 offers
            // location, contact and visit completion. Statuses 3 and 4 can offer only
            // tv_to_law_case; 3 is colored "#395691" and all others "#fd7b0b".
            if (item.getStatus() == 2) {
                if (!StringUtils.isEmpty(item.getAddress()) && item.getLat() != 0 && item.getLng() != 0)
                    helper.getView(R.id.tv_location).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_contact_client).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_confirm_visit_time).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_service_status, Color.parseColor("#fd7b0b"));
                helper.setTextColor(R.id.tv_service_time, Color.parseColor("#fd7b0b"));
            } else if (item.getStatus() == 3) {
                if (item.getCaseLawId() == 0)//记案id为0时，才能去录案，不为0时，代表已经录案了。
                    helper.getView(R.id.tv_to_law_case).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_service_status, Color.parseColor("#395691"));
                helper.setTextColor(R.id.tv_service_time, Color.parseColor("#395691"));
            } else if (item.getStatus() == 4) {
                if (item.getCaseLawId() == 0)
                    helper.getView(R.id.tv_to_law_case).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_service_status, Color.parseColor("#fd7b0b"));
                helper.setTextColor(R.id.tv_service_time, Color.parseColor("#fd7b0b"));
            } else if (item.getStatus() == 7) {
                if (!StringUtils.isEmpty(item.getAddress()) && item.getLat() != 0 && item.getLng() != 0)
                    helper.getView(R.id.tv_location).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_contact_client).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_visit_done).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_service_status, Color.parseColor("#fd7b0b"));
                helper.setTextColor(R.id.tv_service_time, Color.parseColor("#fd7b0b"));
            } else {
                helper.setTextColor(R.id.tv_service_status, Color.parseColor("#fd7b0b"));
                helper.setTextColor(R.id.tv_service_time, Color.parseColor("#fd7b0b"));
            }
        } else if (item.getDataType() == 3) {//案件类型
            ImageView bgIcon = helper.getView(R.id.bg_icon);
            if (isSearchList) {
                bgIcon.setVisibility(View.VISIBLE);
                bgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_item_law_case));
            } else {
                bgIcon.setVisibility(View.GONE);
            }
            // The time slot shows the stage level, followed by the stage type in parentheses only
            // when one exists. Level "A" with type "B" gives "A(B)", level "A" with no type gives
            // "A", and no level with type "B" gives "(B)".
            helper.setText(R.id.tv_service_time, (StringUtils.isEmpty(item.getStageLevelDesc()) ? "" : item.getStageLevelDesc())
                    + (StringUtils.isEmpty(item.getStageTypeDesc()) ? "" : "(" + item.getStageTypeDesc() + ")"));
            helper.setText(R.id.tv_company_name, StringUtils.isEmpty(item.getCompanyName()) ? "" : item.getCompanyName());
            helper.setText(R.id.tv_address, StringUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());
            StringBuilder clientName = new StringBuilder();
            if (!StringUtils.isEmpty(item.getClientName())) {
                clientName.append(item.getClientName()).append(" ");
            }
            if (!StringUtils.isEmpty(item.getPhone())) {
                clientName.append(item.getPhone());
            }
            helper.setText(R.id.tv_phone, clientName.toString());
            // Status 5 rows set tv_service_status from getStatusDesc and show no action buttons.
            if (item.getStatus() == 5) {
                helper.setText(R.id.tv_service_status, (StringUtils.isEmpty(item.getStatusDesc()) ? "" : item.getStatusDesc()));
                helper.setTextColor(R.id.tv_service_status, Color.parseColor("#395691"));
                helper.setTextColor(R.id.tv_service_time, Color.parseColor("#395691"));
            } else {
                helper.getView(R.id.tv_contact_client).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_service_status, Color.parseColor("#fd7b0b"));
                helper.setTextColor(R.id.tv_service_time, Color.parseColor("#fd7b0b"));
                helper.setText(R.id.tv_service_status, StringUtils.isEmpty(item.getInfoCompleteDesc()) ? "" : item.getInfoCompleteDesc());//设置资料信息是否完整字段
                helper.getView(R.id.tv_complete_info).setVisibility(View.VISIBLE);
            }
        }
        // All eight views are registered on every bind whatever their visibility. Views left GONE
        // cannot be tapped, so only the buttons shown above reach the listener.
        helper.addOnClickListener(R.id.tv_location);
        helper.addOnClickListener(R.id.tv_contact_client);
        helper.addOnClickListener(R.id.tv_confirm_cause);
        helper.addOnClickListener(R.id.tv_to_law_case);
        helper.addOnClickListener(R.id.tv_reset);
        helper.addOnClickListener(R.id.tv_confirm_visit_time);
        helper.addOnClickListener(R.id.tv_visit_done);
        helper.addOnClickListener(R.id.tv_complete_info);
    }
}
