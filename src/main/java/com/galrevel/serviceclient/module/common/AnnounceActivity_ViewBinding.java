/*
 * Attaches the announcement screen's text field and commit button to their views by id, and clears
 * both fields when unbind is called.
 */
package com.galrevel.serviceclient.module.common;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class AnnounceActivity_ViewBinding implements Unbinder {
  private AnnounceActivity target;

  public AnnounceActivity_ViewBinding(AnnounceActivity target) {
    // Without an explicit root, the window's decor view is used to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public AnnounceActivity_ViewBinding(AnnounceActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the view is missing or of another
    // type.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
  }

  @Override
  public void unbind() {
    AnnounceActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.btn_commit = null;
  }
}
