/*
 * Binds the activity's tab radio group and view pager fields by view id, and clears them again on
 * unbind. Lookup throws when a required view is absent or of another type, and a second call to
 * unbind throws IllegalStateException.
 */
package com.galrevel.serviceclient.module.common.file;

import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class FileSelectActivity_ViewBinding implements Unbinder {
  private FileSelectActivity target;

  public FileSelectActivity_ViewBinding(FileSelectActivity target) {
    // With only an activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FileSelectActivity_ViewBinding(FileSelectActivity target, View source) {
    this.target = target;

    target.mTabsRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_file_category, "field 'mTabsRadioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FileSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabsRadioGroup = null;
    target.viewPager = null;
  }
}
