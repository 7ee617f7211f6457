/*
 * Binds the login screen's widgets and click handlers to a LoginActivity, and releases them again.
 * The constructor looks up each view by resource id under the given root, which defaults to the
 * window's decor view, and stores it in the activity's fields. It attaches debouncing click
 * listeners to the two protocol links and to the forgot-password link. Those three views are also
 * kept in fields so that unbind can detach their listeners. Call unbind once after construction; a
 * second call throws.
 */
package com.galrevel.serviceclient.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Keeps the user-protocol view so that unbind can remove its click listener.
   */
  private View view7f0a069a;

  private View view7f0a063b;

  private View view7f0a05dd;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception when the id is not found under source, so the
   * layout must contain every view listed here.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.cbRemenberPassword = Utils.findRequiredViewAsType(source, R.id.cb_remenber_psw, "field 'cbRemenberPassword'", CheckBox.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'tvUserProtocol' and method 'onClick'");
    target.tvUserProtocol = Utils.castView(view, R.id.tv_user_protocol, "field 'tvUserProtocol'", TextView.class);
    view7f0a069a = view;
    // The debouncing listener forwards a tap to the activity's onClick and ignores rapid repeat
    // taps on the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_protocol, "field 'tvPrivateProtocol' and method 'onClick'");
    target.tvPrivateProtocol = Utils.castView(view, R.id.tv_private_protocol, "field 'tvPrivateProtocol'", TextView.class);
    view7f0a063b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The forgot-password view gets a click handler but no activity field, so it is kept only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    view7f0a05dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target before anything else means a repeated unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPassword = null;
    target.cbRemenberPassword = null;
    target.btnLogin = null;
    target.tvLogin = null;
    target.cbAgree = null;
    target.tvUserProtocol = null;
    target.tvPrivateProtocol = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    view7f0a069a.setOnClickListener(null);
    view7f0a069a = null;
    view7f0a063b.setOnClickListener(null);
    view7f0a063b = null;
    view7f0a05dd.setOnClickListener(null);
    view7f0a05dd = null;
  }
}
