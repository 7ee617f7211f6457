/*
 * Binds name/value pairs to key and value text rows, replacing empty or null strings with "". The
 * optional title and content colors apply to the key and the value.
 */
package com.galrevel.serviceclient.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.entity.NameValue1;

import java.util.List;

public class CauseVisitLawCaseServiceDetailInfoAdapter extends BaseQuickAdapter<NameValue1, BaseViewHolder> {
    int titleColor = 0;
    int contentColor = 0;

    public CauseVisitLawCaseServiceDetailInfoAdapter(List<NameValue1> data, int titleColor, int contentColor) {
        super(R.layout.item_service_face_to_face_detail_info, data);
        this.titleColor = titleColor;
        this.contentColor = contentColor;
    }

    @Override
    protected void convert(BaseViewHolder helper, NameValue1 item) {
        helper.setText(R.id.tv_key, StringUtils.isEmpty(item.getName()) ? "" : item.getName());
        helper.setText(R.id.tv_value, StringUtils.isEmpty(item.getValue()) ? "" : item.getValue());
        // Either color can be 0, which keeps that text view's color from the layout; for example,
        // (0, c) recolors only the values.
        if (titleColor != 0) {
            helper.setTextColor(R.id.tv_key, titleColor);
        }
        if (contentColor != 0) {
            helper.setTextColor(R.id.tv_value, contentColor);
        }
    }
}
