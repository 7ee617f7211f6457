/*
 * Connects WebViewActivity's three view fields to the views with matching ids under a root view,
 * and sets them back to null on unbind. The one-argument constructor searches the window's decor
 * view, so the layout must already be set. WebViewActivity satisfies this by calling
 * setContentView before ButterKnife.bind. A second unbind throws IllegalStateException.
 */
package com.galrevel.serviceclient.module.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.galrevel.serviceclient.R;

public class WebViewActivity_ViewBinding implements Unbinder
{
    private WebViewActivity target;
    
    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source)
    {
        this.target = target;
        
        // Required lookups: a missing id or an unexpected view type throws, with the quoted field
        // name in the message.
        target.myWeb = Utils.findRequiredViewAsType(source, R.id.my_web, "field 'myWeb'", WebView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind()
    {
        // target is cleared before the fields, so any later unbind finds null and throws.
        WebViewActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.myWeb = null;
        target.ivBack = null;
        target.tvTitle = null;
    }
}
