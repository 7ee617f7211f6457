/*
 * Holds a sticker message's set name and file name, and turns them to and from a two-key JSON
 * object through parseData and packData. The getters split the file name at its last dot into base
 * name and extension for callers.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

/**
 * 贴图表情消息：贴图集合名 catalog 与贴图文件名 chartlet（含扩展名）。
 */
public class StickerAttachment extends CustomAttachment {
    private static final String KEY_CATALOG = "catalog";
    private static final String KEY_CHARTLET = "chartlet";

    private String catalog;
    private String chartlet;

    public StickerAttachment() {
        super(CustomAttachParser.TYPE_STICKER);
    }

    public StickerAttachment(String catalog, String chartlet) {
        // this() runs first, so the sticker type is set before the two fields are filled.
        this();
        this.catalog = catalog;
        this.chartlet = chartlet;
    }

    @Override
    protected void parseData(JSONObject data) {
        catalog = data.getString(KEY_CATALOG);
        chartlet = data.getString(KEY_CHARTLET);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_CATALOG, catalog);
        data.put(KEY_CHARTLET, chartlet);
        return data;
    }

    public String getCatalog() {
        return catalog;
    }

    /**
     * The sticker's name without its extension, e.g. "ajmd001" for "ajmd001.png".
     */
    public String getChartlet() {
        if (chartlet == null) {
            return null;
        }
        int dot = chartlet.lastIndexOf('.');
        // dot > 0 keeps a name that starts with its only dot, such as ".png", whole rather than
        // returning an empty base; for "a.b.png" the base is "a.b".
        return dot > 0 ? chartlet.substring(0, dot) : chartlet;
    }

    /**
     * The extension of the sticker file, "png" when the name carries none.
     */
    public String getSuffix() {
        if (chartlet == null) {
            return null;
        }
        int dot = chartlet.lastIndexOf('.');
        // The dot must also not be the last character: "ajmd001." has nothing after it, so it
        // falls back to "png", as "ajmd001" does.
        return dot > 0 && dot < chartlet.length() - 1 ? chartlet.substring(dot + 1) : "png";
    }
}
