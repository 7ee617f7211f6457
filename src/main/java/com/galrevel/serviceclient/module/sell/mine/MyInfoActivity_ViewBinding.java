/*
 * Binds MyInfoActivity's ten view fields, the avatar, eight profile rows and the arrow, to the
 * layout with ButterKnife. Only the avatar gets a click listener, which forwards to onViewClicked.
 * unbind nulls every field and detaches that listener, and throws if called twice.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.CircleImageView;
import com.galrevel.serviceclient.view.EditTextItem;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  private View ivHeadView;

  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // The avatar is the only view with a click binding, so it is the only view this class keeps
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup throws if the id is missing or has another type, naming the field in the error
    // text.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditTextItem.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditTextItem.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditTextItem.class);
    target.etDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'etDepartment'", EditTextItem.class);
    target.etPost = Utils.findRequiredViewAsType(source, R.id.et_post, "field 'etPost'", EditTextItem.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditTextItem.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextItem.class);
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", EditTextItem.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled ivHeadView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.etAccount = null;
    target.etNickname = null;
    target.etRealName = null;
    target.etDepartment = null;
    target.etPost = null;
    target.etEmail = null;
    target.etPhone = null;
    target.etIntroduction = null;
    target.ivArrow = null;

    // Clearing the listener drops the captured target, so the view no longer refers to the
    // activity.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
  }
}
