/*
 * Attaches and detaches the visit record track list fragment's RecyclerView. The constructor finds
 * it under the given root and assigns the fragment's field, and unbind nulls it again. Only the
 * first unbind succeeds; a repeat throws IllegalStateException.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galrevel.serviceclient.R;

/**
 * Binds VisitRecordTrackListFragment's views (ButterKnife binding kept as source,
 * like the other *_ViewBinding classes). Every lookup is required.
 */
public class VisitRecordTrackListFragment_ViewBinding implements Unbinder {
  private VisitRecordTrackListFragment target;

  public VisitRecordTrackListFragment_ViewBinding(final VisitRecordTrackListFragment target, View source) {
    this.target = target;

    // The lookup throws when the id is absent or the view is not a RecyclerView, naming
    // recyclerView in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VisitRecordTrackListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first is what makes the null check above catch a second unbind.
    this.target = null;

    target.recyclerView = null;
  }
}
