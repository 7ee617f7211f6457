/*
 * Shows the detail of an "other" service ticket: the start methods pass the ticket id under
 * EXTRA_ID, and the base loads it as type 11 and adds one content row between its common rows.
 */
package com.galrevel.serviceclient.module.service.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galrevel.serviceclient.model.ServiceDetail;


/**
 * 其他服务详情: detail of a type-11 service ticket.
 */
public class ServiceOtherDetailActivity extends ServiceDetailBaseActivity {

    public static void start(Context context, String serviceId) {
        Intent intent = new Intent(context, ServiceOtherDetailActivity.class);
        intent.putExtra(EXTRA_ID, serviceId);
        context.startActivity(intent);
    }

    /**
     * Started for a result: RESULT_OK comes back when the ticket was edited.
     */
    public static void start(Activity activity, String serviceId, int requestCode) {
        Intent intent = new Intent(activity, ServiceOtherDetailActivity.class);
        intent.putExtra(EXTRA_ID, serviceId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getServiceType() {
        // Sent as the string "11" to the detail and log requests, so it has to match the server's
        // number for other services.
        return 11;
    }

    @Override
    protected String setToolbarTitle() {
        return "其他服务详情";
    }

    @Override
    protected void addTypeRows(ServiceDetail detail) {
        // The content is the only type row; an empty one shows "-".
        addRow("服务内容", detail.getContent());
    }
}
