/*
 * Binds ForgetPasswordActivity's views by ID and routes clicks on the get-code, next and confirm
 * views to its onViewClicked. Each clickable view is also kept in a field so unbind can detach its
 * listener, while the other views are only assigned to the target. The one-argument constructor
 * looks views up in the window's decor view.
 */
package com.galrevel.serviceclient.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View view7f0a05df;

  private View view7f0a061c;

  private View view7f0a0595;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it; a required view missing from the
   * layout makes the lookup throw, using the description string in its message.
   */
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The description names both the field and the method because this view feeds both.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    // Kept only so unbind can clear this view's listener.
    view7f0a05df = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view7f0a061c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCheckPhoneCode = Utils.findRequiredViewAsType(source, R.id.ll_check_phone_code, "field 'llCheckPhoneCode'", LinearLayout.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_newPwd, "field 'etNewPwd'", EditText.class);
    target.etCfiPwd = Utils.findRequiredViewAsType(source, R.id.et_cfiPwd, "field 'etCfiPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    view7f0a0595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llReset = Utils.findRequiredViewAsType(source, R.id.ll_reset, "field 'llReset'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvGetCode = null;
    target.etCode = null;
    target.tvNext = null;
    target.llCheckPhoneCode = null;
    target.etNewPwd = null;
    target.etCfiPwd = null;
    target.tvComfirm = null;
    target.llReset = null;

    // Listeners are detached so the views stop holding the activity through the captured target.
    view7f0a05df.setOnClickListener(null);
    view7f0a05df = null;
    view7f0a061c.setOnClickListener(null);
    view7f0a061c = null;
    view7f0a0595.setOnClickListener(null);
    view7f0a0595 = null;
  }
}
