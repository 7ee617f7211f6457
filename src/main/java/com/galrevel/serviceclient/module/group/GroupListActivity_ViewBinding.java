/*
 * Binds GroupListActivity's recycler view and search row and sends search-row clicks to
 * onViewClicked. unbind later clears both, so the activity keeps no view references.
 */
package com.galrevel.serviceclient.module.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class GroupListActivity_ViewBinding implements Unbinder {
  private GroupListActivity target;

  private View view7f0a06d7;

  public GroupListActivity_ViewBinding(GroupListActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public GroupListActivity_ViewBinding(final GroupListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vg_search, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener later.
    view7f0a06d7 = view;
    // Debounced: further taps are ignored until the main thread has finished handling the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupListActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view7f0a06d7.setOnClickListener(null);
    view7f0a06d7 = null;
  }
}
