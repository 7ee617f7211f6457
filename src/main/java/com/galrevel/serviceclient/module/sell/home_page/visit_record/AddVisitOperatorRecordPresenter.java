/*
 * Uploads pictures and a signature, loads operator, role and user data, and submits an operator
 * visit record. Each request is an Rx service call bound to the view's destroy lifecycle, and the
 * result comes back through the view's contract callbacks. A signature upload uses a request body
 * that reports progress. A batch of pictures is uploaded as parallel octet-stream requests and
 * reported once, after every upload in the batch has succeeded.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.http.FileUploadObserver;
import com.galrevel.serviceclient.http.UploadFileRequestBody;
import com.galrevel.serviceclient.model.Operator;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.service.CommonService;
import com.galrevel.serviceclient.service.VisitRecordService;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddVisitOperatorRecordPresenter extends BasePresenter<AddVisitOperatorRecordContract.IView>
    implements AddVisitOperatorRecordContract.IPresenter {

  /**
   * This is the same view passed to super, kept typed as the contract view so that the
   * screen-specific callbacks can be called on it.
   */
  private AddVisitOperatorRecordContract.IView mView;

  public AddVisitOperatorRecordPresenter(AddVisitOperatorRecordContract.IView view) {
    super(view);
    mView = view;
  }

  @Override
  public void updateSignatureImage(String path) {
    File file = new File(path);
    // The observer is passed to the request body for progress and is also the subscriber. Failure
    // and progress are ignored here, so the view only hears about a success.
    FileUploadObserver<UpdateFile> observer = new FileUploadObserver<UpdateFile>(this.mView) {
      @Override
      public void onUpLoadSuccess(UpdateFile updateFile) {
        mView.updateSignatureImageSucceed(updateFile.getFileUrl());
      }

      @Override
      public void onUpLoadFail(Throwable e) {

      }

      @Override
      public void onProgress(int progress) {

      }
    };
    UploadFileRequestBody uploadFileRequestBody = new UploadFileRequestBody(file, observer);

    // The multipart field is named "file" and uses the file's own name.
    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), uploadFileRequestBody);

    CommonService.uploadFile(body)
        .compose(mView.bindUntilDestroy())
        .subscribe(observer);
  }

  @Override
  public void updateImages(List<String> paths) {
    // A one-element array lets the anonymous observers decrement a shared count. For example, with
    // 3 paths it starts at 3 and the view is called when the third success brings it to 0. An
    // empty list starts no upload and never calls the view.
    int[] surplus = {paths.size()};
    // Each URL is stored at the index of its path, so the list keeps the input order even when
    // uploads finish out of order.
    String[] ids = new String[surplus[0]];
    for (int i = 0; i < paths.size(); i++) {
      String path = paths.get(i);
      int finalI = i;
      File file = new File(path);
      RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
      // Commas are removed from the uploaded file name before the multipart part is built.
      MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName().replaceAll(",", ""), requestBody);

      CommonService.uploadFile(body)
          .compose(mView.bindUntilDestroy())
          .subscribe(new BaseHttpObserver<UpdateFile>(mView) {
            @Override
            protected void onSucceed(UpdateFile updateFile) throws Exception {
              ids[finalI] = updateFile.getFileUrl();
              surplus[0]--;
              if (surplus[0] == 0) {
                // A failed upload never decrements the count, so for that batch this callback does
                // not run.
                mView.updateImagesSucceed(Arrays.asList(ids));
              }
            }
          });
    }
  }

  @Override
  public void getOperator() {
    VisitRecordService.getOperator()
        .compose(mView.bindUntilDestroy())
        .subscribe(new BaseHttpObserverBySell<Operator>(mView) {

          @Override
          protected void onSucceed(Operator operator) {
            mView.getOperatorSucceed(operator);
          }
        });
  }

  @Override
  public void getCompanyRole() {
    VisitRecordService.getCompanyRole()
        .compose(mView.bindUntilDestroy())
        .subscribe(new BaseHttpObserverBySell<Operator>(mView) {
          @Override
          protected void onSucceed(Operator operator) {
            mView.getCompanyRoleSucceed(operator);
          }
        });
  }

  @Override
  public void getCompanyUser(long companyId, long roleId) {
    VisitRecordService.getCompanyUser(companyId, roleId)
        .compose(mView.bindUntilDestroy())
        .subscribe(new BaseHttpObserverBySell<Operator>(mView) {

          @Override
          protected void onSucceed(Operator operator) {
            mView.getCompanyUserSucceed(operator);
          }
        });
  }

  @Override
  public void addVisitOperatorRecord(long operatorId, double longitude, double latitude, String locationName, String provinceName,
                                     String cityName, String districtName, long receiverId, String receiverName, String receiverMobile,
                                     String visitContent, String imageUrl) {
    // A receiverId of 0 or below becomes null, so the request carries no receiver id. For example,
    // 0 becomes null and 42 stays 42.
    Long rId = receiverId > 0 ? receiverId : null;
    VisitRecordService.addVisitOperatorRecord(operatorId, longitude, latitude, locationName, provinceName, cityName, districtName, rId,
        receiverName, receiverMobile, visitContent, imageUrl)
        .compose(mView.bindUntilDestroy())
        .subscribe(new BaseHttpObserverBySell<String>(mView) {
          @Override
          protected void onSucceed(String unused) throws Exception {
            mView.addSucceed();
          }

          @Override
          protected void onApiException(String code, String msg) {
            // The server message is passed to the view first, and then the base observer handles
            // the API error as usual.
            mView.addFailure(msg);
            super.onApiException(code, msg);
          }
        });
  }
}
