/*
 * Sends the visit-record detail screen's requests to VisitRecordService and CommonService and
 * reports each success to the view through a callback for that operation. Each request goes
 * through the view's bindUntilDestroy transformer before it is subscribed. Only successes reach
 * the view from this class. updateImages starts all file uploads at once and uses shared counters,
 * so the view hears once, after the last upload succeeds, with every URL in the order of the
 * input.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.model.VisitRecordDetail;
import com.galrevel.serviceclient.service.CommonService;
import com.galrevel.serviceclient.service.VisitRecordService;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VisitRecordDetailPresenter extends BasePresenter<VisitRecordDetailContract.IView> implements VisitRecordDetailContract.IPresenter {
    /**
     * Typed reference to the same view given to the base constructor, used for the screen-specific
     * callbacks.
     */
    private VisitRecordDetailContract.IView mView;

    public VisitRecordDetailPresenter(VisitRecordDetailContract.IView view) {
        super(view);
        mView = view;
    }

    @Override
    public void modificationRecord(long id, String discoverContact, String residentialBuildingName) {
        // Saves the edited discoverContact and residentialBuildingName for record id; the view
        // gets saveSucceed without the response string.
        VisitRecordService.modificationRecord(id, discoverContact, residentialBuildingName)
                .compose(mView.<String>bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String s) throws Exception {
                        mView.saveSucceed();
                    }
                });
    }

    @Override
    public void getRecord(long id) {
        VisitRecordService.getRecordById(id)
                .compose(mView.<VisitRecordDetail>bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<VisitRecordDetail>(mView) {
                    @Override
                    protected void onSucceed(VisitRecordDetail visitRecordDetail) throws Exception {
                        mView.getRecordSucceed(visitRecordDetail);
                    }
                });
    }

    @Override
    public void deleteRecord(long id) {
        VisitRecordService.deleteRecordById(id)
                .compose(mView.<String>bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String s) throws Exception {
                        mView.deleteRecordSucceed();
                    }
                });
    }

    /**
     * Uploads go through BaseHttpObserver rather than the BySell observer used by the record
     * calls.
     */
    @Override
    public void updateImages(List<String > imgs) {
        // A single-element array lets the observers below decrement the pending count. On an empty
        // list no upload starts, so updateImagesSucceed is never called.
        final int[] count = {imgs.size()};
        final String[] imgUrl = new String[count[0]];
        for (int i = 0; i < imgs.size(); i++) {
            String img = imgs.get(i);
            File file = new File(img);
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            // Copied into a final local so each callback writes its URL into its own image's slot,
            // whatever order the uploads finish in.
            final int index = i;
            // Commas are stripped from the file name sent with the form part; the body carries the
            // file's raw bytes.
            CommonService.uploadFile(MultipartBody.Part.createFormData("file",
                    file.getName().replaceAll(",", ""),
                    body))
                    .compose(mView.<UpdateFile>bindUntilDestroy())
                    .subscribe(new BaseHttpObserver<UpdateFile>(mView) {
                        @Override
                        protected void onSucceed(UpdateFile updateFile) throws Exception {
                            imgUrl[index] = updateFile.getFileUrl();
                            // With three images the count starts at 3 and successes bring it to 2,
                            // 1, then 0. Only the third success reports the list, ordered as in
                            // imgs, e.g. [url0, url1, url2], so the view hears only if every
                            // upload succeeds.
                            if (--count[0] == 0) {
                                mView.updateImagesSucceed(Arrays.asList(imgUrl));
                            }
                        }
                    });
        }
    }
}
