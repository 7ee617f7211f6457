/*
 * Toolbar that hides the built-in title and shows a centered TextView instead. setTitle writes to
 * that view, and init also sets the primary colour as the background.
 */
package com.galrevel.serviceclient.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.galrevel.serviceclient.R;

public class Toolbar extends androidx.appcompat.widget.Toolbar {

    /**
     * Centered title view; it is created in init, so setTitle can use it.
     */
    private TextView tv;

    public Toolbar(Context context) {
        super(context, null);

        init();
    }

    public Toolbar(Context context, AttributeSet attrs) {
        // Uses the app's toolbarStyle attribute as the default style.
        this(context, attrs, com.galrevel.serviceclient.R.attr.toolbarStyle);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // Calls the superclass method to empty the built-in title, because this class's own
        // setTitle writes to the centered view, which does not exist yet.
        super.setTitle("");
        addCenterTitle();
        setBackgroundResource(R.color.colorPrimary);
    }

    /**
     * Center title
     */
    private void addCenterTitle() {
        tv = new TextView(getContext());
        // Fixed default text, shown until setTitle is called.
        tv.setText("\u627e\u5927\u72b6");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setTextColor(getContext().getResources().getColor(R.color.color_white));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(tv, layoutParams);
    }

    /**
     * Redirects every title change to the centered view and leaves the built-in title empty.
     */
    @Override
    public void setTitle(CharSequence title) {
        tv.setText(title);
    }

}
