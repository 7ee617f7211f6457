/*
 * Connects LawCaseCounselFeeListActivity's swipe refresh field to its layout by id. unbind clears
 * that field, and it can run only once.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class LawCaseCounselFeeListActivity_ViewBinding implements Unbinder {
    private LawCaseCounselFeeListActivity target;

    public LawCaseCounselFeeListActivity_ViewBinding(LawCaseCounselFeeListActivity target) {
        // Without a given root, the activity window's decor view is used for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    public LawCaseCounselFeeListActivity_ViewBinding(LawCaseCounselFeeListActivity target, View source) {
        this.target = target;

        // Throws if the layout has no swipe_refresh_layout of that type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LawCaseCounselFeeListActivity target = this.target;
        // A second unbind throws, because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
    }
}
