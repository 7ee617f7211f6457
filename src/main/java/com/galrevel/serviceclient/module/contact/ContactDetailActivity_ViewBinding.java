/*
 * Connects ContactDetailActivity's view fields to the layout and clears them again. The
 * constructor looks up each id under the given root, by default the window's decor view;
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type, and names the
 * field in its message. unbind sets the same fields to null so the activity no longer holds its
 * views.
 */
package com.galrevel.serviceclient.module.contact;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class ContactDetailActivity_ViewBinding implements Unbinder {
  private ContactDetailActivity target;

  public ContactDetailActivity_ViewBinding(ContactDetailActivity target) {
    // Using the decor view means the layout must already be set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ContactDetailActivity_ViewBinding(ContactDetailActivity target, View source) {
    this.target = target;

    // The ids and types here must match the @BindView fields and the layout; a new field needs a
    // line here and one in unbind.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    target.iv_call = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", ImageView.class);
    target.ll_add_time = Utils.findRequiredViewAsType(source, R.id.ll_add_time, "field 'll_add_time'", LinearLayout.class);
    target.btnAddFriend = Utils.findRequiredViewAsType(source, R.id.btn_add_friend, "field 'btnAddFriend'", Button.class);
    target.btnSendMessage = Utils.findRequiredViewAsType(source, R.id.btn_send_message, "field 'btnSendMessage'", Button.class);
    target.vg_history_message = Utils.findRequiredViewAsType(source, R.id.vg_history_message, "field 'vg_history_message'", LinearLayout.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", Button.class);
  }

  @Override
  public void unbind() {
    ContactDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvPosition = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvAddTime = null;
    target.iv_call = null;
    target.ll_add_time = null;
    target.btnAddFriend = null;
    target.btnSendMessage = null;
    target.vg_history_message = null;
    target.btnCall = null;
  }
}
