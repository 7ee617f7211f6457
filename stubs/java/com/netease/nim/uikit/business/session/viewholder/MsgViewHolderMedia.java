// Part of the stand-in for the NetEase IM UIKit (not served as a library): the row of picture,
// video and location messages when the app registers no holder for them. A tap opens the map of a
// location, or opens / downloads the file through the host app's AppContext.LibCallBack.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.netease.nim.uikit.AppContext;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.File;

public class MsgViewHolderMedia extends MsgViewHolderText {

    public MsgViewHolderMedia(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Pictures and videos appear here only as a text digest, unlike the UIKit's own picture and
     * video rows, which show a thumbnail of the media.
     */
    @Override
    protected String getDisplayText() {
        String digest = RecentCustomization.digestOf(message.getMsgType(), null);
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof LocationAttachment) {
            return digest + " " + ((LocationAttachment) attachment).getAddress();
        } else if (attachment instanceof FileAttachment && !TextUtils.isEmpty(((FileAttachment) attachment).getDisplayName())) {
            return digest + " " + ((FileAttachment) attachment).getDisplayName();
        }
        return digest;
    }

    @Override
    protected void onItemClick() {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof LocationAttachment) {
            LocationProvider provider = NimUIKitImpl.getLocationProvider();
            if (provider != null) {
                LocationAttachment location = (LocationAttachment) attachment;
                provider.openMap(context, location.getLongitude(), location.getLatitude(), location.getAddress());
            }
        } else if (attachment instanceof FileAttachment) {
            openOrDownload((FileAttachment) attachment);
        }
    }

    private void openOrDownload(FileAttachment file) {
        AppContext.LibCallBack callBack = AppContext.getLibCallBack();
        String url = file.getUrl();
        if (callBack == null || TextUtils.isEmpty(url)) {
            ToastHelper.showToast(context, "文件正在上传");
            return;
        }
        if (callBack.isHaveDownloadByUrl(url)) {
            String path = callBack.getFilePathByUrl(url);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.fromFile(new File(path)));
                context.startActivity(intent);
            } catch (RuntimeException e) {
                // No viewer for the file, or the platform refuses a file:// Uri.
                ToastHelper.showToast(context, "文件已保存：" + path);
            }
        } else {
            String name = TextUtils.isEmpty(file.getDisplayName()) ? new File(Uri.parse(url).getPath() + "").getName() : file.getDisplayName();
            callBack.downloadFileByUrl(context, name, url);
        }
    }
}
