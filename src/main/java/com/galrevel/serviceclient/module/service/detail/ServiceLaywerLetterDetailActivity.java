/*
 * Shows the detail of a lawyer's letter ticket: the start methods pass the ticket id under
 * EXTRA_ID, and the base loads it as type 4 while this class adds the recipient, delivery and
 * deadline rows.
 */
package com.galrevel.serviceclient.module.service.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galrevel.serviceclient.model.ServiceDetail;


/**
 * 律师函详情: detail of a type-4 service ticket.
 */
public class ServiceLaywerLetterDetailActivity extends ServiceDetailBaseActivity {

    public static void start(Context context, String serviceId) {
        Intent intent = new Intent(context, ServiceLaywerLetterDetailActivity.class);
        intent.putExtra(EXTRA_ID, serviceId);
        context.startActivity(intent);
    }

    /**
     * Started for a result: RESULT_OK comes back when the ticket was edited.
     */
    public static void start(Activity activity, String serviceId, int requestCode) {
        Intent intent = new Intent(activity, ServiceLaywerLetterDetailActivity.class);
        intent.putExtra(EXTRA_ID, serviceId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getServiceType() {
        // Sent as the string "4" to the detail and log requests, so it has to match the server's
        // number for lawyer's letters.
        return 4;
    }

    @Override
    protected String setToolbarTitle() {
        return "律师函详情";
    }

    @Override
    protected void addTypeRows(ServiceDetail detail) {
        addRow("标题", detail.getTitle());
        addRow("收函公司", detail.getReceiveCompany());
        // join gives "name  phone" for the recipient contact, or just the part that is not empty.
        addRow("收函联系人", join(detail.getContacts(), detail.getContactsPhone()));
        addRow("收函地址", detail.getAddress());
        addRow("送函方式", detail.getContactStatus());
        addRow("计划完成时间", detail.getDeadlineStr());
        addRow("备注", detail.getContent());
    }
}
