/*
 * Input-panel action that records a short video with the camera picker and sends each result as a
 * video message. onClick configures the recording (quality 50, 3 to 11 seconds, with preview) and
 * launches it for a result. onActivityResult acts only on RESULT_OK. It then streams the returned
 * media on an io scheduler and builds and sends the messages on the activity's main looper.
 * ChatRoom sessions use the chat-room message builder, and every other session uses the ordinary
 * one.
 */
package com.galrevel.serviceclient.im.session.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.utils.GlideEngine;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * 通过录像，发送小视频消息
 */

public class VideoAction extends BaseAction {
    private final static String TAG = "VideoAction";
    /**
     * Base code given to makeRequestCode when launching the recorder. It is also the case value
     * matched in onActivityResult.
     */
    private static final int _request_image_code = 0;

    public VideoAction() {
        super(R.drawable.action_9_video_call, R.string.input_panel_video);
    }

    @Override
    public void onClick() {
        int requestImageCode = makeRequestCode(_request_image_code);
        // Opens the camera in video-only mode, with Glide loading previews. The maximum and fixed
        // record lengths are both 11 seconds, and the minimum is 3.
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                //视频录制质量
                .videoQuality(50)
                //视频最大录制秒数
                .videoMaxSecond(11)
                //视频最小录制秒数
                .videoMinSecond(3)
                //预览视频 true or false
                .previewVideo(true)
                //指定录制秒数 传秒数
                .recordVideoSecond(11)
                .forResult(requestImageCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped before the request code is even examined.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case _request_image_code:
                // Results arrive as a list, and each element becomes its own message.
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                // Items are emitted on an io thread but observed on the activity's main looper, so
                // message building and sending run on the UI thread.
                Observable.fromIterable(localMediaList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.from(getActivity().getMainLooper()))
                        .subscribe(new Observer<LocalMedia>() {
                            // Kept from onSubscribe so that onError and onComplete can dispose the
                            // subscription.
                            private Disposable disposable;

                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                            }

                            @Override
                            public void onNext(LocalMedia localMedia) {
                                if (localMedia == null) {
                                    return;
                                }
                                try {
                                    String path;
                                    // Below Android 10 (API 29) the media's path is used, and from
                                    // Q onward its real path. Either one becomes the File that is
                                    // sent.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                        path = localMedia.getPath();
                                    } else {
                                        path = localMedia.getRealPath();
                                    }
                                    File file = new File(path);
                                    IMMessage imMessage;
                                    // A null container falls through to the ordinary builder,
                                    // which then uses getSessionType().
                                    if (getContainer() != null && getContainer().sessionType == SessionTypeEnum.ChatRoom) {
                                        imMessage = ChatRoomMessageBuilder.createChatRoomVideoMessage(getAccount(), file, localMedia.getDuration(), localMedia.getWidth(), localMedia.getHeight(), file.getName());
                                    } else {
                                        imMessage = MessageBuilder.createVideoMessage(getAccount(), getSessionType(), file, localMedia.getDuration(), localMedia.getWidth(), localMedia.getHeight(), file.getName());
                                    }
                                    // Uses the same base environment tag as the file action.
                                    imMessage.setEnv(Constant.BASE_ENV);
                                    sendMessage(imMessage);
                                } catch (Exception e) {
                                    Log.d(TAG, "onNext: 发送视频失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The check prevents disposing a subscription that is already
                                // disposed.
                                if (disposable != null && !disposable.isDisposed()) {
                                    disposable.dispose();
                                }
                            }

                            @Override
                            public void onComplete() {
                                if (disposable != null && !disposable.isDisposed()) {
                                    disposable.dispose();
                                }
                            }
                        });

                break;
            // Any other request code is ignored.
            default:
                break;
        }
    }
}
