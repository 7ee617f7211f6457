/*
 * Attaches and detaches the schedule day list fragment's RecyclerView. The constructor looks it up
 * under the given root view and stores it in the fragment's field, and unbind clears that field.
 * unbind works once; a second call throws.
 */
package com.galrevel.serviceclient.module.sell.home_page.schedule;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galrevel.serviceclient.R;

/**
 * Binds ScheduleDayListFragment's views (ButterKnife binding kept as source,
 * like the other *_ViewBinding classes). Every lookup is required.
 */
public class ScheduleDayListFragment_ViewBinding implements Unbinder {
  private ScheduleDayListFragment target;

  public ScheduleDayListFragment_ViewBinding(final ScheduleDayListFragment target, View source) {
    this.target = target;

    // Throws if recycler_view is missing or not a RecyclerView; the quoted text names the field in
    // that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScheduleDayListFragment target = this.target;
    // target is cleared before the field is nulled, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
