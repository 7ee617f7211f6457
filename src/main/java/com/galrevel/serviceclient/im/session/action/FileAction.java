/*
 * Input-panel action that lets the user pick a file and sends it to the current session as a
 * custom message. onClick opens the file picker for a result. onActivityResult reads the returned
 * name and URL, wraps them in an attachment and sends the message.
 */
package com.galrevel.serviceclient.im.session.action;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.attach.ZdzFileAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.module.common.file.FileSelectActivity;

/**
 * 发送文件
 */

public class FileAction extends BaseAction {

    public FileAction() {
        super(R.drawable.ic_session_action_file, R.string.input_panel_file);
    }

    private void chooseFile() {
        FileSelectActivity.startActivityForResult(getActivity(), true, makeRequestCode(3));
    }

    @Override
    public void onClick() {
        chooseFile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a non-null result for request code 3 is handled. A null intent or any other code is
        // dropped silently.
        if (requestCode == 3 && data != null) {
            String fileName = data.getStringExtra("file_name");
            String fileUrl = data.getStringExtra("file_url");
            // The attachment carries the URL and name twice: once as separate fields and once as
            // the JSON of an UpdateFile, under attachment type 5.
            ZdzFileAttachment attachment = new ZdzFileAttachment(5, JSON.toJSONString(new UpdateFile(fileUrl, fileName)), fileName, fileUrl);
            IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "文件", attachment);
            // The message is tagged with the shared base environment before sending, as in the
            // video action.
            message.setEnv(Constant.BASE_ENV);
            sendMessage(message);
        }
    }
}
