// Stand-in for the hand-signature module's PenConfig (an unpublished local module): current pen
// settings, remembered in SharedPreferences.
package android.king.signature.config;

import android.content.Context;
import android.graphics.Color;

public class PenConfig {
    private static final String PREFS = "sign_pen_config";
    private static final String KEY_COLOR = "paint_color";
    private static final String KEY_SIZE_LEVEL = "paint_size_level";

    /** Pen colour of new strokes. */
    public static int PAINT_COLOR = Color.BLACK;
    /** Index into PaintSettingWindow1.PEN_SIZES of the pen width. */
    public static int PAINT_SIZE_LEVEL = 2;
    /** Colour of enabled tool icons. */
    public static int THEME_COLOR = Color.parseColor("#0C53AB");

    public static int getPaintColor(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_COLOR, PAINT_COLOR);
    }

    public static int getPaintTextLevel(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_SIZE_LEVEL, PAINT_SIZE_LEVEL);
    }

    public static void savePaintTextLevel(Context context, int level) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_SIZE_LEVEL, level).apply();
    }
}
