/*
 * Connects the add-visit-record activity's views to its fields and sends clicks on four views to
 * its onClick, then undoes both in unbind. The constructor looks each view up by id under a root
 * view, assigns the fields and keeps the four clickable views here so unbind can detach their
 * listeners. Clicks go through Butterknife's DebouncingOnClickListener, which drops rapid repeat
 * taps. unbind may run once per binding.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.PictureSelectorItem;

public class AddVisitRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private AddVisitRecordActivity target;

  /**
   * Held only so unbind can remove the listener; ll_customer is both a bound field and a click
   * target.
   */
  private View llCustomerView;

  private View oldCustomerView;

  private View newCustomerView;

  private View llLocationView;

  public AddVisitRecordActivity_ViewBinding(AddVisitRecordActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddVisitRecordActivity_ViewBinding(final AddVisitRecordActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's required lookups throw if the id is absent from the layout or the view has the
    // wrong type.
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    // Found once, then cast on the next line, so the field and the click listener refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.ll_customer, "field 'llCustomer' and method 'onClick'");
    target.llCustomer = Utils.castView(view, R.id.ll_customer, "field 'llCustomer'", LinearLayout.class);
    llCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSelectCustomer = Utils.findRequiredViewAsType(source, R.id.ll_select_customer, "field 'llSelectCustomer'", LinearLayout.class);
    target.etNewCustomerName = Utils.findRequiredViewAsType(source, R.id.et_new_customer_name, "field 'etNewCustomerName'", EditText.class);
    target.llNewCustomer = Utils.findRequiredViewAsType(source, R.id.ll_new_customer, "field 'llNewCustomer'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.itSelectPicture = Utils.findRequiredViewAsType(source, R.id.it_select_picture, "field 'itSelectPicture'", PictureSelectorItem.class);
    // old_customer, new_customer and ll_location have no field on the activity; this binding holds
    // their only reference.
    view = Utils.findRequiredView(source, R.id.old_customer, "method 'onClick'");
    oldCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_customer, "method 'onClick'");
    newCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddVisitRecordActivity target = this.target;
    // A second unbind on the same binding ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerName = null;
    target.llCustomer = null;
    target.llSelectCustomer = null;
    target.etNewCustomerName = null;
    target.llNewCustomer = null;
    target.etContent = null;
    target.tvCount = null;
    target.recyclerView = null;
    target.tvLocation = null;
    target.itSelectPicture = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    llCustomerView.setOnClickListener(null);
    llCustomerView = null;
    oldCustomerView.setOnClickListener(null);
    oldCustomerView = null;
    newCustomerView.setOnClickListener(null);
    newCustomerView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
  }
}
