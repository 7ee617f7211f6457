/*
 * Turns the screen's requests into ReportService and CommonService calls and routes each
 * successful response back to the matching view callback. Every request is composed with the
 * view's bindUntilDestroy transformer and observed by a base HTTP observer built with the view.
 * Image upload starts one request per path and reports only once all of them have succeeded,
 * keeping the URLs in the order of the paths.
 */
package com.galrevel.serviceclient.module.sell.mine;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.ReportConfig;
import com.galrevel.serviceclient.model.SalesReportDate;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.service.CommonService;
import com.galrevel.serviceclient.service.ReportService;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddReportPresenter extends BasePresenter<AddReportContract.IView> implements AddReportContract.IPresenter {
  /**
   * Kept as the contract type so the success callbacks can be called directly.
   */
  private AddReportContract.IView mView;

  public AddReportPresenter(AddReportContract.IView mView) {
    super(mView);
    this.mView = mView;
  }

  @Override
  public void getConfig() {
    ReportService.getReportConfig()
            .compose(mView.bindUntilDestroy())
            .subscribe(new BaseHttpObserverBySell<ReportConfig>(mView) {
              @Override
              protected void onSucceed(ReportConfig data) throws Exception {
                mView.getConfigSucceed(data);
              }
            });
  }

  @Override
  public void getSalesReportDate(String startDate, String endDate, int isWeek) {
    ReportService.getSalesReportDate(startDate, endDate, isWeek)
            .compose(mView.bindUntilDestroy())
            .subscribe(new BaseHttpObserverBySell<SalesReportDate>(mView) {
              @Override
              protected void onSucceed(SalesReportDate data) throws Exception {
                mView.getSalesReportDateSucceed(data);
              }
            });
  }

  @Override
  public void addReport(String startDate, String endDate, int isWeek, int type, double ordersCost, int clientCount, int visitCount, String summary, String program, String imgUrls) {
    ReportService.addReport(startDate, endDate, isWeek, type, ordersCost, clientCount, visitCount, summary, program, imgUrls)
            .compose(mView.bindUntilDestroy())
            .subscribe(new BaseHttpObserverBySell<String>(mView) {
              @Override
              protected void onSucceed(String data) throws Exception {
                mView.addReportSucceed();
              }
            });
  }

  @Override
  public void updateImages(List<String> paths) {
    // 剩余未完成的上传数,全部完成后统一回调
    int[] counts = new int[]{paths.size()};
    // Slots are filled by index, so URLs keep the path order even when uploads finish out of
    // order.
    String[] imgUrls = new String[counts[0]];
    for (int i = 0; i < paths.size(); i++) {
      String path = paths.get(i);
      File file = new File(path);

      // Each file is sent as a raw octet stream in a multipart part named "file".
      RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);

      // Commas are stripped from the file name, so "a,b.jpg" is sent as "ab.jpg".
      MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName().replaceAll(",", ""), requestFile);

      // A per-iteration copy of i is needed because the anonymous observer can only capture an
      // effectively final value.
      final int index = i;
      CommonService.uploadFile(body)
              .compose(mView.bindUntilDestroy())
              .subscribe(new BaseHttpObserver<UpdateFile>(mView) {
                @Override
                protected void onSucceed(UpdateFile data) throws Exception {
                  imgUrls[index] = data.getFileUrl();
                  counts[0]--;

                  // With three paths the count goes 3, 2, 1, 0, and only the last success delivers
                  // the list. If an upload fails the count never reaches zero and no list is
                  // delivered; an empty path list delivers nothing either.
                  if (counts[0] == 0) {
                    mView.updateImagesSucceed(Arrays.asList(imgUrls));
                  }
                }
              });
    }
  }
}
