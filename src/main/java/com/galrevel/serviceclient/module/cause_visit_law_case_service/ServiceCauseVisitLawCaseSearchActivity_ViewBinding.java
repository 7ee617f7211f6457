/*
 * Binds the search activity's search box and refresh layout by view ID, and clears both fields
 * again on unbind.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.view.View;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class ServiceCauseVisitLawCaseSearchActivity_ViewBinding implements Unbinder {
  private ServiceCauseVisitLawCaseSearchActivity target;

  public ServiceCauseVisitLawCaseSearchActivity_ViewBinding(ServiceCauseVisitLawCaseSearchActivity target) {
    // Looks the views up in the window's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceCauseVisitLawCaseSearchActivity_ViewBinding(ServiceCauseVisitLawCaseSearchActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type, naming the
    // field in its message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ServiceCauseVisitLawCaseSearchActivity target = this.target;
    // A second unbind throws, because target is nulled on the first. Clearing the fields drops the
    // activity's view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.swipeRefreshLayout = null;
  }
}
