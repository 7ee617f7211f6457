/*
 * Attaches CustomerTrackRecordActivity's fields to views found under a root view, by default the
 * window's decor view. Clicks on the province, city, district, location and magnify views go to
 * the activity's onClick. Each lookup must find a view of the named type, or the constructor fails
 * with a message naming the field. The clickable views are also held in ViewRef fields, so unbind
 * can null every field and then remove those listeners; unbind works only once.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.TextItem;

public class CustomerTrackRecordActivity_ViewBinding implements Unbinder {
  private CustomerTrackRecordActivity target;

  /**
   * Only the five clickable views are kept here, so their listeners can be removed after the
   * activity's fields are nulled.
   */
  private View tvProvinceViewRef;
  private View tvCityViewRef;
  private View tvDistrictViewRef;
  private View tvLocationViewRef;
  private View ivMagnifyViewRef;

  public CustomerTrackRecordActivity_ViewBinding(CustomerTrackRecordActivity target) {
    // The decor view is the root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerTrackRecordActivity_ViewBinding(final CustomerTrackRecordActivity target, View source) {
    this.target = target;

    View view;
    target.vg_public = Utils.findRequiredViewAsType(source, R.id.vg_public, "field 'vg_public'", ViewGroup.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_file1 = Utils.findRequiredViewAsType(source, R.id.tv_file1, "field 'tv_file1'", TextView.class);
    target.tv_file2 = Utils.findRequiredViewAsType(source, R.id.tv_file2, "field 'tv_file2'", TextView.class);
    target.tv_file3 = Utils.findRequiredViewAsType(source, R.id.tv_file3, "field 'tv_file3'", TextView.class);
    target.tv_file4 = Utils.findRequiredViewAsType(source, R.id.tv_file4, "field 'tv_file4'", TextView.class);
    target.tv_update_file = Utils.findRequiredViewAsType(source, R.id.tv_update_file, "field 'tv_update_file'", TextView.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    // These three are cast to TextItem, so the layout must use that class at these ids or the cast
    // fails.
    target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'tvSaleType'", TextItem.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextItem.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextItem.class);
    // One lookup serves both the field and the listener, so the field and the click target are the
    // same view.
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onClick'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    tvProvinceViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_district, "field 'tvDistrict' and method 'onClick'");
    target.tvDistrict = Utils.castView(view, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    tvDistrictViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llProvinceCity = Utils.findRequiredViewAsType(source, R.id.ll_province_city, "field 'llProvinceCity'", LinearLayout.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The magnify view only gets a click listener; the activity has no field for it, so the
    // message names only the method.
    view = Utils.findRequiredView(source, R.id.iv_magnify, "method 'onClick'");
    ivMagnifyViewRef = view;
    // All five clickable views share onClick, which receives the clicked view and can tell them
    // apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerTrackRecordActivity target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it stops referencing the views after unbinding.
    target.vg_public = null;
    target.et_content = null;
    target.tv_file1 = null;
    target.tv_file2 = null;
    target.tv_file3 = null;
    target.tv_file4 = null;
    target.tv_update_file = null;
    target.btn_commit = null;
    target.tvSaleType = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvDistrict = null;
    target.llProvinceCity = null;
    target.llLocation = null;
    target.tvLocation = null;

    // Listeners are removed through the kept references because the activity fields were just
    // nulled; each listener captures the activity.
    tvProvinceViewRef.setOnClickListener(null);
    tvProvinceViewRef = null;
    tvCityViewRef.setOnClickListener(null);
    tvCityViewRef = null;
    tvDistrictViewRef.setOnClickListener(null);
    tvDistrictViewRef = null;
    tvLocationViewRef.setOnClickListener(null);
    tvLocationViewRef = null;
    ivMagnifyViewRef.setOnClickListener(null);
    ivMagnifyViewRef = null;
  }
}
