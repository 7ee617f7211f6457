/*
 * Connects the views of an H5Activity to its fields and releases them again. The two-argument
 * constructor looks up each id under the given root view, checks the view's type and stores it on
 * the target. The one-argument form uses the activity window's decor view as that root. unbind
 * must run once after binding: it drops the stored target and nulls every view field, so the
 * activity stops holding the views.
 */
package com.galrevel.serviceclient.module.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.galrevel.serviceclient.R;

public class H5Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * released.
   */
  private H5Activity target;

  public H5Activity_ViewBinding(H5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public H5Activity_ViewBinding(H5Activity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type, so a layout without tv_money stops binding here.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    target.llQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
    // Stored as a plain View, so this one gets no type check.
    target.vBar = Utils.findRequiredView(source, R.id.v_bar, "field 'vBar'");
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_downloading, "field 'progressBar'", ProgressBar.class);
    target.titleview = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleview'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    H5Activity target = this.target;
    // A second unbind finds target already null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.tvMoney = null;
    target.tvCompanyName = null;
    target.qrCode = null;
    target.llQrCode = null;
    target.vBar = null;
    target.flTop = null;
    target.progressBar = null;
    target.titleview = null;
    target.ivBack = null;
    target.webView = null;
  }
}
