// Stand-in for Android-PickerView 4.x OnTimeSelectListener: the library is not served.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** Called when the picker's confirm button is pressed; v is that button. */
    void onTimeSelect(Date date, View v);
}
