// Stand-in for material-dialogs 0.9.x MaterialDialog: the served 0.9.6.0 is built on the old support
// library and does not compile against androidx. A Dialog listing the builder's items as clickable
// rows; a tap reports the row to the ListCallback and closes the dialog.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class MaterialDialog extends Dialog {

    protected MaterialDialog(final Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (8 * density);
        list.setPadding(0, padding, 0, padding);
        for (int i = 0; i < builder.items.size(); i++) {
            final int position = i;
            final CharSequence text = builder.items.get(i);
            TextView row = new TextView(context);
            row.setText(text);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (builder.contentColorSet) {
                row.setTextColor(builder.contentColor);
            }
            row.setPadding((int) (24 * density), (int) (12 * density), (int) (24 * density), (int) (12 * density));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tap dismisses the dialog before the callback runs. The library ties
                    // dismissal to Builder.autoDismiss, which is on by default, and this stub has
                    // no such switch.
                    dismiss();
                    if (builder.listCallback != null) {
                        builder.listCallback.onSelection(MaterialDialog.this, v, position, text);
                    }
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContentView(scroll);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public static class Builder {
        protected final Context context;
        private final List<CharSequence> items = new ArrayList<>();
        private ListCallback listCallback;
        private int contentColor;
        private boolean contentColorSet;

        public Builder(Context context) {
            this.context = context;
        }

        /** Text colour of the items. */
        public Builder contentColor(int color) {
            contentColor = color;
            contentColorSet = true;
            return this;
        }

        /** Each element is shown by its toString(). */
        public Builder items(Collection collection) {
            items.clear();
            for (Object item : collection) {
                items.add(String.valueOf(item));
            }
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items.clear();
            this.items.addAll(Arrays.asList(items));
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            listCallback = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
