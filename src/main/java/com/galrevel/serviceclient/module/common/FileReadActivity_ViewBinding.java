/*
 * Attaches the rootRl view from the layout to a FileReadActivity, using the window's decor view as
 * the search root. Calling unbind clears the reference again.
 */
package com.galrevel.serviceclient.module.common;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class FileReadActivity_ViewBinding implements Unbinder {
  private FileReadActivity target;

  public FileReadActivity_ViewBinding(FileReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileReadActivity_ViewBinding(FileReadActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with id rootRl or it is not a RelativeLayout.
    target.rootRl = Utils.findRequiredViewAsType(source, R.id.rootRl, "field 'rootRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FileReadActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRl = null;
  }
}
