/*
 * Wires LawCaseDetailActivity's views and clicks. The constructor looks up each id in the source
 * view, assigns it to the activity's field, and on the seven clickable views attaches a debouncing
 * listener that forwards to target.onClick. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may run only once.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class LawCaseDetailActivity_ViewBinding implements Unbinder {
  private LawCaseDetailActivity target;

  /**
   * These click views are kept so that unbind can detach their listeners.
   */
  private View serviceInfoClickView;

  private View servicePhaseClickView;

  private View lawCaseStopClickView;

  private View trackRecordClickView;

  private View rl1ClickView;

  private View rl2ClickView;

  private View editClickView;

  public LawCaseDetailActivity_ViewBinding(LawCaseDetailActivity target) {
    // The window's decor view is the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public LawCaseDetailActivity_ViewBinding(final LawCaseDetailActivity target, View source) {
    this.target = target;

    // Scratch holder, reused for each view that needs both a field and a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLevelDesc = Utils.findRequiredViewAsType(source, R.id.tv_level_desc, "field 'tvLevelDesc'", TextView.class);
    // findRequiredView fails with this description in its message when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_service_info, "field 'tvServiceInfo' and method 'onClick'");
    // castView checks that the found view is a TextView before it is stored in the field.
    target.tvServiceInfo = Utils.castView(view, R.id.tv_service_info, "field 'tvServiceInfo'", TextView.class);
    serviceInfoClickView = view;
    // The debouncing listener ignores repeat clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_phase, "field 'tvServicePhase' and method 'onClick'");
    target.tvServicePhase = Utils.castView(view, R.id.tv_service_phase, "field 'tvServicePhase'", TextView.class);
    servicePhaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phaseRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.phase_recycler_view1, "field 'phaseRecyclerView1'", RecyclerView.class);
    target.llPhase = Utils.findRequiredViewAsType(source, R.id.ll_phase, "field 'llPhase'", LinearLayout.class);
    target.infoRecyclerView = Utils.findRequiredViewAsType(source, R.id.info_recycler_view, "field 'infoRecyclerView'", RecyclerView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_law_case_stop, "field 'tvLawCaseStop' and method 'onClick'");
    target.tvLawCaseStop = Utils.castView(view, R.id.tv_law_case_stop, "field 'tvLawCaseStop'", TextView.class);
    lawCaseStopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_track_record, "field 'tvTrackRecord' and method 'onClick'");
    target.tvTrackRecord = Utils.castView(view, R.id.tv_track_record, "field 'tvTrackRecord'", TextView.class);
    trackRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'rl1' and method 'onClick'");
    target.rl1 = Utils.castView(view, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    rl1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'rl2' and method 'onClick'");
    target.rl2 = Utils.castView(view, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    rl2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phaseRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.phase_recycler_view2, "field 'phaseRecyclerView2'", RecyclerView.class);
    target.phaseLl1 = Utils.findRequiredViewAsType(source, R.id.phase_ll1, "field 'phaseLl1'", LinearLayout.class);
    target.phaseLl2 = Utils.findRequiredViewAsType(source, R.id.phase_ll2, "field 'phaseLl2'", LinearLayout.class);
    target.insuranceRecyclerView = Utils.findRequiredViewAsType(source, R.id.insurance_recycler_view, "field 'insuranceRecyclerView'", RecyclerView.class);
    target.llInsurance = Utils.findRequiredViewAsType(source, R.id.ll_insurance, "field 'llInsurance'", LinearLayout.class);
    // iv_edit gets a listener but no field, so it is the only click view with no target
    // assignment.
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
    editClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then nulled, so a second unbind throws "Bindings already
    // cleared."
    LawCaseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, the activity's bound fields are null.
    target.tvTitle = null;
    target.tvLevelDesc = null;
    target.tvServiceInfo = null;
    target.tvServicePhase = null;
    target.phaseRecyclerView1 = null;
    target.llPhase = null;
    target.infoRecyclerView = null;
    target.llInfo = null;
    target.tvLawCaseStop = null;
    target.tvTrackRecord = null;
    target.llButton = null;
    target.rl1 = null;
    target.rl2 = null;
    target.phaseRecyclerView2 = null;
    target.phaseLl1 = null;
    target.phaseLl2 = null;
    target.insuranceRecyclerView = null;
    target.llInsurance = null;

    // Removing the listeners drops the anonymous classes that hold target.
    serviceInfoClickView.setOnClickListener(null);
    serviceInfoClickView = null;
    servicePhaseClickView.setOnClickListener(null);
    servicePhaseClickView = null;
    lawCaseStopClickView.setOnClickListener(null);
    lawCaseStopClickView = null;
    trackRecordClickView.setOnClickListener(null);
    trackRecordClickView = null;
    rl1ClickView.setOnClickListener(null);
    rl1ClickView = null;
    rl2ClickView.setOnClickListener(null);
    rl2ClickView = null;
    editClickView.setOnClickListener(null);
    editClickView = null;
  }
}
