package com.galrevel.serviceclient.view.custom_time_picker;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * Date-time picker builder of the project, with the PickerView builder API (title, colours, text
 * sizes, range, initial date, shown columns). The picker opens as a panel at the bottom of the
 * screen.
 */
public class CustomTimePickerBuilder extends TimePickerBuilder {

    public CustomTimePickerBuilder(Context context, OnTimeSelectListener listener) {
        super(context, listener);
        isDialog(false);
    }
}
