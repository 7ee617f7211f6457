/*
 * Finds the fl_layout FrameLayout that ServiceAddActivity adds its form fragments into and stores
 * it in the activity's field; the one-argument constructor searches the window's decor view.
 * unbind clears the field and can run only once; a second call throws IllegalStateException.
 */
package com.galrevel.serviceclient.module.service.add;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class ServiceAddActivity_ViewBinding implements Unbinder {
    private ServiceAddActivity target;

    public ServiceAddActivity_ViewBinding(ServiceAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ServiceAddActivity_ViewBinding(ServiceAddActivity target, View source) {
        this.target = target;

        target.fl_layout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'fl_layout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ServiceAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_layout = null;
    }
}
