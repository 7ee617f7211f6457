// Stand-in for the (customised) NetEase IM UIKit class StickerManager: the UIKit is not served as a
// library. Stickers are looked up in the app's assets under sticker/<category>/<name><suffix>.
package com.netease.nim.uikit.business.session.emoji;

import android.text.TextUtils;

public class StickerManager {

    private static final StickerManager instance = new StickerManager();

    public static StickerManager getInstance() {
        return instance;
    }

    public String getStickerUri(String categoryName, String stickerName, String suffix) {
        String ext = TextUtils.isEmpty(suffix) ? "" : (suffix.startsWith(".") ? suffix : "." + suffix);
        return "file:///android_asset/sticker/" + categoryName + "/" + stickerName + ext;
    }
}
