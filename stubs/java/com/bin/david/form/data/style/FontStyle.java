// Stand-in for SmartTable's FontStyle: SmartTable is not served (JitPack only).
package com.bin.david.form.data.style;

import android.content.Context;

public class FontStyle {
    private final int textSizeSp;
    private final int textColor;

    public FontStyle(Context context, int textSizeSp, int textColor) {
        this.textSizeSp = textSizeSp;
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSizeSp;
    }

    public int getTextColor() {
        return textColor;
    }
}
