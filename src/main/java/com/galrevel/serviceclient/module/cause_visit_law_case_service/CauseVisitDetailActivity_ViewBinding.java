/*
 * Wires a CauseVisitDetailActivity to its layout with Butterknife. The constructor looks up each
 * required view by id and stores it in the activity's field. For ten of those views it also
 * attaches a debouncing click listener that forwards to the activity's single onClick(View).
 * unbind() reverses all of this in one pass: it nulls every activity field and detaches the
 * listeners. It can run only once per binding, because a second call finds target already null and
 * throws.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class CauseVisitDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null, which is how a repeated unbind is
   * detected.
   */
  private CauseVisitDetailActivity target;

  /**
   * Each view that carries a click listener is kept in a field like this one, so unbind() can
   * remove the listener from exactly the view it was set on.
   */
  private View view2131363426;

  private View view2131363427;

  private View view2131363229;

  private View view2131363457;

  private View view2131363402;

  private View view2131363230;

  private View view2131363489;

  private View view2131363220;

  private View view2131363197;

  private View view2131363345;

  /**
   * Binds against the activity's window decor view, so the content layout must already be set;
   * otherwise the required-view lookups below fail.
   */
  public CauseVisitDetailActivity_ViewBinding(CauseVisitDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is missing from source or the view is not of
   * the given class. The quoted string names the field in that error.
   */
  public CauseVisitDetailActivity_ViewBinding(final CauseVisitDetailActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: it is found once as a plain View, cast for the field, saved
    // for unbind, and then given its listener.
    View view;
    target.tvResidueTime = Utils.findRequiredViewAsType(source, R.id.tv_residue_time, "field 'tvResidueTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvHit = Utils.findRequiredViewAsType(source, R.id.tv_hit, "field 'tvHit'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'tvNoteTitle'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.llNote = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'llNote'", LinearLayout.class);
    target.tvCaseDesc = Utils.findRequiredViewAsType(source, R.id.tv_case_desc, "field 'tvCaseDesc'", TextView.class);
    target.llCaseDesc = Utils.findRequiredViewAsType(source, R.id.ll_case_desc, "field 'llCaseDesc'", LinearLayout.class);
    target.trackRecyclerView = Utils.findRequiredViewAsType(source, R.id.track_recycler_view, "field 'trackRecyclerView'", RecyclerView.class);
    target.llTrackRecord = Utils.findRequiredViewAsType(source, R.id.ll_track_record, "field 'llTrackRecord'", LinearLayout.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    // Lookup and cast are split here because the same view serves both a field and the click
    // handler, and the raw View is needed for setOnClickListener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_service_info, "field 'tvServiceInfo' and method 'onClick'");
    target.tvServiceInfo = Utils.castView(view, R.id.tv_service_info, "field 'tvServiceInfo'", TextView.class);
    view2131363426 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // first one, so a fast double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same onClick(View); the activity tells the buttons apart by
        // v, the view that was clicked.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_personnel, "field 'tvServicePersonnel' and method 'onClick'");
    target.tvServicePersonnel = Utils.castView(view, R.id.tv_service_personnel, "field 'tvServicePersonnel'", TextView.class);
    view2131363427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler need only the typed lookup and are not remembered by the
    // binding.
    target.infoRecyclerView = Utils.findRequiredViewAsType(source, R.id.info_recycler_view, "field 'infoRecyclerView'", RecyclerView.class);
    target.fileRecyclerView = Utils.findRequiredViewAsType(source, R.id.file_recycler_view, "field 'fileRecyclerView'", RecyclerView.class);
    target.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    target.personnelRecyclerView = Utils.findRequiredViewAsType(source, R.id.personnel_recycler_view, "field 'personnelRecyclerView'", RecyclerView.class);
    target.llPersonnelInfo = Utils.findRequiredViewAsType(source, R.id.ll_personnel_info, "field 'llPersonnelInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_cause, "field 'tvConfirmCause' and method 'onClick'");
    target.tvConfirmCause = Utils.castView(view, R.id.tv_confirm_cause, "field 'tvConfirmCause'", TextView.class);
    view2131363229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_law_case, "field 'tvToLawCase' and method 'onClick'");
    target.tvToLawCase = Utils.castView(view, R.id.tv_to_law_case, "field 'tvToLawCase'", TextView.class);
    view2131363457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onClick'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    view2131363402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_visit_time, "field 'tvConfirmVisitTime' and method 'onClick'");
    target.tvConfirmVisitTime = Utils.castView(view, R.id.tv_confirm_visit_time, "field 'tvConfirmVisitTime'", TextView.class);
    view2131363230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visit_done, "field 'tvVisitDone' and method 'onClick'");
    target.tvVisitDone = Utils.castView(view, R.id.tv_visit_done, "field 'tvVisitDone'", TextView.class);
    view2131363489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_cause, "field 'tvCloseCause' and method 'onClick'");
    target.tvCloseCause = Utils.castView(view, R.id.tv_close_cause, "field 'tvCloseCause'", TextView.class);
    view2131363220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131363197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modification_visit_time, "field 'tvModificationVisitTime' and method 'onClick'");
    target.tvModificationVisitTime = Utils.castView(view, R.id.tv_modification_visit_time, "field 'tvModificationVisitTime'", TextView.class);
    view2131363345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These last lookups come after the clickable views but follow the same rule: if either id is
    // missing, the whole constructor throws.
    target.insuranceRecyclerView = Utils.findRequiredViewAsType(source, R.id.insurance_recycler_view, "field 'insuranceRecyclerView'", RecyclerView.class);
    target.llInsurance = Utils.findRequiredViewAsType(source, R.id.ll_insurance, "field 'llInsurance'", LinearLayout.class);
  }

  /**
   * Must be called at most once, after which the activity's bound fields are all null.
   */
  @Override
  public void unbind() {
    CauseVisitDetailActivity target = this.target;
    // The first call nulls target, so a second call throws here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; this is what makes the guard above fire on any later call.
    this.target = null;

    // Nulling the activity's view fields lets the views be collected while the activity object
    // lives on; activity code that reads these fields after unbind gets null.
    target.tvResidueTime = null;
    target.tvStatus = null;
    target.tvHit = null;
    target.llInfo = null;
    target.tvNoteTitle = null;
    target.tvNote = null;
    target.llNote = null;
    target.tvCaseDesc = null;
    target.llCaseDesc = null;
    target.trackRecyclerView = null;
    target.llTrackRecord = null;
    target.llButton = null;
    target.tvServiceInfo = null;
    target.tvServicePersonnel = null;
    target.infoRecyclerView = null;
    target.fileRecyclerView = null;
    target.llFile = null;
    target.personnelRecyclerView = null;
    target.llPersonnelInfo = null;
    target.tvConfirmCause = null;
    target.tvToLawCase = null;
    target.tvReset = null;
    target.tvConfirmVisitTime = null;
    target.tvVisitDone = null;
    target.tvCloseCause = null;
    target.tvCancel = null;
    target.tvModificationVisitTime = null;
    target.insuranceRecyclerView = null;
    target.llInsurance = null;

    // Each listener is detached before its reference is dropped, so the views no longer hold
    // anonymous listeners that capture target.
    view2131363426.setOnClickListener(null);
    view2131363426 = null;
    view2131363427.setOnClickListener(null);
    view2131363427 = null;
    view2131363229.setOnClickListener(null);
    view2131363229 = null;
    view2131363457.setOnClickListener(null);
    view2131363457 = null;
    view2131363402.setOnClickListener(null);
    view2131363402 = null;
    view2131363230.setOnClickListener(null);
    view2131363230 = null;
    view2131363489.setOnClickListener(null);
    view2131363489 = null;
    view2131363220.setOnClickListener(null);
    view2131363220 = null;
    view2131363197.setOnClickListener(null);
    view2131363197 = null;
    view2131363345.setOnClickListener(null);
    view2131363345 = null;
  }
}
