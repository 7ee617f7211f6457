/*
 * Binds each Service to a face-to-face service row, filling five text views with the confirmed
 * visit time, status, company, address and contact, then coloring the time and status texts by the
 * status name. Because list rows are recycled, originalColors stores each text view's layout
 * colors in a view tag the first time the view is bound. A row that earlier got a status color can
 * then be reset for statuses outside the three known ones.
 */
package com.galrevel.serviceclient.adapter;

import android.content.res.ColorStateList;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.App;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.Service;

import java.util.List;

/**
 * 面对面服务
 */
public class ServiceFaceToFaceAdapter extends BaseQuickAdapter<Service, BaseViewHolder> {
    public ServiceFaceToFaceAdapter(List<Service> data) {
        super(R.layout.item_service_face_to_face, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Service item) {
        TextView tvFaceTime = helper.getView(R.id.tv_face_time);
        TextView tvServiceState = helper.getView(R.id.tv_service_state);
        TextView tvCompany = helper.getView(R.id.tv_company);
        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvContact = helper.getView(R.id.tv_contact);
        // These reads must come before any setTextColor in this bind; on a recycled row they
        // return the colors cached at first bind, not whatever color the previous item left.
        ColorStateList faceTimeColors = originalColors(tvFaceTime);
        ColorStateList serviceStateColors = originalColors(tvServiceState);
        tvFaceTime.setText(String.format("确定上门时间: %s", item.getPracticalTimeStr()));
        tvServiceState.setText(item.getStatusName());
        tvCompany.setText(item.getCompanyName());
        // Province and city are joined with no separator, then a space and the street address, so
        // "A", "B", "C" gives "AB C".
        tvAddress.setText(String.format("%s%s %s", item.getProvincName(), item.getCityName(), item.getAddress()));
        // Name and phone are separated by two spaces.
        tvContact.setText(String.format("%s  %s", item.getName(), item.getPhone()));

        // Colors depend on the exact status text, and getStatusName() must not be null here. Any
        // status other than these three shows both texts in the layout's original colors.
        if (item.getStatusName().equals("未上门")) {
            tvFaceTime.setTextColor(App.getInstance().getResources().getColor(R.color.colorAccent));
            tvServiceState.setTextColor(App.getInstance().getResources().getColor(R.color.colorAccent));
        } else if (item.getStatusName().equals("已上门")) {
            tvFaceTime.setTextColor(App.getInstance().getResources().getColor(R.color.color_blue_38538A));
            tvServiceState.setTextColor(App.getInstance().getResources().getColor(R.color.color_blue_38538A));
        } else if (item.getStatusName().equals("已评价")) {
            tvFaceTime.setTextColor(App.getInstance().getResources().getColor(R.color.color_text_gray));
            tvServiceState.setTextColor(App.getInstance().getResources().getColor(R.color.color_text_gray));
        } else {
            tvFaceTime.setTextColor(faceTimeColors);
            tvServiceState.setTextColor(serviceStateColors);
        }
    }

    /**
     * The colors are cached under the R.id.tv_face_time key for both views, which is fine because
     * each view keeps its own tags. Once cached, later calls return that first value even if the
     * view's current colors have changed.
     */
    private static ColorStateList originalColors(TextView view) {
        ColorStateList colors = (ColorStateList) view.getTag(R.id.tv_face_time);
        if (colors == null) {
            colors = view.getTextColors();
            view.setTag(R.id.tv_face_time, colors);
        }
        return colors;
    }
}
