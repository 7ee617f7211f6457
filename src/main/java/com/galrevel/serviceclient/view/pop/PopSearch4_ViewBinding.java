/*
 * Binds a PopSearch4 to the views inside a given root view. The constructor looks up each required
 * view by id, casts it and stores it in the target's fields, then routes clicks from seventeen
 * views to the target's single onViewClicked(View) handler. The view fields of this class keep
 * those clickable views so that unbind() can detach their listeners later. unbind() clears the
 * target's fields and every listener, and it may run only once per binding, because the target
 * reference it checks is nulled on the first call.
 */
package com.galrevel.serviceclient.view.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class PopSearch4_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value here is how a second unbind() call
   * is detected.
   */
  private PopSearch4 target;

  /**
   * Each of these view fields holds one clickable view found in the constructor. It exists only so
   * that unbind() can remove that view's click listener, and it is not read anywhere else.
   */
  private View view2131231032;

  private View view2131230918;

  private View view2131231050;

  private View view2131231009;

  private View view2131231006;

  private View view2131230969;

  private View view2131230971;

  private View view2131230973;

  private View view2131230975;

  private View view2131230977;

  private View view2131230979;

  private View view2131230981;

  private View view2131230983;

  private View view2131230985;

  private View view2131230987;

  private View view2131231150;

  private View view2131231154;

  /**
   * Runs the lookups in a fixed order against source, which is the root view that contains the
   * popup's layout. The first id that cannot be found, or that has the wrong view type, makes the
   * Butter Knife Utils call throw and ends binding at that point, leaving the target's later
   * fields unset.
   */
  public PopSearch4_ViewBinding(final PopSearch4 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The quoted description is used
    // only in that error message, so it names both the field and the handler that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    view2131231032 = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives while an earlier click
    // is still being handled. A rapid double tap therefore reaches onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same handler, so the target has to tell the views
        // apart by the View argument, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_district, "field 'tvDistrict' and method 'onViewClicked'");
    target.tvDistrict = Utils.castView(view, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    view2131231050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view2131231009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_department1, "field 'tvDepartment1' and method 'onViewClicked'");
    target.tvDepartment1 = Utils.castView(view, R.id.tv_department1, "field 'tvDepartment1'", TextView.class);
    view2131230969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The department rows pair a clickable TextView with a LinearLayout that has no listener. Each
    // layout is fetched and typed in one step, because no view field is needed to detach anything
    // from it later.
    target.llDepartment1 = Utils.findRequiredViewAsType(source, R.id.ll_department1, "field 'llDepartment1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_department2, "field 'tvDepartment2' and method 'onViewClicked'");
    target.tvDepartment2 = Utils.castView(view, R.id.tv_department2, "field 'tvDepartment2'", TextView.class);
    view2131230971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDepartment2 = Utils.findRequiredViewAsType(source, R.id.ll_department2, "field 'llDepartment2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_department3, "field 'tvDepartment3' and method 'onViewClicked'");
    target.tvDepartment3 = Utils.castView(view, R.id.tv_department3, "field 'tvDepartment3'", TextView.class);
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDepartment3 = Utils.findRequiredViewAsType(source, R.id.ll_department3, "field 'llDepartment3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_department4, "field 'tvDepartment4' and method 'onViewClicked'");
    target.tvDepartment4 = Utils.castView(view, R.id.tv_department4, "field 'tvDepartment4'", TextView.class);
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDepartment4 = Utils.findRequiredViewAsType(source, R.id.ll_department4, "field 'llDepartment4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_department5, "field 'tvDepartment5' and method 'onViewClicked'");
    target.tvDepartment5 = Utils.castView(view, R.id.tv_department5, "field 'tvDepartment5'", TextView.class);
    view2131230977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDepartment5 = Utils.findRequiredViewAsType(source, R.id.ll_department5, "field 'llDepartment5'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_department6, "field 'tvDepartment6' and method 'onViewClicked'");
    target.tvDepartment6 = Utils.castView(view, R.id.tv_department6, "field 'tvDepartment6'", TextView.class);
    view2131230979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDepartment6 = Utils.findRequiredViewAsType(source, R.id.ll_department6, "field 'llDepartment6'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_department7, "field 'tvDepartment7' and method 'onViewClicked'");
    target.tvDepartment7 = Utils.castView(view, R.id.tv_department7, "field 'tvDepartment7'", TextView.class);
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDepartment7 = Utils.findRequiredViewAsType(source, R.id.ll_department7, "field 'llDepartment7'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_department8, "field 'tvDepartment8' and method 'onViewClicked'");
    target.tvDepartment8 = Utils.castView(view, R.id.tv_department8, "field 'tvDepartment8'", TextView.class);
    view2131230983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDepartment8 = Utils.findRequiredViewAsType(source, R.id.ll_department8, "field 'llDepartment8'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_department9, "field 'tvDepartment9' and method 'onViewClicked'");
    target.tvDepartment9 = Utils.castView(view, R.id.tv_department9, "field 'tvDepartment9'", TextView.class);
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDepartment9 = Utils.findRequiredViewAsType(source, R.id.ll_department9, "field 'llDepartment9'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_department10, "field 'tvDepartment10' and method 'onViewClicked'");
    target.tvDepartment10 = Utils.castView(view, R.id.tv_department10, "field 'tvDepartment10'", TextView.class);
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDepartment10 = Utils.findRequiredViewAsType(source, R.id.ll_department10, "field 'llDepartment10'", LinearLayout.class);
    // ll_department is bound as a plain field with no click handling, after all ten numbered rows
    // have been bound.
    target.llDepartment = Utils.findRequiredViewAsType(source, R.id.ll_department, "field 'llDepartment'", LinearLayout.class);
    // tv_reset and tv_done are not stored on the target, because the description names only the
    // method. Only the view fields of this class keep a reference to them, for unbind().
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onViewClicked'");
    view2131231154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor in two passes. The first pass clears the target's view fields, and the
   * second removes the click listeners and drops this class's own references.
   */
  @Override
  public void unbind() {
    PopSearch4 target = this.target;
    // A second unbind() call finds target already null and fails here instead of calling
    // setOnClickListener on view fields that the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any field is cleared, so a repeated call is rejected even if clearing the
    // fields below throws partway through.
    this.target = null;

    // Clearing these fields lets the views be collected while the PopSearch4 object stays alive.
    // After this point the target must not touch them, because any access would throw a
    // NullPointerException.
    target.tvProvince = null;
    target.tvCity = null;
    target.tvDistrict = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDepartment1 = null;
    target.llDepartment1 = null;
    target.tvDepartment2 = null;
    target.llDepartment2 = null;
    target.tvDepartment3 = null;
    target.llDepartment3 = null;
    target.tvDepartment4 = null;
    target.llDepartment4 = null;
    target.tvDepartment5 = null;
    target.llDepartment5 = null;
    target.tvDepartment6 = null;
    target.llDepartment6 = null;
    target.tvDepartment7 = null;
    target.llDepartment7 = null;
    target.tvDepartment8 = null;
    target.llDepartment8 = null;
    target.tvDepartment9 = null;
    target.llDepartment9 = null;
    target.tvDepartment10 = null;
    target.llDepartment10 = null;
    target.llDepartment = null;

    // Each anonymous listener captures target. Removing the listeners stops the views from keeping
    // the PopSearch4 reachable, and it stops clicks from reaching a target whose fields are now
    // null.
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131231050.setOnClickListener(null);
    view2131231050 = null;
    view2131231009.setOnClickListener(null);
    view2131231009 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
    view2131230969.setOnClickListener(null);
    view2131230969 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131230983.setOnClickListener(null);
    view2131230983 = null;
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    // Reset and done are detached the same way as the bound text views, even though the target
    // never held them.
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131231154.setOnClickListener(null);
    view2131231154 = null;
  }
}
