/*
 * Static factories that build dialog content in code with shared colours and dp sizes. card or
 * sheet makes the root, title and message add texts through text, and buttons appends a divider
 * and an equal-width button row, then hands back the buttons so the caller can attach click
 * handlers. Nothing is kept between calls.
 */
package com.galrevel.serviceclient.view.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views shared by the pop dialogs, built in code: a centred white card, a bottom sheet, title and
 * message texts, and a row of buttons.
 */
final class DialogViews {

    static final int COLOR_TITLE = 0xFF222222;
    static final int COLOR_TEXT = 0xFF666666;
    static final int COLOR_CANCEL = 0xFF999999;
    static final int COLOR_CONFIRM = 0xFFFD7B0B;
    static final int COLOR_DIVIDER = 0xFFE8E8E8;

    private DialogViews() {
    }

    /**
     * Converts dp to pixels and truncates, e.g. 15 dp at density 3 gives 45 px.
     */
    static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Centred card, 80% of the screen width; its layout params give the dialog window size.
     */
    static LinearLayout card(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 10));
        root.setBackground(background);
        // Four fifths of the screen width in whole pixels, e.g. 1080 gives 864.
        int width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        root.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /**
     * Full-width sheet for the bottom dialogs.
     */
    static LinearLayout sheet(Context context) {
        // Unlike card, the sheet has square corners and a plain white background.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    static TextView title(Context context, CharSequence text) {
        TextView tv = text(context, text, 17, COLOR_TITLE);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setGravity(Gravity.CENTER);
        int p = dp(context, 15);
        // No bottom padding, so the view below the title sets the gap.
        tv.setPadding(p, dp(context, 20), p, 0);
        return tv;
    }

    static TextView message(Context context, CharSequence text) {
        TextView tv = text(context, text, 15, COLOR_TEXT);
        tv.setGravity(Gravity.CENTER);
        int p = dp(context, 20);
        tv.setPadding(p, p, p, p);
        return tv;
    }

    static TextView text(Context context, CharSequence text, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        return tv;
    }

    static View divider(Context context, boolean vertical) {
        View line = new View(context);
        line.setBackgroundColor(COLOR_DIVIDER);
        // At least one pixel: below density 2, half a dp truncates to 0, e.g. 0.375 at density
        // 0.75.
        int one = Math.max(1, dp(context, 0.5f));
        line.setLayoutParams(vertical
                ? new LinearLayout.LayoutParams(one, ViewGroup.LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, one));
        return line;
    }

    /**
     * Adds a divider and a row of equal buttons to root; returns the buttons in the given order.
     */
    static TextView[] buttons(Context context, LinearLayout root, String[] texts, int[] colors) {
        root.addView(divider(context, false));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView[] buttons = new TextView[texts.length];
        for (int i = 0; i < texts.length; i++) {
            if (i > 0) {
                row.addView(divider(context, true));
            }
            TextView button = text(context, texts[i], 16, colors[i]);
            button.setGravity(Gravity.CENTER);
            // Zero width with weight 1 splits the row's free width equally among the buttons.
            row.addView(button, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
            buttons[i] = button;
        }
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return buttons;
    }
}
