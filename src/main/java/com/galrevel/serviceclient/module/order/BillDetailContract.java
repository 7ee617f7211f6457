/*
 * Pairs the invoice screen's callback with the presenter call that loads an invoice by id and
 * later triggers it.
 */
package com.galrevel.serviceclient.module.order;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.Bill;

public interface BillDetailContract {

    interface IBillDetailView extends IBaseView {
        void getBillDetailSuccess(Bill res);
    }

    interface IBillDetailPresenter {
        void getBillDetail(String id);
    }
}
