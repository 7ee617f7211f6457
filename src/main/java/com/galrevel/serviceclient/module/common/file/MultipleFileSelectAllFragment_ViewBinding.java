/*
 * Looks up the fragment's RecyclerView by id in the given root view and stores it in the
 * fragment's field, throwing if the view is missing or of another type; unbind clears the field
 * again.
 */
package com.galrevel.serviceclient.module.common.file;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class MultipleFileSelectAllFragment_ViewBinding implements Unbinder {
    private MultipleFileSelectAllFragment target;

    public MultipleFileSelectAllFragment_ViewBinding(MultipleFileSelectAllFragment target, View source) {
        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MultipleFileSelectAllFragment target = this.target;
        // The target is cleared first, so a second unbind throws instead of touching the fragment
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;

    }
}
