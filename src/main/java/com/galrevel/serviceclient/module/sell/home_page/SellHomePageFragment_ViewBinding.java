/*
 * Attaches the fragment's three view fields to views found under the given root and routes taps on
 * the search icon to `onViewClicked`. `unbind` clears those fields and the listener, and may run
 * only once.
 */
package com.galrevel.serviceclient.module.sell.home_page;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SellHomePageFragment_ViewBinding implements Unbinder {
  private SellHomePageFragment target;

  /**
   * Kept so `unbind` can remove the click listener it set on the search icon.
   */
  private View view7f0a028a;

  public SellHomePageFragment_ViewBinding(final SellHomePageFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // Throws if the id is absent from the layout, naming both the field and the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view7f0a028a = view;
    // The debouncing listener drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SellHomePageFragment target = this.target;
    // `target` is cleared on the first call, so a second `unbind` fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.magicIndicator = null;
    target.ivSearch = null;

    view7f0a028a.setOnClickListener(null);
    view7f0a028a = null;
  }
}
