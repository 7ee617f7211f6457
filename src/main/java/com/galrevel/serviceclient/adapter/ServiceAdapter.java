/*
 * Binds service records into cards that show type, status, content, creation time and a secret
 * marker, with the type and status text tinted by the record's status color. The icon is first
 * requested from the record's avatar through ImageLoader. A fixed tag drawable then replaces it
 * when the service type has one.
 */
package com.galrevel.serviceclient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.Service;
import com.galrevel.serviceclient.utils.ImageLoader;

import java.util.List;

public class ServiceAdapter extends BaseQuickAdapter<Service, BaseViewHolder> {

    public ServiceAdapter(List<Service> data) {
        super(R.layout.item_service, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Service item) {
        TextView tv_service_type = helper.getView(R.id.tv_service_type);
        TextView tv_service_state = helper.getView(R.id.tv_service_state);
        ImageView iv_secret = helper.getView(R.id.iv_secret);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_service_content = helper.getView(R.id.tv_service_content);
        TextView tv_date = helper.getView(R.id.tv_date);
        tv_service_type.setText(item.getServiceTypeName());
        tv_service_state.setText(item.getStatusName());
        tv_service_content.setText(item.getServiceContent());
        tv_date.setText(String.format("创建时间: %s", item.getCreateTimeStr()));
        ImageLoader.getInstance().load(item.getService_avata()).into(iv_icon);
        // Hidden explicitly in the else branch so a reused card does not keep the marker.
        if (item.getIsSecret()) {
            iv_secret.setVisibility(View.VISIBLE);
        } else {
            iv_secret.setVisibility(View.GONE);
        }
        // The status color is a hex RGB string, and prefixing FF adds full alpha, so "3366CC"
        // parses to 0xFF3366CC and intValue gives that ARGB color; text that is not hex digits
        // makes parseLong throw NumberFormatException.
        Long colorLong = Long.parseLong("FF" + item.getStatusColor(), 16);
        tv_service_type.setTextColor(colorLong.intValue());
        tv_service_state.setTextColor(colorLong.intValue());
        // Only types 1, 3, 4, 5, 6, 8, 9 and 11 have a tag drawable; for any other type no
        // drawable is set here, and the icon is left to the ImageLoader request.
        switch (item.getServiceType()) {
            case 1:
                iv_icon.setImageResource(R.drawable.ic_service_tag_advice);
                break;
            case 3:
                iv_icon.setImageResource(R.drawable.ic_service_tag_contract_draft);
                break;
            case 4:
                iv_icon.setImageResource(R.drawable.ic_service_tag_laywer_letter);
                break;
            case 5:
                iv_icon.setImageResource(R.drawable.ic_service_tag_contract_check);
                break;
            case 6:
                iv_icon.setImageResource(R.drawable.ic_service_tag_face_to_face);
                break;
            case 8:
                iv_icon.setImageResource(R.drawable.ic_service_tag_complaint);
                break;
            case 9:
                iv_icon.setImageResource(R.drawable.ic_service_tag_money_press);
                break;
            case 11:
                iv_icon.setImageResource(R.drawable.ic_service_tag_other);
                break;
        }

    }
}
