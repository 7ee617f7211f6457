/*
 * Connects GroupDetailActivity's @BindView fields to views from its layout, and detaches them
 * again.
 */
package com.galrevel.serviceclient.module.group;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.galrevel.serviceclient.R;

/**
 * A binding owns one target activity from construction until unbind. Each field is assigned
 * exactly once, in the constructor.
 */
public class GroupDetailActivity_ViewBinding implements Unbinder {
  private GroupDetailActivity target;

  /**
   * Uses the activity window's decor view as the root, so every bound ID must be found somewhere
   * in the activity's view tree.
   */
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each field by its resource ID below `source` and checks it is of the field's type.
   * The string names the field, so a failed lookup can say which one was missing or of the wrong
   * type.
   */
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target, View source) {
    this.target = target;

    // Assignment order follows the field declarations. A new @BindView field needs a matching line
    // here and in unbind.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", HeadImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_group_id = Utils.findRequiredViewAsType(source, R.id.tv_group_id, "field 'tv_group_id'", TextView.class);
    target.tv_group_creat_time = Utils.findRequiredViewAsType(source, R.id.tv_group_creat_time, "field 'tv_group_creat_time'", TextView.class);
    target.tv_group_member_count = Utils.findRequiredViewAsType(source, R.id.tv_group_member_count, "field 'tv_group_member_count'", TextView.class);
    target.tv_group_announcement = Utils.findRequiredViewAsType(source, R.id.tv_group_announcement, "field 'tv_group_announcement'", TextView.class);
    target.vg_member = Utils.findRequiredViewAsType(source, R.id.vg_member, "field 'vg_member'", ViewGroup.class);
    target.vgCompany = Utils.findRequiredViewAsType(source, R.id.vg_company, "field 'vgCompany'", ViewGroup.class);
    target.tv_service_date = Utils.findRequiredViewAsType(source, R.id.tv_service_date, "field 'tv_service_date'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.vg_service_rest = Utils.findRequiredViewAsType(source, R.id.vg_service_rest, "field 'vg_service_rest'", ViewGroup.class);
    target.vgOrder = Utils.findRequiredViewAsType(source, R.id.vg_order, "field 'vgOrder'", ViewGroup.class);
    target.vgService = Utils.findRequiredViewAsType(source, R.id.vg_service, "field 'vgService'", ViewGroup.class);
    target.vgGroupAnnouncement = Utils.findRequiredViewAsType(source, R.id.vg_group_announcement, "field 'vgGroupAnnouncement'", ViewGroup.class);
    target.vgGroupLogSearch = Utils.findRequiredViewAsType(source, R.id.vg_group_log_search, "field 'vgGroupLogSearch'", ViewGroup.class);
    target.vgGroupLog = Utils.findRequiredViewAsType(source, R.id.vg_group_log, "field 'vgGroupLog'", ViewGroup.class);
    target.vgGroupLogClear = Utils.findRequiredViewAsType(source, R.id.vg_group_log_clear, "field 'vgGroupLogClear'", ViewGroup.class);
    target.recyclerViewMember = Utils.findRequiredViewAsType(source, R.id.recycler_view_member, "field 'recyclerViewMember'", RecyclerView.class);
    target.recyclerViewService = Utils.findRequiredViewAsType(source, R.id.recycler_view_service, "field 'recyclerViewService'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupDetailActivity target = this.target;
    // unbind works only once. A second call fails instead of clearing fields on an activity it no
    // longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the views, so the binding keeps no link to the
    // activity afterwards.
    this.target = null;

    // Every bound field goes back to null. Code in the activity that runs after unbind must not
    // touch these views.
    target.iv_head = null;
    target.tv_name = null;
    target.tv_group_id = null;
    target.tv_group_creat_time = null;
    target.tv_group_member_count = null;
    target.tv_group_announcement = null;
    target.vg_member = null;
    target.vgCompany = null;
    target.tv_service_date = null;
    target.tv_company = null;
    target.tv_status = null;
    target.vg_service_rest = null;
    target.vgOrder = null;
    target.vgService = null;
    target.vgGroupAnnouncement = null;
    target.vgGroupLogSearch = null;
    target.vgGroupLog = null;
    target.vgGroupLogClear = null;
    target.recyclerViewMember = null;
    target.recyclerViewService = null;
  }
}
