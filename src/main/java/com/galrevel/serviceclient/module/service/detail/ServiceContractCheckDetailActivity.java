/*
 * Shows the detail of a contract review ticket: the start methods pass the ticket id under
 * EXTRA_ID, and the base class loads the detail as type 5 and adds the three rows below between
 * its common rows.
 */
package com.galrevel.serviceclient.module.service.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galrevel.serviceclient.model.ServiceDetail;


/**
 * 合同审查详情: detail of a type-5 service ticket.
 */
public class ServiceContractCheckDetailActivity extends ServiceDetailBaseActivity {

    public static void start(Context context, String serviceId) {
        Intent intent = new Intent(context, ServiceContractCheckDetailActivity.class);
        intent.putExtra(EXTRA_ID, serviceId);
        context.startActivity(intent);
    }

    /**
     * Started for a result: RESULT_OK comes back when the ticket was edited.
     */
    public static void start(Activity activity, String serviceId, int requestCode) {
        Intent intent = new Intent(activity, ServiceContractCheckDetailActivity.class);
        intent.putExtra(EXTRA_ID, serviceId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getServiceType() {
        // Sent as the string "5" in the detail and log requests, so it has to match the server's
        // number for contract review.
        return 5;
    }

    @Override
    protected String setToolbarTitle() {
        return "合同审查详情";
    }

    @Override
    protected void addTypeRows(ServiceDetail detail) {
        // An empty title, deadline or note shows "-" through addRow.
        addRow("标题", detail.getTitle());
        addRow("计划完成时间", detail.getDeadlineStr());
        addRow("备注", detail.getContent());
    }
}
