/*
 * Binds MineFragment's @BindView fields to views found under a given root and nulls them again on
 * unbind. Unlike the activity binding, it has only the source-view constructor, so the caller
 * supplies the fragment's inflated view.
 */
package com.galrevel.serviceclient.module.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view is not the stated class, and the message
    // names the field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.vg_about_us = Utils.findRequiredViewAsType(source, R.id.vg_about_us, "field 'vg_about_us'", ViewGroup.class);
    target.vg_my_download = Utils.findRequiredViewAsType(source, R.id.vg_my_download, "field 'vg_my_download'", ViewGroup.class);
    target.vg_setting = Utils.findRequiredViewAsType(source, R.id.vg_setting, "field 'vg_setting'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvPosition = null;
    target.vg_about_us = null;
    target.vg_my_download = null;
    target.vg_setting = null;
  }
}
