/*
 * Shows a custom file message, whose attachment carries a file URL and name, either as an inline
 * image preview or as a file row with icon, name and download state. isImage decides the mode from
 * the URL's extension and also refreshes the cached attachment, so onItemClick routes by the
 * current message even if no bind has run. Images are loaded from the URL with Picasso and open in
 * the photo viewer on tap. Other files show a state read from the download record table; a tap
 * opens the local copy or downloads it, after which the state label is rebuilt. The label holds no
 * size and there is no upload check.
 */
package com.galrevel.serviceclient.im.session.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.attach.ZdzFileAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.squareup.picasso.Picasso;
import com.galrevel.serviceclient.App;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.dao.SessionDraftDatabase;
import com.galrevel.serviceclient.module.common.FileReadActivity;
import com.galrevel.serviceclient.module.common.PhotoActivity;
import com.galrevel.serviceclient.utils.DownloadUtils;
import com.galrevel.serviceclient.utils.FileIcons;

import java.io.File;

public class MsgViewHolderZdzFile extends MsgViewHolderBase {

    private ImageView fileIcon;
    private TextView fileNameLabel;
    private TextView fileStatusLabel;
    private ProgressBar progressBar;

    // data
    private ZdzFileAttachment msgAttachment;

    public MsgViewHolderZdzFile(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Only jpg, png and jpeg count as images, compared exactly against what
     * FileUtil.getExtensionName returns; a null extension is not an image, so a URL ending in
     * a.pdf takes the file-row path.
     */
    private Boolean isImage(){
        msgAttachment = (ZdzFileAttachment) message.getAttachment();
        String ext = FileUtil.getExtensionName(msgAttachment.getFileUrl());
        return ext != null && ( ext.equals("jpg") || ext.equals("png") || ext.equals("jpeg") );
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
        // The field is assigned here and again inside isImage, so it matches the message being
        // bound.
        this.msgAttachment = (ZdzFileAttachment) message.getAttachment();
        if(isImage()){
            // Picasso loads the URL into the icon view; name, status and progress are hidden so
            // only the picture shows.
            Picasso.get().load(msgAttachment.getFileUrl()).into(fileIcon);
            fileNameLabel.setVisibility(View.GONE);
            fileStatusLabel.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }else{
            int resId = FileIcons.smallIcon(msgAttachment.getFileName());
            fileIcon.setImageResource(resId);
            // The image branch hides these views, so the name label is made visible again here and
            // updateFileStatusLabel restores the status label, while the progress bar stays
            // hidden.
            fileNameLabel.setVisibility(View.VISIBLE);
            fileNameLabel.setText(msgAttachment.getFileName());
            updateFileStatusLabel();
        }
    }

    private void updateFileStatusLabel() {
        fileStatusLabel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        StringBuilder sb = new StringBuilder();
        // The label holds only the state text. It reads downloaded when the database has a record
        // for this file URL.
        if (SessionDraftDatabase.getInstance(App.getInstance()).getDownFileInfoDao().findByUrl(msgAttachment.getFileUrl()) != null) {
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
        // isImage re-reads the attachment first, so the routing below uses the current message.
        if(isImage()){
            // Images open the remote URL directly in the photo viewer; nothing is downloaded.
            PhotoActivity.start(context, msgAttachment.getFileUrl());
        }else{
            // Opening decides by DownloadUtils's check, while the label uses the database
            // record.
            if (DownloadUtils.isHaveDownloadByUrl(msgAttachment.getFileUrl())) {
                String path = DownloadUtils.getDownFilePath(msgAttachment.getFileUrl());
                FileReadActivity.start(context, path);
            } else {
                downFile();
            }
        }
    }

    private void downFile() {
        // The file is saved under the attachment's file name; the success callback only refreshes
        // the label, so a second tap is what opens it.
        DownloadUtils.download(context, msgAttachment.getFileUrl(), msgAttachment.getFileName(), new DownloadUtils.FileDownLoadListener() {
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
