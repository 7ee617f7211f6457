/*
 * Shows a file message as a type icon, the file name and a status line, and on tap opens the file
 * or downloads it. bindContentView caches the message's FileAttachment, and both
 * updateFileStatusLabel and onItemClick read that field, so they depend on a bind having run. An
 * empty URL means the file is still uploading: the label says so and a tap only shows a toast.
 * Otherwise the label joins the formatted size with a downloaded or not-downloaded state read from
 * the download record table. A download started by a tap rebuilds that label when it succeeds.
 */
package com.galrevel.serviceclient.im.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.galrevel.serviceclient.App;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.dao.SessionDraftDatabase;
import com.galrevel.serviceclient.module.common.FileReadActivity;
import com.galrevel.serviceclient.utils.DownloadUtils;
import com.galrevel.serviceclient.utils.FileIcons;
import com.galrevel.serviceclient.utils.ToastUtils;

import java.io.File;

public class MsgViewHolderFile extends MsgViewHolderBase {

    private ImageView fileIcon;
    private TextView fileNameLabel;
    private TextView fileStatusLabel;
    private ProgressBar progressBar;

    // data
    private FileAttachment msgAttachment;

    public MsgViewHolderFile(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        fileIcon = (ImageView) view.findViewById(R.id.message_item_file_icon_image);
        fileNameLabel = (TextView) view.findViewById(R.id.message_item_file_name_label);
        fileStatusLabel = (TextView) view.findViewById(R.id.message_item_file_status_label);
        progressBar = (ProgressBar) view.findViewById(R.id.message_item_file_transfer_progress_bar);
    }

    @Override
    public void bindContentView() {
        // The cast throws ClassCastException if the message carries any other attachment type; the
        // cached field is what every later step reads.
        msgAttachment = (FileAttachment) message.getAttachment();
        initDisplay();
    }

    private void loadImageView(){
        fileStatusLabel.setVisibility(View.VISIBLE);
        String size = FileUtil.formatFileSize(msgAttachment.getSize());
        fileStatusLabel.setText("" + size);
        progressBar.setVisibility(View.GONE);
    }

    private void initDisplay() {
        // The icon resource comes from FileIcons keyed on the display name, the same string shown
        // in the name label.
        int resId = FileIcons.smallIcon(msgAttachment.getDisplayName());
        fileIcon.setImageResource(resId);
        fileNameLabel.setText(msgAttachment.getDisplayName());

        updateFileStatusLabel();
    }


    private void updateFileStatusLabel() {

        // A null or empty URL counts as an unfinished upload; the early return leaves the status
        // label and progress bar visibility as they were.
        if (TextUtils.isEmpty(msgAttachment.getUrl())){
            fileStatusLabel.setText("文件正在上传");
            return;
        }

        fileStatusLabel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        StringBuilder sb = new StringBuilder();
        String size = FileUtil.formatFileSize(msgAttachment.getSize());
        // Two spaces separate size from state, so a formatted size S yields S, two spaces, then
        // the downloaded or not-downloaded string.
        sb.append(size + "  ");

        // The downloaded state comes from a record in the app database looked up by URL, not from
        // a file-system check here.
        if (SessionDraftDatabase.getInstance(App.getInstance()).getDownFileInfoDao().findByUrl(msgAttachment.getUrl()) != null) {
            sb.append(context.getString(R.string.file_transfer_state_downloaded));
        } else {
            sb.append(context.getString(R.string.file_transfer_state_undownload));
        }
        fileStatusLabel.setText(sb.toString());
    }


    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_file;
    }

    @Override
    public void onItemClick() {
        // This is the same upload test the label uses: without a URL there is nothing to open or
        // fetch.
        if (TextUtils.isEmpty(msgAttachment.getUrl())) {
            ToastUtils.show("文件正在上传");
            return ;
        }
        // Tap routing uses DownloadUtils's own check, while the label uses the database record.
        if (DownloadUtils.isHaveDownloadByUrl(msgAttachment.getUrl())) {
            String path = DownloadUtils.getDownFilePath(msgAttachment.getUrl());
            // The local path that DownloadUtils holds for this URL is handed to the in-app reader.
            FileReadActivity.start(context, path);
        } else {
            downFile();
        }
    }

    private void downFile() {
        // The file is saved under the display name; on success only the status label is refreshed
        // and nothing is opened, so the user taps again to open it.
        DownloadUtils.download(context, msgAttachment.getUrl(), msgAttachment.getDisplayName(), new DownloadUtils.FileDownLoadListener() {
            @Override
            public void onDownLoadSuccess(File file) {
                updateFileStatusLabel();
            }
        });
    }

    @Override
    protected int leftBackground() {
        // 0 is never a valid Android resource id, so neither side gets a bubble resource from this
        // holder.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

}
