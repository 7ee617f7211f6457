/*
 * Contract for the visit-record address lookup: the presenter fetches a customer's address list by
 * id, and the view receives the result together with the same requestCode.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.VisitRecordAddress;

public class VisitOperatorRecordContract {

  interface IView extends IBaseView {
    void getAddressListSucceed(int requestCode, VisitRecordAddress visitRecordAddress);

  }

  interface IPresenter {
    void getAddressList(long customId, int requestCode);

  }

}
