/*
 * Connects AboutActivity to its layout. The constructor finds the version label and update row and
 * stores them in the activity's fields. It also gives the feedback, user protocol, privacy
 * protocol and update log rows click listeners that all forward to the activity's onClick. Each
 * clickable row is kept in a field so unbind can remove its listener; unbind also nulls the
 * activity's fields and may run only once.
 */
package com.galrevel.serviceclient.module.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Each of these four fields holds one clickable row until unbind, which needs the reference to
   * detach its listener.
   */
  private View view2131363518;

  private View view2131363551;

  private View view2131363541;

  private View view2131363549;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, the lookup fails with a message naming
    // the field given here.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.vg_update_check = Utils.findRequiredViewAsType(source, R.id.vg_update_check, "field 'vg_update_check'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.vg_feed_back, "method 'onClick'");
    view2131363518 = view;
    // The debouncing listener ignores a click that follows one it has just handled, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_user_protocol, "method 'onClick'");
    view2131363551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_private_protocol, "method 'onClick'");
    view2131363541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_update_log, "method 'onClick'");
    view2131363549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
    target.vg_update_check = null;

    view2131363518.setOnClickListener(null);
    view2131363518 = null;
    view2131363551.setOnClickListener(null);
    view2131363551 = null;
    view2131363541.setOnClickListener(null);
    view2131363541 = null;
    view2131363549.setOnClickListener(null);
    view2131363549 = null;
  }
}
