/*
 * Defines the screen's view callbacks and its presenter requests. In the presenter, each request
 * reports back through its matching Succeed method, and only the add request has a failure
 * callback, which carries the server message.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.Operator;

import java.util.List;

public class AddVisitOperatorRecordContract {

  interface IView extends IBaseView {

    void updateSignatureImageSucceed(String imageUrls);

    /**
     * Receives the uploaded URLs in the same order as the paths given to updateImages, no matter
     * which upload finishes first.
     */
    void updateImagesSucceed(List<String> imageUrls);

    void getOperatorSucceed(Operator operator);

    void getCompanyRoleSucceed(Operator operator);

    void getCompanyUserSucceed(Operator operator);

    void addSucceed();

    void addFailure(String msg);
  }


  interface IPresenter {

    void updateSignatureImage(String path);

    void updateImages(List<String> path);

    void getOperator();

    void getCompanyRole();

    void getCompanyUser(long companyId, long roleId);

    void addVisitOperatorRecord(long operatorId, double longitude, double latitude, String locationName, String provinceName, String cityName,
                                String districtName, long receiverId, String receiverName, String receiverMobile, String visitContent, String imageUrl);

  }
}
