/*
 * Binds the order detail screen's views into the fields of an OrderDetailActivity, then clears
 * them again on unbind. The one-argument constructor searches under the activity window's decor
 * view, and the two-argument one searches a given root. Each lookup goes through ButterKnife's
 * Utils, which throws if the id is missing or the view has another type, and names the field in
 * the message. unbind nulls the held target before it clears the fields, so it can run only once;
 * a second call throws IllegalStateException.
 */
package com.galrevel.serviceclient.module.sell.order;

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

public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Searching from the decor view reaches every view in the window, so the layout must
        // already be set on the activity before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
        target.llQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
        // vBar is fetched as a plain View, so no type check is made for it.
        target.vBar = Utils.findRequiredView(source, R.id.v_bar, "field 'vBar'");
        target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_downloading, "field 'progressBar'", ProgressBar.class);
        target.titleview = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleview'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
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
