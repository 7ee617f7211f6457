/*
 * Connects VisitRecordDetailActivity's view fields to the matching views under a root view, and
 * routes clicks on the four file rows and the delete button to the activity's two onClick methods.
 * The constructor does all the lookups and listener setup at once. unbind undoes them: it clears
 * every field, detaches every listener and releases the activity. This class holds the only
 * references to the clickable views, so unbind can reach them after the activity's fields are
 * gone.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.PictureSelectorItem;
import com.galrevel.serviceclient.view.TopBar;

public class VisitRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private VisitRecordDetailActivity target;

  /**
   * Kept only so unbind can remove this row's click listener.
   */
  private View vgFile1View;

  private View vgFile2View;

  private View vgFile3View;

  private View vgFile4View;

  private View tvDeleteView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set or the
   * required lookups fail.
   */
  public VisitRecordDetailActivity_ViewBinding(VisitRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitRecordDetailActivity_ViewBinding(final VisitRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type. The quoted text names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.etRecord = Utils.findRequiredViewAsType(source, R.id.et_record, "field 'etRecord'", EditText.class);
    target.itSelectPicture = Utils.findRequiredViewAsType(source, R.id.it_select_picture, "field 'itSelectPicture'", PictureSelectorItem.class);
    target.tvFile1 = Utils.findRequiredViewAsType(source, R.id.tv_file1, "field 'tvFile1'", TextView.class);
    target.tvFilrDownload1 = Utils.findRequiredViewAsType(source, R.id.tv_filr_download1, "field 'tvFilrDownload1'", TextView.class);
    target.tvFile2 = Utils.findRequiredViewAsType(source, R.id.tv_file2, "field 'tvFile2'", TextView.class);
    target.tvFilrDownload2 = Utils.findRequiredViewAsType(source, R.id.tv_filr_download2, "field 'tvFilrDownload2'", TextView.class);
    target.tvFile3 = Utils.findRequiredViewAsType(source, R.id.tv_file3, "field 'tvFile3'", TextView.class);
    target.tvFilrDownload3 = Utils.findRequiredViewAsType(source, R.id.tv_filr_download3, "field 'tvFilrDownload3'", TextView.class);
    target.tvFile4 = Utils.findRequiredViewAsType(source, R.id.tv_file4, "field 'tvFile4'", TextView.class);
    target.tvFilrDownload4 = Utils.findRequiredViewAsType(source, R.id.tv_filr_download4, "field 'tvFilrDownload4'", TextView.class);
    // Clickable views are looked up first, then cast into the field, so one lookup serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.vg_file1, "field 'vgFile1' and method 'onClick'");
    target.vgFile1 = Utils.castView(view, R.id.vg_file1, "field 'vgFile1'", LinearLayout.class);
    vgFile1View = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so a double tap does not start two
    // downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view is passed on so the activity can tell the four file rows apart by id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_file2, "field 'vgFile2' and method 'onClick'");
    target.vgFile2 = Utils.castView(view, R.id.vg_file2, "field 'vgFile2'", LinearLayout.class);
    vgFile2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_file3, "field 'vgFile3' and method 'onClick'");
    target.vgFile3 = Utils.castView(view, R.id.vg_file3, "field 'vgFile3'", LinearLayout.class);
    vgFile3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_file4, "field 'vgFile4' and method 'onClick'");
    target.vgFile4 = Utils.castView(view, R.id.vg_file4, "field 'vgFile4'", LinearLayout.class);
    vgFile4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvAccompany = Utils.findRequiredViewAsType(source, R.id.tv_accompany, "field 'tvAccompany'", TextView.class);
    target.llAccompany = Utils.findRequiredViewAsType(source, R.id.ll_accompany, "field 'llAccompany'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The delete button calls the no-argument onClick, which is separate from the file-row
        // handler.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    VisitRecordDetailActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means any later unbind call fails the check above.
    this.target = null;

    target.topBar = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvTime2 = null;
    target.tvLocation = null;
    target.etRecord = null;
    target.itSelectPicture = null;
    target.tvFile1 = null;
    target.tvFilrDownload1 = null;
    target.tvFile2 = null;
    target.tvFilrDownload2 = null;
    target.tvFile3 = null;
    target.tvFilrDownload3 = null;
    target.tvFile4 = null;
    target.tvFilrDownload4 = null;
    target.vgFile1 = null;
    target.vgFile2 = null;
    target.vgFile3 = null;
    target.vgFile4 = null;
    target.tvUser = null;
    target.tvAccompany = null;
    target.llAccompany = null;
    target.tvDelete = null;

    // Listeners are detached so the views no longer call into the released activity.
    vgFile1View.setOnClickListener(null);
    vgFile1View = null;
    vgFile2View.setOnClickListener(null);
    vgFile2View = null;
    vgFile3View.setOnClickListener(null);
    vgFile3View = null;
    vgFile4View.setOnClickListener(null);
    vgFile4View = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
