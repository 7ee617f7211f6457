/*
 * Binds the picker activity's views by resource id into its fields and routes clicks on the
 * confirm view to its onClick through a debouncing listener, which ignores a click that comes
 * right after another. The one-argument constructor uses the window's decor view as the root for
 * lookups, so the layout must already be set. unbind clears the fields and the click listener, and
 * a second call throws IllegalStateException.
 */
package com.galrevel.serviceclient.module.common.file;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class MultipleFileSelectActivity_ViewBinding implements Unbinder {
    private MultipleFileSelectActivity target;

    /**
     * Kept only so unbind can detach the listener from the confirm view.
     */
    private View view7f0a059c;

    public MultipleFileSelectActivity_ViewBinding(MultipleFileSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MultipleFileSelectActivity_ViewBinding(final MultipleFileSelectActivity target, View source) {
        this.target = target;

        View view;
        target.mTabsRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_file_category, "field 'mTabsRadioGroup'", RadioGroup.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view7f0a059c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MultipleFileSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabsRadioGroup = null;
        target.viewPager = null;
        target.tvCount = null;

        view7f0a059c.setOnClickListener(null);
        view7f0a059c = null;
    }
}
