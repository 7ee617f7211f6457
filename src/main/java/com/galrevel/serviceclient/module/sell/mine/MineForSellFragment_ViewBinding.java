/*
 * Binds MineForSellFragment's view fields and click handling to the inflated layout with
 * ButterKnife. The constructor looks up each required id in source, casts it into the fragment's
 * field where one exists, and attaches a debouncing click listener that forwards to onViewClicked.
 * The feedback, setting and my-info rows get a listener only and no fragment field. The binding
 * keeps its own reference to each of the six clickable views, so unbind can detach their listeners
 * after nulling the fragment's fields; a second unbind throws.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.CircleImageView;

public class MineForSellFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private MineForSellFragment target;

  /**
   * Clickable views are held here apart from the fragment's fields, so their listeners can still
   * be removed after those fields are nulled.
   */
  private View llBusinessView;

  private View llTargetView;

  private View llWorkReportView;

  private View llFeedbackView;

  private View llSettingView;

  private View llMyInfoView;

  public MineForSellFragment_ViewBinding(final MineForSellFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
    // names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    // A single lookup serves both the field and the click handler, so the view is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.ll_business, "field 'llBusiness' and method 'onViewClicked'");
    target.llBusiness = Utils.castView(view, R.id.ll_business, "field 'llBusiness'", LinearLayout.class);
    llBusinessView = view;
    // The debouncing listener drops a click that follows another too closely, so a fast double tap
    // on a row does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_target, "field 'llTarget' and method 'onViewClicked'");
    target.llTarget = Utils.castView(view, R.id.ll_target, "field 'llTarget'", LinearLayout.class);
    llTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work_report, "field 'llWorkReport' and method 'onViewClicked'");
    target.llWorkReport = Utils.castView(view, R.id.ll_work_report, "field 'llWorkReport'", LinearLayout.class);
    llWorkReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No fragment field exists for this row, so the view is kept only to detach its listener
    // later.
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_info, "method 'onViewClicked'");
    llMyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineForSellFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvPosition = null;
    target.llBusiness = null;
    target.llTarget = null;
    target.llWorkReport = null;

    // Removing each listener drops the anonymous class's captured target, so the views no longer
    // refer to the fragment.
    llBusinessView.setOnClickListener(null);
    llBusinessView = null;
    llTargetView.setOnClickListener(null);
    llTargetView = null;
    llWorkReportView.setOnClickListener(null);
    llWorkReportView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llMyInfoView.setOnClickListener(null);
    llMyInfoView = null;
  }
}
