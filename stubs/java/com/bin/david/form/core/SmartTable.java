// Stand-in for SmartTable's table view: SmartTable is not served (JitPack only). Shows the rows
// given to setData as text cells, one column per @SmartColumn field (ascending id); fixed columns
// stay put while the others scroll sideways, and the whole table scrolls vertically.
package com.bin.david.form.core;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.data.style.FontStyle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Unlike the library's SmartTable, which is a single View that draws the whole table itself on a
 * Canvas, this stub is a ScrollView filled with rows of TextViews, so it takes none of the
 * library's canvas drawing, zooming or cell-click handling.
 */
public class SmartTable<T> extends ScrollView {
    private static final int CONTENT_TEXT_SP = 13;
    private static final int CONTENT_TEXT_COLOR = 0xFF333333;

    private final TableConfig config = new TableConfig();
    private final LinearLayout root;
    private List<T> data = new ArrayList<>();

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public TableConfig getConfig() {
        return config;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        render();
    }

    private void render() {
        root.removeAllViews();
        if (data.isEmpty()) {
            return;
        }
        Class<?> type = data.get(0).getClass();
        List<Field> columns = columnsOf(type);

        com.bin.david.form.annotation.SmartTable tableAnnotation = type.getAnnotation(com.bin.david.form.annotation.SmartTable.class);
        if (config.showTableTitle && tableAnnotation != null && tableAnnotation.name().length() > 0) {
            TextView title = cell(tableAnnotation.name(), config.tableTitleStyle, config.verticalPadding, 0);
            title.setGravity(Gravity.CENTER);
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Cell texts per column: [x sequence letter], title, then one per row.
        List<List<String>> fixed = new ArrayList<>();
        List<Integer> fixedWidths = new ArrayList<>();
        List<List<String>> scrolling = new ArrayList<>();
        List<Integer> scrollingWidths = new ArrayList<>();
        if (config.showYSequence) {
            List<String> numbers = new ArrayList<>();
            numbers.add("");
            for (int i = 0; i < data.size(); i++) {
                numbers.add(String.valueOf(i + 1));
            }
            fixed.add(numbers);
            fixedWidths.add(0);
        }
        for (Field field : columns) {
            SmartColumn column = field.getAnnotation(SmartColumn.class);
            List<String> texts = new ArrayList<>();
            texts.add(column.name());
            for (T row : data) {
                texts.add(valueOf(field, row));
            }
            (column.fixed() ? fixed : scrolling).add(texts);
            (column.fixed() ? fixedWidths : scrollingWidths).add(column.width());
        }
        LinearLayout body = new LinearLayout(getContext());
        body.setOrientation(LinearLayout.HORIZONTAL);
        body.addView(block(fixed, fixedWidths, config.showYSequence ? -1 : 0));
        HorizontalScrollView sideways = new HorizontalScrollView(getContext());
        sideways.setHorizontalScrollBarEnabled(false);
        sideways.addView(block(scrolling, scrollingWidths, fixed.size() - (config.showYSequence ? 1 : 0)));
        body.addView(sideways, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Rows of cells for these columns. firstLetter is the X-sequence index of the first column, -1
     * when that column is the row-number column (which gets no letter).
     */
    private LinearLayout block(List<List<String>> columns, List<Integer> minWidthsDp, int firstLetter) {
        LinearLayout block = new LinearLayout(getContext());
        block.setOrientation(LinearLayout.VERTICAL);
        if (columns.isEmpty()) {
            return block;
        }
        int[] widths = new int[columns.size()];
        float density = getResources().getDisplayMetrics().density;
        for (int c = 0; c < columns.size(); c++) {
            widths[c] = (int) (minWidthsDp.get(c) * density);
            for (int r = 0; r < columns.get(c).size(); r++) {
                TextView probe = r == 0 ? cell(columns.get(c).get(r), config.columnTitleStyle, 0, 0)
                        : cell(columns.get(c).get(r), config.contentStyle, 0, 0);
                int w = (int) Math.ceil(probe.getPaint().measureText(columns.get(c).get(r))) + probe.getPaddingLeft() + probe.getPaddingRight();
                widths[c] = Math.max(widths[c], w);
            }
        }
        int rows = columns.get(0).size();
        if (config.showXSequence) {
            LinearLayout line = row();
            for (int c = 0; c < columns.size(); c++) {
                int index = firstLetter < 0 ? c - 1 : firstLetter + c;
                line.addView(cell(index < 0 ? "" : letters(index), config.columnTitleStyle, config.columnTitleVerticalPadding, 0),
                        new LinearLayout.LayoutParams(widths[c], ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            block.addView(line);
        }
        for (int r = 0; r < rows; r++) {
            LinearLayout line = row();
            for (int c = 0; c < columns.size(); c++) {
                TextView cell = r == 0
                        ? cell(columns.get(c).get(r), config.columnTitleStyle, config.columnTitleVerticalPadding,
                        config.columnTitleBackground == null ? 0 : config.columnTitleBackground.getBackgroundColor())
                        : cell(columns.get(c).get(r), config.contentStyle, config.verticalPadding, 0);
                line.addView(cell, new LinearLayout.LayoutParams(widths[c], ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            block.addView(line);
        }
        return block;
    }

    private LinearLayout row() {
        LinearLayout line = new LinearLayout(getContext());
        line.setOrientation(LinearLayout.HORIZONTAL);
        return line;
    }

    private TextView cell(String text, FontStyle style, int verticalPadding, int background) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setSingleLine();
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style != null ? style.getTextSize() : CONTENT_TEXT_SP);
        view.setTextColor(style != null ? style.getTextColor() : CONTENT_TEXT_COLOR);
        int side = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(side, verticalPadding, side, verticalPadding);
        if (background != 0) {
            view.setBackgroundColor(background);
        }
        return view;
    }

    private static String letters(int index) {
        String s = "";
        for (int i = index; i >= 0; i = i / 26 - 1) {
            s = (char) ('A' + i % 26) + s;
        }
        return s;
    }

    private static List<Field> columnsOf(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(SmartColumn.class)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        Collections.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field a, Field b) {
                return Integer.compare(a.getAnnotation(SmartColumn.class).id(), b.getAnnotation(SmartColumn.class).id());
            }
        });
        return fields;
    }

    private static String valueOf(Field field, Object row) {
        try {
            Object value = field.get(row);
            return value == null ? "" : String.valueOf(value);
        } catch (IllegalAccessException e) {
            return "";
        }
    }
}
