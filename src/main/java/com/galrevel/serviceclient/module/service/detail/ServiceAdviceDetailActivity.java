/*
 * Detail screen for type-1 service tickets, built on ServiceDetailBaseActivity. The start methods
 * put the ticket id under EXTRA_ID. This class supplies the type, the toolbar title, the four
 * type-specific rows and the log screen to open.
 */
package com.galrevel.serviceclient.module.service.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galrevel.serviceclient.model.ServiceDetail;
import com.galrevel.serviceclient.module.service.log.ServiceAdvisoryLogActivity;

/**
 * 咨询详情: detail of a type-1 service ticket.
 */
public class ServiceAdviceDetailActivity extends ServiceDetailBaseActivity {

    /**
     * Plain start for callers that need no result back.
     */
    public static void start(Context context, String serviceId) {
        Intent intent = new Intent(context, ServiceAdviceDetailActivity.class);
        intent.putExtra(EXTRA_ID, serviceId);
        context.startActivity(intent);
    }

    /**
     * Started for a result: RESULT_OK comes back when the ticket was edited.
     */
    public static void start(Activity activity, String serviceId, int requestCode) {
        Intent intent = new Intent(activity, ServiceAdviceDetailActivity.class);
        intent.putExtra(EXTRA_ID, serviceId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getServiceType() {
        // The same 1 is passed as text to the log screen in openLog.
        return 1;
    }

    @Override
    protected String setToolbarTitle() {
        return "咨询详情";
    }

    @Override
    protected void addTypeRows(ServiceDetail detail) {
        // The four rows are added in this order, each from one field of the loaded detail.
        addRow("咨询类别", detail.getCategoryName());
        addRow("处理人", detail.getServicePersonName());
        addRow("标题", detail.getTitle());
        addRow("咨询内容", detail.getContent());
    }

    /**
     * Advice tickets keep their notes by advice category.
     */
    @Override
    protected void openLog() {
        // serviceId is the base class's field; the type goes along as the string "1".
        ServiceAdvisoryLogActivity.start(this, serviceId, String.valueOf(getServiceType()));
    }
}
