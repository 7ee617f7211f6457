/*
 * Binds GroupSalerListActivity's recyclerView and btnCommit to the views with ids recycler_view
 * and btn_commit. By default it looks them up in the window's decor view, and it clears both on
 * unbind.
 */
package com.galrevel.serviceclient.module.group;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class GroupSalerListActivity_ViewBinding implements Unbinder {
    private GroupSalerListActivity target;

    public GroupSalerListActivity_ViewBinding(GroupSalerListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupSalerListActivity_ViewBinding(GroupSalerListActivity target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or a different view class fails at
        // bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    }

    @Override
    public void unbind() {
        GroupSalerListActivity target = this.target;
        // unbind works once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.btnCommit = null;
    }
}
