/*
 * Connects the activity's annotated fields and click handler to its layout. The constructor looks
 * up each required view by id, casts it to the field's type and assigns it. For the three config
 * views and the save button it also keeps the view and sets a debouncing click listener that calls
 * onViewClicked. unbind reverses this by clearing the fields, detaching every listener and
 * dropping the target.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.CircleImageView;

public class AddDepartmentTargetActivity_ViewBinding implements Unbinder {
  private AddDepartmentTargetActivity target;

  private View tvConfig1View;

  private View tvConfig2View;

  private View tvConfig3View;

  private View tvSaveView;

  public AddDepartmentTargetActivity_ViewBinding(AddDepartmentTargetActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddDepartmentTargetActivity_ViewBinding(final AddDepartmentTargetActivity target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // Views that carry both a field and the click handler are looked up once and then cast, so a
    // missing id or a wrong view type fails here.
    view = Utils.findRequiredView(source, R.id.tv_config1, "field 'tvConfig1' and method 'onViewClicked'");
    target.tvConfig1 = Utils.castView(view, R.id.tv_config1, "field 'tvConfig1'", TextView.class);
    tvConfig1View = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap cannot
    // open two dialogs or two save prompts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_config2, "field 'tvConfig2' and method 'onViewClicked'");
    target.tvConfig2 = Utils.castView(view, R.id.tv_config2, "field 'tvConfig2'", TextView.class);
    tvConfig2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_config3, "field 'tvConfig3' and method 'onViewClicked'");
    target.tvConfig3 = Utils.castView(view, R.id.tv_config3, "field 'tvConfig3'", TextView.class);
    tvConfig3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button has no field in the activity; only its view is kept here, so the listener
    // can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDepartmentTargetActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.recyclerView = null;
    target.tvConfig1 = null;
    target.tvConfig2 = null;
    target.tvConfig3 = null;

    // Listeners are removed so the views no longer call back into an activity that has been
    // unbound.
    tvConfig1View.setOnClickListener(null);
    tvConfig1View = null;
    tvConfig2View.setOnClickListener(null);
    tvConfig2View = null;
    tvConfig3View.setOnClickListener(null);
    tvConfig3View = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
