/*
 * Presenter for the add-schedule screen: it turns view requests into calls on ScheduleService and
 * CommonService and reports success back through the view callbacks. Each request is tied to the
 * view's lifecycle with bindUntilDestroy, and only the success path is handled here, with errors
 * left to the shared observer base classes. Image uploads send one request per file and report
 * once, after all of them have succeeded.
 */
package com.galrevel.serviceclient.module.sell.home_page.schedule;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.CalenderConfig;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.service.CommonService;
import com.galrevel.serviceclient.service.ScheduleService;
import com.galrevel.serviceclient.utils.StringUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 描述 : 添加日程的业务逻辑处理层
 */

public class AddSchedulePresenter extends BasePresenter<AddScheduleContract.IAddCalendarAffairView> implements AddScheduleContract.IAddCalendarAffairPresenter {
    /**
     * Same view as the one given to the base class, kept for the typed callbacks.
     */
    private AddScheduleContract.IAddCalendarAffairView mView;

    public AddSchedulePresenter(AddScheduleContract.IAddCalendarAffairView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void addSchedule(String title, long type, long remindId, String startTime, String endTime, boolean isAllDay, String publishStatus, String description, String content) {
        // An empty picture string is sent as null rather than as an empty value.
        ScheduleService.addSchedule(title, type, remindId, startTime, endTime, isAllDay, publishStatus, description, StringUtil.isEmpty(content)?null:content)
                .compose(mView.<String>bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String data) {
                        mView.addScheduleSucceed();
                    }
                });
    }

    @Override
    public void getConfig() {
        // The loaded config goes straight to the view, which fills its selection dialogs from it.
        ScheduleService.getCalenderConfig()
                .compose(mView.<CalenderConfig>bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<CalenderConfig>(mView) {
                    @Override
                    protected void onSucceed(CalenderConfig data) {
                        mView.getConfigSucceed(data);
                    }
                });
    }


    @Override
    public void updateImages(final List<String> images) {
        // urls stores each result at its input index, so the finish order of uploads does not
        // change the list order; size is a one-element array so the anonymous observers can count
        // down the pending uploads.
        final String urls[] = new String[images.size()];
        final int size[] = {images.size()};
        for (int i = 0; i < images.size(); i++) {
            String path = images.get(i);
            File file = new File(path);
            final int finalI = i;
            // Each file is sent as a multipart part named file, with a generic binary media type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            String fileName = file.getName().replaceAll(",","");//去掉文件名中的逗号
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", fileName, requestBody);
            CommonService.uploadFile(body)
                    .compose(mView.<UpdateFile>bindUntilDestroy())
                    .subscribe(new BaseHttpObserver<UpdateFile>(mView) {
                        @Override
                        protected void onSucceed(UpdateFile data) throws Exception {
                            urls[finalI] = data.getFileUrl();
                            size[0]--;
                            // The view is called only when the counter reaches zero; e.g. with
                            // three images, the third success sends all three URLs. With an empty
                            // list no request is made and no callback fires.
                            if (size[0] == 0) {
                                mView.updateImagesSucceed(Arrays.asList(urls));
                            }
                        }
                    });
        }
    }

}
