/*
 * Shows the detail of a complaint ticket: both start methods put the ticket id under EXTRA_ID,
 * which the base class reads in initView before it loads the detail as type 8 and builds the rows.
 */
package com.galrevel.serviceclient.module.service.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galrevel.serviceclient.model.ServiceDetail;


/**
 * 投诉详情: detail of a type-8 service ticket.
 */
public class ServiceComplaintDetailActivity extends ServiceDetailBaseActivity {

    public static void start(Context context, String serviceId) {
        Intent intent = new Intent(context, ServiceComplaintDetailActivity.class);
        intent.putExtra(EXTRA_ID, serviceId);
        context.startActivity(intent);
    }

    /**
     * Started for a result: RESULT_OK comes back when the ticket was edited.
     */
    public static void start(Activity activity, String serviceId, int requestCode) {
        Intent intent = new Intent(activity, ServiceComplaintDetailActivity.class);
        intent.putExtra(EXTRA_ID, serviceId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getServiceType() {
        // Sent as the string "8" to the detail request and to the progress log screen, so it has
        // to match the server's number for complaints.
        return 8;
    }

    @Override
    protected String setToolbarTitle() {
        return "投诉详情";
    }

    @Override
    protected void addTypeRows(ServiceDetail detail) {
        // The only type row, placed between the base's common head and tail rows.
        addRow("投诉内容", detail.getContent());
    }
}
