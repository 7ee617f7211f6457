// Stand-in for the hand-signature module's pen settings window (an unpublished local module): a
// popup with one button per pen width (labelled with the width); a tap reports the width's index.
package android.king.signature.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.king.signature.config.PenConfig;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class PaintSettingWindow1 extends PopupWindow {
    /** Pen widths in px; PenConfig.PAINT_SIZE_LEVEL indexes this. */
    public static final int[] PEN_SIZES = {5, 10, 15, 20, 25};

    private final Context context;
    private final LinearLayout content;
    private OnSettingListener settingListener;

    public PaintSettingWindow1(Context context) {
        super(context);
        this.context = context;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < PEN_SIZES.length; i++) {
            final int level = i;
            TextView size = new TextView(context);
            size.setText(String.valueOf(PEN_SIZES[i]));
            size.setGravity(Gravity.CENTER);
            size.setPadding(pad * 2, pad, pad * 2, pad);
            size.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PenConfig.PAINT_SIZE_LEVEL = level;
                    PenConfig.savePaintTextLevel(PaintSettingWindow1.this.context, level);
                    if (settingListener != null) {
                        settingListener.onSizeSetting(level);
                    }
                    dismiss();
                }
            });
            content.addView(size);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setSettingListener(OnSettingListener listener) {
        this.settingListener = listener;
    }

    /** Prepares the window to open at the top right: sizes aligned right, the current one marked. */
    public void popAtTopRight() {
        content.setGravity(Gravity.END);
        for (int i = 0; i < content.getChildCount(); i++) {
            ((TextView) content.getChildAt(i)).setTextColor(i == PenConfig.PAINT_SIZE_LEVEL ? PenConfig.THEME_COLOR : Color.DKGRAY);
        }
    }

    public interface OnSettingListener {
        /** level: index into PEN_SIZES. */
        void onSizeSetting(int level);
    }
}
