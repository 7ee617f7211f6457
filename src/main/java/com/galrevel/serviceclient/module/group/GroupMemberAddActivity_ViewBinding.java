/*
 * Binds the seven form views of GroupMemberAddActivity to its fields: the company and role texts,
 * the name, phone and email fields, the send-message checkbox and the commit button. unbind clears
 * them all.
 */
package com.galrevel.serviceclient.module.group;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class GroupMemberAddActivity_ViewBinding implements Unbinder {
  private GroupMemberAddActivity target;

  public GroupMemberAddActivity_ViewBinding(GroupMemberAddActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public GroupMemberAddActivity_ViewBinding(GroupMemberAddActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or holds another view type. The quoted field name
    // appears in that error message.
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
    target.cb_send_message = Utils.findRequiredViewAsType(source, R.id.cb_send_message, "field 'cb_send_message'", CheckBox.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
  }

  @Override
  public void unbind() {
    GroupMemberAddActivity target = this.target;
    // A second unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_company = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_email = null;
    target.tv_role = null;
    target.cb_send_message = null;
    target.btn_commit = null;
  }
}
