/*
 * Pairs the presenter requests with the view callbacks that answer them: config, sales figures,
 * report submission and image upload each have one request and one success callback.
 */
package com.galrevel.serviceclient.module.sell.mine;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.ReportConfig;
import com.galrevel.serviceclient.model.SalesReportDate;

import java.util.List;

public interface AddReportContract {
  interface IView extends IBaseView {
    void getConfigSucceed(ReportConfig config);
    void getSalesReportDateSucceed(SalesReportDate salesReportDate);
    void addReportSucceed();
    void updateImagesSucceed(List<String> urls);
  }

  interface IPresenter {
    void getConfig();
    /**
     * The activity passes its checkbox state here as 1 or 0.
     */
    void getSalesReportDate(String startDate, String endDate, int isWeek);
    void addReport(String startDate, String endDate, int isWeek, int type, double ordersCost, int clientCount, int visitCount, String summary, String program, String imgUrls);
    void updateImages(List<String> paths);
  }
}
