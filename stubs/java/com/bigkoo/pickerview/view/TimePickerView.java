// Stand-in for Android-PickerView 4.x TimePickerView: the library is not served. A Dialog with a
// title bar ("取消" / title / "确定") and one NumberPicker per shown column (tags "year", "month",
// "day", "hour", "minute", "second"); "确定" reports the chosen date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {
    private static final String[] TAGS = {"year", "month", "day", "hour", "minute", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions options;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private Dialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        start = options.startDate != null ? (Calendar) options.startDate.clone() : dateOf(1900, 0, 1, 0, 0, 0);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : dateOf(2100, 11, 31, 23, 59, 59);
    }

    private static Calendar dateOf(int y, int m, int d, int h, int min, int s) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d, h, min, s);
        return c;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    private Dialog createDialog() {
        Context context = options.context;
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, options.cancelText, options.cancelColor, options.subCalSize);
        TextView title = text(context, options.titleText, options.titleColor, options.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(context, options.submitText, options.submitColor, options.subCalSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER_HORIZONTAL);
        Calendar initial = clamp(options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance());
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges(selected());
            }
        };
        for (int i = 0; i < 6; i++) {
            NumberPicker p = new NumberPicker(context);
            p.setTag(TAGS[i]);
            p.setOnValueChangedListener(onChange);
            // Column text size is set only on API 29 and above, where NumberPicker.setTextSize
            // exists, so contentTextSize is ignored on older devices, unlike Android-PickerView,
            // whose own wheels take it on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                        context.getResources().getDisplayMetrics()));
            }
            pickers[i] = p;
            // A null type shows every column, and the stub's PickerOptions also defaults to all
            // six, whereas Android-PickerView's default shows only year, month and day.
            boolean shown = options.type == null || (i < options.type.length && options.type[i]);
            p.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheels.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        updateRanges(initial);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = clamp(selected());
                dialog.dismiss();
                if (options.timeSelectListener != null) {
                    options.timeSelectListener.onTimeSelect(chosen.getTime(), v);
                }
            }
        });

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Both modes are a Dialog here and isDialog only picks centre or bottom placement;
            // Android-PickerView without isDialog adds its panel to the activity's decor view
            // instead of opening a Dialog.
            window.setGravity(options.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        }
        return d;
    }

    private static TextView text(Context context, String s, int color, int sizeSp) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    /** The date the columns show; the month column counts from 1. */
    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        int year = pickers[0].getValue();
        int month = pickers[1].getValue() - 1;
        c.set(year, month, 1);
        int day = Math.min(pickers[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(year, month, day, pickers[3].getValue(), pickers[4].getValue(), pickers[5].getValue());
        return c;
    }

    private Calendar clamp(Calendar c) {
        if (c.before(start)) {
            return (Calendar) start.clone();
        }
        if (c.after(end)) {
            return (Calendar) end.clone();
        }
        return c;
    }

    /** Limits month and day to the range and the month's length, then shows date c. */
    private void updateRanges(Calendar c) {
        int year = c.get(Calendar.YEAR);
        boolean startYear = year == start.get(Calendar.YEAR);
        boolean endYear = year == end.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        setRange(pickers[0], start.get(Calendar.YEAR), end.get(Calendar.YEAR), year);
        int minMonth = startYear ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = endYear ? end.get(Calendar.MONTH) + 1 : 12;
        setRange(pickers[1], minMonth, maxMonth, month + 1);
        month = pickers[1].getValue() - 1;
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month, 1);
        int minDay = startYear && month == start.get(Calendar.MONTH) ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = endYear && month == end.get(Calendar.MONTH) ? end.get(Calendar.DAY_OF_MONTH)
                : first.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(pickers[2], minDay, maxDay, c.get(Calendar.DAY_OF_MONTH));
        setRange(pickers[3], 0, 23, c.get(FIELDS[3]));
        setRange(pickers[4], 0, 59, c.get(FIELDS[4]));
        setRange(pickers[5], 0, 59, c.get(FIELDS[5]));
    }

    private static void setRange(NumberPicker p, int min, int max, int value) {
        // Bounds are widened first so the old value never falls outside them while they change.
        p.setMinValue(Math.min(min, p.getMinValue()));
        p.setMaxValue(Math.max(max, p.getMaxValue()));
        p.setValue(Math.max(min, Math.min(max, value)));
        p.setMinValue(min);
        p.setMaxValue(max);
    }
}
