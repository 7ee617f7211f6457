/*
 * Renders a sticker message in the chat list as a bare image. inflateContentView looks up the
 * image view once, and bindContentView later fills it from the message's sticker attachment
 * through Glide, so the lookup must run before any bind. Both background methods return 0, which
 * keeps the sticker free of a bubble on either side.
 */
package com.galrevel.serviceclient.im.session.viewholder;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.business.session.attach.StickerAttachment;
import com.netease.nim.uikit.business.session.emoji.StickerManager;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.galrevel.serviceclient.R;

/**
 * Sticker message: the sticker image without a bubble.
 */
public class MsgViewHolderSticker extends MsgViewHolderBase {

    /**
     * Assigned in inflateContentView and reused by every later bind of this holder.
     */
    private ImageView baseView;

    public MsgViewHolderSticker(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.msg_item_sticker;
    }

    @Override
    public void inflateContentView() {
        baseView = (ImageView) view.findViewById(R.id.message_item_sticker_image);
    }

    @Override
    public void bindContentView() {
        // The cast assumes the attachment is a StickerAttachment. A message with no attachment
        // returns early and leaves the image view untouched.
        StickerAttachment attachment = (StickerAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        // The URI is built from catalog, chartlet name and suffix. A failed load shows the default
        // failed image, and the disk cache strategy NONE keeps Glide from storing the sticker on
        // disk.
        Glide.with(context)
                .load(StickerManager.getInstance().getStickerUri(attachment.getCatalog(), attachment.getChartlet(), attachment.getSuffix()))
                .apply(new RequestOptions()
                        .error(R.drawable.nim_default_img_failed)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(baseView);
    }

    @Override
    protected int leftBackground() {
        // Returning 0 instead of a drawable id gives no bubble on this side, and rightBackground
        // does the same for the other side.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
