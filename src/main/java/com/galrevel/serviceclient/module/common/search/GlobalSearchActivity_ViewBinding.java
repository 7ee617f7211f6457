/*
 * Fills the activity's view fields by looking up each id under a root view and casting the result
 * to the field's type, then clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as that root. A missing or mistyped view makes the lookup fail, and
 * the quoted field name appears in the failure message.
 */
package com.galrevel.serviceclient.module.common.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.NestedListView;

public class GlobalSearchActivity_ViewBinding implements Unbinder {
  private GlobalSearchActivity target;

  public GlobalSearchActivity_ViewBinding(GlobalSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GlobalSearchActivity_ViewBinding(GlobalSearchActivity target, View source) {
    this.target = target;

    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.ll_team = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'll_team'", LinearLayout.class);
    target.ll_contact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'll_contact'", LinearLayout.class);
    target.rv_team = Utils.findRequiredViewAsType(source, R.id.rv_team, "field 'rv_team'", RecyclerView.class);
    target.rv_contact_colleague = Utils.findRequiredViewAsType(source, R.id.rv_contact_colleague, "field 'rv_contact_colleague'", RecyclerView.class);
    target.rv_contact_custom = Utils.findRequiredViewAsType(source, R.id.rv_contact_custom, "field 'rv_contact_custom'", RecyclerView.class);
    target.lv_record = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'lv_record'", NestedListView.class);
  }

  @Override
  public void unbind() {
    GlobalSearchActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of running again.
    // Clearing the fields drops the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.tv_cancel = null;
    target.ll_team = null;
    target.ll_contact = null;
    target.rv_team = null;
    target.rv_contact_colleague = null;
    target.rv_contact_custom = null;
    target.lv_record = null;
  }
}
