/*
 * Shows the detail of a debt collection ticket: the start methods pass the ticket id under
 * EXTRA_ID, and the base loads it as type 9 while this class adds the creditor, debtor, amount and
 * collection plan rows.
 */
package com.galrevel.serviceclient.module.service.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galrevel.serviceclient.model.ServiceDetail;


/**
 * 催收详情: detail of a type-9 service ticket.
 */
public class ServiceMoneyPressDetailActivity extends ServiceDetailBaseActivity {

    public static void start(Context context, String serviceId) {
        Intent intent = new Intent(context, ServiceMoneyPressDetailActivity.class);
        intent.putExtra(EXTRA_ID, serviceId);
        context.startActivity(intent);
    }

    /**
     * Started for a result: RESULT_OK comes back when the ticket was edited.
     */
    public static void start(Activity activity, String serviceId, int requestCode) {
        Intent intent = new Intent(activity, ServiceMoneyPressDetailActivity.class);
        intent.putExtra(EXTRA_ID, serviceId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getServiceType() {
        // Sent as the string "9" to the detail and log requests, so it has to match the server's
        // number for collection.
        return 9;
    }

    @Override
    protected String setToolbarTitle() {
        return "催收详情";
    }

    @Override
    protected void addTypeRows(ServiceDetail detail) {
        addRow("债权公司", detail.getClientCompany());
        // The creditor and debtor contacts each combine name and phone through join; a missing
        // part is dropped, and a row with neither shows "-".
        addRow("债权联系人", join(detail.getClientContract(), detail.getClientPhone()));
        addRow("债务公司", detail.getCompany());
        addRow("债务联系人", join(detail.getContract(), detail.getContractPhone()));
        addRow("欠款金额", detail.getCost());
        addRow("催收人", detail.getPrincipalName());
        addRow("已发律师函", detail.getIsLetterStr());
        addRow("催收周期", detail.getCycle());
        addRow("催收次数", detail.getDebtCount());
        addRow("后续计划", detail.getProgram());
        addRow("备注", detail.getContent());
    }
}
