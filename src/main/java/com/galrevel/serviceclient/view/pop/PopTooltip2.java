package com.galrevel.serviceclient.view.pop;

import android.widget.LinearLayout;

/**
 * Read-only notice with a title: arguments "title" and "content", closed with 知道了.
 */
public class PopTooltip2 extends PopTooltip {

    public PopTooltip2() {
    }

    @Override
    protected Object getLayout() {
        LinearLayout root = (LinearLayout) super.getLayout();
        root.addView(DialogViews.title(getActivity(), this.<String>getBundle("title", "")), 0);
        return root;
    }
}
