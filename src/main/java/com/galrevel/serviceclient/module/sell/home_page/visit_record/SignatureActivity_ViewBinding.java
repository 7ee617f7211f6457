/*
 * Connects SignatureActivity's view fields to their layout ids and routes taps on the undo, redo,
 * setting and clear buttons to its onClick through debouncing listeners. The four click views are
 * kept in fields so unbind can remove their listeners. unbind nulls the activity's view fields and
 * the target, so calling it a second time throws.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.king.signature.view.PaintView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  private View view7f0a00ca;

  private View view7f0a00c7;

  private View view7f0a00c9;

  private View view7f0a00be;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field when the id is absent from the layout.
    target.mPaintView = Utils.findRequiredViewAsType(source, R.id.paint_view, "field 'mPaintView'", PaintView.class);
    view = Utils.findRequiredView(source, R.id.btn_undo, "field 'mUndoView' and method 'onClick'");
    target.mUndoView = Utils.castView(view, R.id.btn_undo, "field 'mUndoView'", ImageView.class);
    view7f0a00ca = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap runs onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redo, "field 'mRedoView' and method 'onClick'");
    target.mRedoView = Utils.castView(view, R.id.btn_redo, "field 'mRedoView'", ImageView.class);
    view7f0a00c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'mSettingView' and method 'onClick'");
    target.mSettingView = Utils.castView(view, R.id.btn_setting, "field 'mSettingView'", ImageView.class);
    view7f0a00c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mClearView' and method 'onClick'");
    target.mClearView = Utils.castView(view, R.id.btn_clear, "field 'mClearView'", ImageView.class);
    view7f0a00be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignatureActivity target = this.target;
    // The target field doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaintView = null;
    target.mUndoView = null;
    target.mRedoView = null;
    target.mSettingView = null;
    target.mClearView = null;

    // Detaching the listeners drops their references to the activity.
    view7f0a00ca.setOnClickListener(null);
    view7f0a00ca = null;
    view7f0a00c7.setOnClickListener(null);
    view7f0a00c7 = null;
    view7f0a00c9.setOnClickListener(null);
    view7f0a00c9 = null;
    view7f0a00be.setOnClickListener(null);
    view7f0a00be = null;
  }
}
