/*
 * Uploads the chosen images for a visit record and posts the record, then reports each success to
 * the view. Every request is bound to the view's lifetime through bindUntilDestroy. Results reach
 * the view only through onSucceed callbacks.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.entity.AddVisitRecordEntity;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.service.CommonService;
import com.galrevel.serviceclient.service.VisitRecordService;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddVisitRecordPresenter  extends BasePresenter<AddVisitRecordContract.IView>implements AddVisitRecordContract.IPresenter {

    /**
     * Kept as a separate reference so the anonymous observers can call the view's contract
     * methods.
     */
    private AddVisitRecordContract.IView mView;

    public AddVisitRecordPresenter(AddVisitRecordContract.IView view) {
        super(view);
        mView = view;
    }




    @Override
    public void updateImages(List<String> paths) {
        // uploads still pending; the URLs are reported once all have finished, in the order of the paths
        final int[] index = {paths.size()};
        // Each upload writes into the slot for its own path, so the list keeps path order even
        // when responses arrive out of order.
        final String[] janUrl = new String[paths.size()];
        for(int i=0 ;i<paths.size();i++){
            String path = paths.get(i);
            File file = new File(path);
            final int finalI = i;
            // Commas are removed from the uploaded file name. The request is cancelled with the
            // view through bindUntilDestroy.
            CommonService.uploadFile(MultipartBody.Part.createFormData("file",file.getName().replaceAll(",",""),RequestBody.create(MediaType.parse("application/octet-stream"),file))).compose(mView.bindUntilDestroy())
                    .subscribe(new BaseHttpObserver<UpdateFile>(mView) {
                        @Override
                        protected void onSucceed(UpdateFile updateFile) throws Exception {
                            janUrl[finalI] = updateFile.getFileUrl();
                            // Counts down the remaining uploads: with 3 paths finishing in the
                            // order 2, 0, 1, the counter goes 3→2→1→0, and the full list goes out
                            // on the last response. A failed upload never reaches onSucceed, so
                            // the callback is not sent. An empty path list starts no upload and
                            // also never sends it.
                            index[0]--;
                            if (index[0]==0){
                                AddVisitRecordPresenter.this.mView.updateImagesSucceed(Arrays.asList(janUrl));
                            }
                        }
                    });
        }
    }

    @Override
    public void postRecord(AddVisitRecordEntity entity) {
        // Posts the record once and tells the view only on success.
        VisitRecordService.addRecord(entity).compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String s) throws Exception {
                        AddVisitRecordPresenter.this.mView.postRecordSucceed();
                    }
                });

    }
}
