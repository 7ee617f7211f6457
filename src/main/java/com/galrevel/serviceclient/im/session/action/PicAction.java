/*
 * Lets the user pick or shoot up to nine images from the chat input panel and sends each one as
 * its own image message to the current session. onClick opens the picker; its result comes back
 * through onActivityResult, which turns each selection into a file path and sends it.
 */
package com.galrevel.serviceclient.im.session.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.utils.GlideEngine;

import java.io.File;
import java.util.List;

/**
 * 发送图片：从相册选择（或拍照）最多九张图片，逐张发送图片消息。
 */
public class PicAction extends BaseAction {

    private static final int REQUEST_CODE_PICK = 1;
    /**
     * The limit applies per pick; a further pick can send more.
     */
    private static final int MAX_SELECT = 9;

    public PicAction() {
        super(R.drawable.ic_session_action_picture, R.string.input_panel_photo);
    }

    @Override
    public void onClick() {
        // The gallery shows images only, allows several, offers a camera tile and compresses
        // picks; the request code is made by makeRequestCode.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(MAX_SELECT)
                .isCamera(true)
                .compress(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(makeRequestCode(REQUEST_CODE_PICK));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of other requests and a cancelled picker send nothing.
        if (requestCode != REQUEST_CODE_PICK || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia media : selectList) {
            // A compressed copy wins; below Android Q the plain path is the file, from Q on the
            // real path.
            String path = media.isCompressed() ? media.getCompressPath()
                    : Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? media.getPath() : media.getRealPath();
            // An item with no usable path is skipped; the others still go out.
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            File file = new File(path);
            // The file name serves as the image's display name; messages go out in the order the
            // picker returns them.
            IMMessage message = MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName());
            message.setEnv(Constant.BASE_ENV);
            sendMessage(message);
        }
    }
}
