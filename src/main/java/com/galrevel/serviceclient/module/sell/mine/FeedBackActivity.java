/*
 * Collects a feedback type and text, plus pictures that are uploaded as soon as they are picked,
 * and posts them. The picker returns through onActivityResult, which uploads each chosen file.
 * Each finished upload's URL is added to psPicture, and commit reads the URLs back from there, so
 * only pictures whose upload has finished are sent. commit checks the text, disables the button
 * while the request runs, and closes the screen on success.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.service.CommonService;
import com.galrevel.serviceclient.utils.StringUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.PictureSelectorItem;

import java.io.File;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 意见反馈: a feedback type, the text and an optional picture. The picture is uploaded as soon as
 * it is picked; the feedback then carries its URL.
 */
public class FeedBackActivity extends ProgressActivity<Object> {

    /**
     * Feedback types sent as "type".
     */
    private static final int TYPE_ADVICE = 1;
    private static final int TYPE_PROBLEM = 2;

    /**
     * Device kind sent as "equipment": this is the Android client.
     */
    private static final int EQUIPMENT_ANDROID = 1;

    private RadioGroup rgType;
    private EditText etContent;
    private PictureSelectorItem psPicture;
    /**
     * Disabled during a submit to block repeated taps.
     */
    private Button btnCommit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected Object createPresenter() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected String setToolbarTitle() {
        return "意见反馈";
    }

    @Override
    protected void initView() {
        rgType = findViewById(R.id.rg_type);
        etContent = findViewById(R.id.et_content);
        psPicture = findViewById(R.id.ps_picture);
        btnCommit = findViewById(R.id.btn_commit);
        // Every tap goes through commit, which does its own validation.
        btnCommit.setOnClickListener(v -> commit());
    }

    @Override
    protected void initData() {

    }

    private void commit() {
        // Trimmed, so text made only of spaces counts as empty and is rejected below.
        String content = etContent.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            ToastUtils.show("请输入反馈内容");
            return;
        }
        // Only rb_problem selects TYPE_PROBLEM; any other checked button, or none at all, sends
        // TYPE_ADVICE.
        int type = rgType.getCheckedRadioButtonId() == R.id.rb_problem ? TYPE_PROBLEM : TYPE_ADVICE;
        // If no upload has finished, this string is empty and is sent as null, so the feedback
        // carries no file.
        String fileUrl = psPicture.getImageUrlsString();
        // It is turned back on in onApiException; on success the screen closes instead.
        btnCommit.setEnabled(false);
        CommonService.postFeedBack(type, EQUIPMENT_ANDROID, content, StringUtil.isEmpty(fileUrl) ? null : fileUrl)
                .compose(bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(this) {
                    @Override
                    protected void onSucceed(String response) {
                        ToastUtils.show("提交成功，感谢您的反馈");
                        // Closing the screen on success ends the flow; no result is returned to
                        // the caller.
                        finish();
                    }

                    @Override
                    protected void onApiException(String code, String message) {
                        super.onApiException(code, message);
                        btnCommit.setEnabled(true);
                    }
                });
    }

    private void uploadPicture(String path) {
        File file = new File(path);
        // The body is sent as raw octet-stream whatever the image format.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // Commas are removed from the part's file name; for example, "a,b.jpg" is sent as
        // "ab.jpg".
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName().replaceAll(",", ""), requestFile);
        CommonService.uploadFile(body)
                .compose(bindUntilDestroy())
                .subscribe(new BaseHttpObserver<UpdateFile>(this) {
                    @Override
                    protected void onSucceed(UpdateFile data) {
                        // Each URL is appended on its own as its upload returns. With several
                        // pictures, the order follows upload completion, not the order they were
                        // picked.
                        psPicture.addAll(Collections.singletonList(data.getFileUrl()));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择器的请求码
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                // Path precedence is compressed copy, then cropped copy, then original. For
                // example, an image that was cropped but not compressed uploads getCutPath().
                uploadPicture(localMedia.isCompressed() ? localMedia.getCompressPath()
                        : localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath());
            }
        }
    }

    @Override
    public void showLoading(String msg) {
        // Uses the base class's dialog, tied to this activity.
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
