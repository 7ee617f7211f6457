/*
 * Connects InputToLawCaseInfoActivity's annotated fields and its onClick method to the views in
 * its layout. The constructor looks up each id under source, casts it to the field's type and
 * stores it on target. For the seven clickable ids it also installs a listener that forwards to
 * target.onClick, and keeps the view so unbind can remove that listener. unbind nulls the fields
 * and detaches the listeners, and a second call throws because target is already null.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class InputToLawCaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a repeated unbind is detected.
   */
  private InputToLawCaseInfoActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners after the target's fields
   * have been cleared.
   */
  private View rl1ClickView;

  private View rl2ClickView;

  private View rl3ClickView;

  private View tvBack1ClickView;

  private View tvBackClickView;

  private View tvNextClickView;

  private View tvPostClickView;

  /**
   * The window's decor view is used as the search root, so ids are found anywhere in the
   * activity's window.
   */
  public InputToLawCaseInfoActivity_ViewBinding(InputToLawCaseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputToLawCaseInfoActivity_ViewBinding(final InputToLawCaseInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is missing or the view is
    // of the wrong type.
    view = Utils.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'onClick'");
    target.rl1 = Utils.castView(view, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    rl1ClickView = view;
    // DebouncingOnClickListener drops clicks that come right after one it has just handled. For
    // example, a quick double tap on tv_next calls onClick once and does not move position forward
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'onClick'");
    target.rl2 = Utils.castView(view, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    rl2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl3, "field 'rl3' and method 'onClick'");
    target.rl3 = Utils.castView(view, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    rl3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layoutView and llButton have no click handler, so they are only looked up by type and not
    // kept for unbind.
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back1, "field 'tvBack1' and method 'onClick'");
    target.tvBack1 = Utils.castView(view, R.id.tv_back1, "field 'tvBack1'", TextView.class);
    tvBack1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onClick'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    tvPostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InputToLawCaseInfoActivity target = this.target;
    // A second unbind fails here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's view fields are cleared so the activity no longer references views from this
    // layout.
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.layoutView = null;
    target.tvBack1 = null;
    target.tvBack = null;
    target.tvNext = null;
    target.tvPost = null;
    target.llButton = null;

    // Listeners are removed through the stored views, because the target's fields were nulled just
    // above.
    rl1ClickView.setOnClickListener(null);
    rl1ClickView = null;
    rl2ClickView.setOnClickListener(null);
    rl2ClickView = null;
    rl3ClickView.setOnClickListener(null);
    rl3ClickView = null;
    tvBack1ClickView.setOnClickListener(null);
    tvBack1ClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
    tvPostClickView.setOnClickListener(null);
    tvPostClickView = null;
  }
}
