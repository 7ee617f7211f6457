/*
 * Shows the detail of a door service ticket: the start methods pass the ticket id under EXTRA_ID,
 * and the base loads it as type 6 while this class adds the contact, visit, place and lawyer rows
 * between the common ones.
 */
package com.galrevel.serviceclient.module.service.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galrevel.serviceclient.model.ServiceDetail;


/**
 * 上门服务详情: detail of a type-6 service ticket.
 */
public class ServiceFaceToFaceDetailActivity extends ServiceDetailBaseActivity {

    public static void start(Context context, String serviceId) {
        Intent intent = new Intent(context, ServiceFaceToFaceDetailActivity.class);
        intent.putExtra(EXTRA_ID, serviceId);
        context.startActivity(intent);
    }

    /**
     * Started for a result: RESULT_OK comes back when the ticket was edited.
     */
    public static void start(Activity activity, String serviceId, int requestCode) {
        Intent intent = new Intent(activity, ServiceFaceToFaceDetailActivity.class);
        intent.putExtra(EXTRA_ID, serviceId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getServiceType() {
        // Sent as the string "6" to the detail and log requests, so it has to match the server's
        // number for door service.
        return 6;
    }

    @Override
    protected String setToolbarTitle() {
        return "上门服务详情";
    }

    @Override
    protected void addTypeRows(ServiceDetail detail) {
        addRow("标题", detail.getTitle());
        // join puts name and phone in one row and leaves out an empty part; if both are empty, the
        // row shows "-".
        addRow("联系人", join(detail.getContacts(), detail.getContactsPhone()));
        addRow("上门类型", detail.getDoorTypeName());
        addRow("预约时间", detail.getServiceTimeStr());
        addRow("实际时间", detail.getPracticalTimeStr());
        addRow("所在地区", detail.getProvince());
        addRow("详细地址", detail.getAddress());
        // The same kind of row for the visiting lawyer, separate from the responsible lawyer in
        // the common rows.
        addRow("上门律师", join(detail.getDoorLawyerName(), detail.getDoorPhone()));
        addRow("律师类型", detail.getLawyerType());
        addRow("律所", detail.getLawofficeName());
        addRow("备注", detail.getContent());
    }
}
