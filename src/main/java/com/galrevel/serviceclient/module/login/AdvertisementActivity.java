/*
 * Shows a splash advertisement before moving on to MainActivity. On creation it binds views and
 * builds a countdown that jumps to MainActivity when it finishes or when the skip text is tapped.
 * It then branches on whether a cached ad image file exists. With a cached file, the image is
 * shown at once and an image list is fetched in the background so its first URL can be downloaded.
 * Without one, the fetch result itself triggers the jump. The countdown, the skip tap and the
 * network callback all converge on showMainActivity, which uses isFinishing to avoid acting twice.
 */
package com.galrevel.serviceclient.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseActivity;
import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.im.ZDZCache;
import com.galrevel.serviceclient.model.ImageList;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.service.CommonService;
import com.galrevel.serviceclient.utils.CountDownTimerUtil;
import com.galrevel.serviceclient.utils.DownloadUtils;

import java.io.File;

public class AdvertisementActivity extends BaseActivity {
    @BindView(R.id.iv_advertisement)
    ImageView iv_advertisement;
    @BindView(R.id.tv_jump)
    TextView tv_jump;
    /**
     * Assigned in init, which onCreate runs before either branch starts it; onDestroy null-checks
     * it before cancelling.
     */
    private CountDownTimerUtil downTimerUtil;

    public static void start(Context activity) {
        Intent intent = new Intent(activity, AdvertisementActivity.class);
        // CLEAR_TASK together with NEW_TASK replaces the whole back stack, so pressing back here
        // cannot return to the caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private void init() {
        tv_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown is stopped first so its finish callback does not also fire after
                // the user has skipped.
                downTimerUtil.cancel();
                showMainActivity();
            }
        });
        // Counts down 3000 ms, with the skip TextView handed to the utility; on finish it leaves
        // for MainActivity.
        downTimerUtil = new CountDownTimerUtil(tv_jump, 3000, new CountDownTimerUtil.onFinishListener() {
            @Override
            public void onFinish() {
                downTimerUtil.cancel();
                showMainActivity();
            }
        });
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        ButterKnife.bind(this);
        init();
        // The cached file decides the flow: show it now and let the countdown end the screen, or
        // fetch first.
        if (ZDZCache.getFile_image().exists()) {
            iv_advertisement.setImageBitmap(ImageUtils.getBitmap(ZDZCache.getFile_image()));
            // Only the first URL in the list is downloaded, and the success callback is empty, so
            // the download has no effect on what this screen shows.
            CommonService.getImage().subscribe(new BaseHttpObserver<ImageList>() {
                @Override
                protected void onSucceed(ImageList data) throws Exception {
                    if (data != null && data.getImageUrl() != null && data.getImageUrl().size() != 0) {
                        DownloadUtils.downloadImage(data.getImageUrl().get(0), "广告图.jpg", new DownloadUtils.FileDownLoadListener() {
                            @Override
                            public void onDownLoadSuccess(File file) {

                            }
                        });
                    }
                }
            });
            downTimerUtil.start();
        } else {
            // Without a cache, any successful response leads to MainActivity whether or not a URL
            // came back; the download started just before is not awaited.
            CommonService.getImage().subscribe(new BaseHttpObserver<ImageList>() {
                @Override
                protected void onSucceed(ImageList data) throws Exception {
                    if (data != null && data.getImageUrl() != null && data.getImageUrl().size() != 0) {
                        DownloadUtils.downloadImage(data.getImageUrl().get(0), "广告图.jpg", new DownloadUtils.FileDownLoadListener() {
                            @Override
                            public void onDownLoadSuccess(File file) {

                            }
                        });
                        showMainActivity();
                    } else {
                        showMainActivity();
                    }
                }
            });
            // The countdown runs here too, so MainActivity is reached after 3000 ms even if the
            // request never succeeds; whichever path arrives second is stopped by the isFinishing
            // guard.
            downTimerUtil.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (downTimerUtil != null) {
            downTimerUtil.cancel();
        }
        super.onDestroy();
    }

    private void showMainActivity() {
        // The countdown, the skip tap and the network callback can all call this; once finish()
        // has run, later calls return here.
        if (isFinishing()) {
            return;
        }
        // Cancelling again covers calls from the network callback, which would otherwise leave the
        // timer running.
        downTimerUtil.cancel();
        MainActivity.start(this, null);
        finish();
    }
}
