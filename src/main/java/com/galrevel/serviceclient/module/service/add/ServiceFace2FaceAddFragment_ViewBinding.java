/*
 * Connects the views of a fragment's layout to that fragment's fields, and later clears them. The
 * constructor looks up each required view under a root view by resource id, casts it to the
 * field's type and stores it on the target. unbind drops the target reference and sets each of the
 * sixteen fields back to null. The constructor must run before unbind, and unbind can succeed only
 * once per instance.
 */
package com.galrevel.serviceclient.module.service.add;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.EditTextItem;
import com.galrevel.serviceclient.view.TextItem;

public class ServiceFace2FaceAddFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; it is null after unbind, which is how a second unbind
   * call is detected.
   */
  private ServiceFace2FaceAddFragment target;

  /**
   * source must be the root of a layout that holds all sixteen ids, because ButterKnife's
   * findRequiredViewAsType throws when an id is absent or the view has another class, so dropping
   * or retyping a view in the layout fails here at bind time.
   */
  public ServiceFace2FaceAddFragment_ViewBinding(ServiceFace2FaceAddFragment target, View source) {
    this.target = target;

    target.ti_company = Utils.findRequiredViewAsType(source, R.id.ti_company, "field 'ti_company'", TextItem.class);
    target.ti_goods = Utils.findRequiredViewAsType(source, R.id.ti_goods, "field 'ti_goods'", TextItem.class);
    target.ti_service_type = Utils.findRequiredViewAsType(source, R.id.ti_service_type, "field 'ti_service_type'", TextItem.class);
    target.ti_service_initiate_type = Utils.findRequiredViewAsType(source, R.id.ti_service_initiate_type, "field 'ti_service_initiate_type'", TextItem.class);
    target.ti_face_type = Utils.findRequiredViewAsType(source, R.id.ti_face_type, "field 'ti_face_type'", TextItem.class);
    target.ti_area = Utils.findRequiredViewAsType(source, R.id.ti_area, "field 'ti_area'", TextItem.class);
    target.ti_time = Utils.findRequiredViewAsType(source, R.id.ti_time, "field 'ti_time'", TextItem.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditTextItem.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditTextItem.class);
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditTextItem.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditTextItem.class);
    // et_note is a plain EditText, unlike the EditTextItem fields above it, so the view with this
    // id must be of that type.
    target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", EditText.class);
    target.cb_send_message = Utils.findRequiredViewAsType(source, R.id.cb_send_message, "field 'cb_send_message'", CheckBox.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.iv_file_add = Utils.findRequiredViewAsType(source, R.id.iv_file_add, "field 'iv_file_add'", ImageView.class);
    // The field name rvFile differs from the layout id file_recycler_view; the quoted text names
    // the field so that a lookup error points to it.
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.file_recycler_view, "field 'rvFile'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local first, so its fields can still be reset after this.target
    // is cleared.
    ServiceFace2FaceAddFragment target = this.target;
    // A second call throws, since the first one has already left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no references to the bound views.
    target.ti_company = null;
    target.ti_goods = null;
    target.ti_service_type = null;
    target.ti_service_initiate_type = null;
    target.ti_face_type = null;
    target.ti_area = null;
    target.ti_time = null;
    target.et_title = null;
    target.et_address = null;
    target.et_contact = null;
    target.et_phone = null;
    target.et_note = null;
    target.cb_send_message = null;
    target.btn_commit = null;
    target.iv_file_add = null;
    target.rvFile = null;
  }
}
