/*
 * Connects the layout's views to H5Fragment's fields and later clears them. The constructor looks
 * up each view in the given root and assigns it, and unbind sets the same fields back to null so
 * the fragment stops holding those views.
 */
package com.galrevel.serviceclient.module.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galrevel.serviceclient.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds H5Fragment's views (ButterKnife binding kept as source,
 * like the other *_ViewBinding classes). Every lookup is required.
 */
public class H5Fragment_ViewBinding implements Unbinder {
  private H5Fragment target;

  public H5Fragment_ViewBinding(final H5Fragment target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field when the id is missing or the view has a
    // different type.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    target.llQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_downloading, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    H5Fragment target = this.target;
    // unbind can run only once per binding. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above catches any later call.
    this.target = null;

    target.tvGoodsName = null;
    target.tvMoney = null;
    target.tvCompanyName = null;
    target.qrCode = null;
    target.llQrCode = null;
    target.progressBar = null;
    target.webView = null;
  }
}
