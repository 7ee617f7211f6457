/*
 * Binds the views of the operator visit-record screen to the activity's fields and sends clicks on
 * the role and receiver text views to the activity's onClick. unbind undoes this. The one-argument
 * constructor searches the window's decor view, so it has to run after the layout has been set.
 * The two clickable views are held here so that unbind can detach their listeners, and a second
 * unbind call throws.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.EditTextItem;
import com.galrevel.serviceclient.view.PictureSelectorItem;
import com.galrevel.serviceclient.view.TextItem;

public class AddVisitOperatorRecordActivity_ViewBinding implements Unbinder {
  private AddVisitOperatorRecordActivity target;

  /**
   * Kept only so that unbind can remove the click listener; the activity's tvRole field is cleared
   * separately.
   */
  private View tvRoleView;

  private View tvReceiverView;

  public AddVisitOperatorRecordActivity_ViewBinding(AddVisitOperatorRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddVisitOperatorRecordActivity_ViewBinding(final AddVisitOperatorRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.tiOperator = Utils.findRequiredViewAsType(source, R.id.ti_operator, "field 'tiOperator'", TextItem.class);
    target.tiLocation = Utils.findRequiredViewAsType(source, R.id.ti_location, "field 'tiLocation'", TextItem.class);
    // A required lookup: Butterknife throws if the layout has no view with this id, and the
    // description string is used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_role, "field 'tvRole' and method 'onClick'");
    target.tvRole = Utils.castView(view, R.id.tv_role, "field 'tvRole'", TextView.class);
    tvRoleView = view;
    // The debouncing listener ignores a second click that arrives right after the first, so a fast
    // double tap calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receiver, "field 'tvReceiver' and method 'onClick'");
    target.tvReceiver = Utils.castView(view, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    tvReceiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextItem.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.itSelectPicture = Utils.findRequiredViewAsType(source, R.id.it_select_picture, "field 'itSelectPicture'", PictureSelectorItem.class);
  }

  @Override
  public void unbind() {
    AddVisitOperatorRecordActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind fails at once instead of
    // clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiOperator = null;
    target.tiLocation = null;
    target.tvRole = null;
    target.tvReceiver = null;
    target.etPhone = null;
    target.etNote = null;
    target.itSelectPicture = null;

    // The listeners are detached so the views no longer hold the anonymous listeners, which
    // reference the activity.
    tvRoleView.setOnClickListener(null);
    tvRoleView = null;
    tvReceiverView.setOnClickListener(null);
    tvReceiverView = null;
  }
}
