/*
 * Base LinearLayout for form row widgets that keeps the constructor's Context in mContext for
 * subclasses.
 */
package com.galrevel.serviceclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BaseItem extends LinearLayout {
    protected Context mContext;

    public BaseItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

}
