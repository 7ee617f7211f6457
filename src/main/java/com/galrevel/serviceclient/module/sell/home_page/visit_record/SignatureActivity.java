/*
 * Full-screen signature pad. initData reads the crop, format, background, image and size extras
 * and sizes the PaintView. initView and onOperateStatusChanged keep the undo, redo and clear
 * buttons enabled and tinted to match the pad's state, and the Save menu item starts save. Saving
 * renders the drawn area on a worker thread, optionally fills a background and writes the file. It
 * then reports through mHandler on the UI thread, which returns the saved path as the "path" extra
 * with RESULT_OK. The progress dialog is shared by save and the handler; save creates and shows it
 * before starting the thread.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.king.signature.config.PenConfig;
import android.king.signature.util.BitmapUtil;
import android.king.signature.util.DisplayUtil;
import android.king.signature.util.StatusBarCompat;
import android.king.signature.util.SystemUtil;
import android.king.signature.view.PaintSettingWindow1;
import android.king.signature.view.PaintView;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressActivity;

public class SignatureActivity extends ProgressActivity implements PaintView.StepCallback {
  public static final int Signature = 0x3e7;
  /**
   * Any width above this, whether requested or computed from a ratio, closes the activity in
   * initData; a larger background image is zoomed down to it instead.
   */
  public static final int CANVAS_MAX_WIDTH = 3000;// 画布最大宽度
  public static final int CANVAS_MAX_HEIGHT = 3000;// 画布最大高度
  /**
   * Codes posted from the save thread to mHandler.
   */
  private static final int MSG_SAVE_SUCCESS = 0X01;
  private static final int MSG_SAVE_FAILED = 0X02;
  @BindView(R.id.paint_view)
  PaintView mPaintView;
  @BindView(R.id.btn_undo)
  ImageView mUndoView;
  @BindView(R.id.btn_redo)
  ImageView mRedoView;
  @BindView(R.id.btn_setting)
  ImageView mSettingView;
  @BindView(R.id.btn_clear)
  ImageView mClearView;
  /**
   * Created on the first save and reused; it is not cancelable, so the user waits for the save
   * thread's result.
   */
  private ProgressDialog mSaveProgressDlg;
  private PaintSettingWindow1 settingWindow;
  /**
   * Passed to buildAreaBitmap when saving.
   */
  private boolean isCrop;
  /**
   * Passed to saveImage; the exact string "JPG" also forces a white background when none was
   * given.
   */
  private String format;
  /**
   * Written by the save thread and read by the handler after the success message.
   */
  private String mSavePath;
  /**
   * Canvas size in pixels passed to PaintView.init, taken from the extras, from a screen fraction,
   * or from the background image.
   */
  private float mWidth, mHeight;//画布的宽高
  /**
   * Set once either dimension was given as an exact size or the image supplied one; only while it
   * is false can the background image decide the size.
   */
  private boolean hasSize = false;//设置了宽高
  /**
   * Fractions of the screen used by getResizeWidth and getResizeHeight; they stay 1 unless the
   * matching extra lies in (0, 1].
   */
  private float widthRate = 1, heightRate = 1;//宽高比率
  /**
   * Zero means no background fill, and save may turn it into white for JPG. Because 0 is also
   * Color.TRANSPARENT, a transparent extra behaves the same as none.
   */
  private int bgColor;//背景色
  /**
   * Created on the activity's thread, so handleMessage runs on the UI thread and may dismiss the
   * dialog and finish, even though save posts from a worker thread.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_SAVE_SUCCESS:
          mSaveProgressDlg.dismiss();
          Intent data = new Intent();
          // The caller reads the saved file location from this extra.
          data.putExtra("path", mSavePath);
          setResult(RESULT_OK, data);
          finish();
          break;
        case MSG_SAVE_FAILED:
          mSaveProgressDlg.dismiss();
          Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
          break;
      }
    }
  };

  @Override
  protected void onLoad() {

  }

  @Override
  public void showLoading(String message) {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  protected Object createPresenter() {
    return null;
  }

  @Override
  protected int setLayoutId() {
    return R.layout.activity_signature;
  }

  @Override
  protected String setToolbarTitle() {
    return "签字";
  }

  /**
   * 初始化画板
   */
  @Override
  protected void initView() {
    // There is nothing to undo or redo yet, so both start disabled; clear follows whether the pad
    // already holds strokes.
    mUndoView.setEnabled(false);
    mRedoView.setEnabled(false);
    mClearView.setEnabled(!mPaintView.isEmpty());

    mPaintView.setBackgroundColor(Color.WHITE);
    // Lets PaintView call onOperateStatusChanged so the buttons are refreshed.
    mPaintView.setStepCallback(this);
    // Copies the pen size level and color that PenConfig reads for this context into its static
    // fields.
    PenConfig.PAINT_SIZE_LEVEL = PenConfig.getPaintTextLevel(this);
    PenConfig.PAINT_COLOR = PenConfig.getPaintColor(this);
    // 设置画笔设置图标
    BitmapUtil.setImage(mSettingView, R.drawable.sign_ic_pen, Color.parseColor("#222222"));
    // Available actions are tinted with the theme color and unavailable ones light gray;
    // onOperateStatusChanged applies the same rule later.
    BitmapUtil.setImage(mRedoView, R.drawable.sign_ic_redo, mPaintView.canRedo() ? PenConfig.THEME_COLOR : Color.LTGRAY);
    BitmapUtil.setImage(mUndoView, R.drawable.sign_ic_undo, mPaintView.canUndo() ? PenConfig.THEME_COLOR : Color.LTGRAY);
    BitmapUtil.setImage(mClearView, R.drawable.sign_ic_clear, !mPaintView.isEmpty() ? PenConfig.THEME_COLOR : Color.LTGRAY);
  }


  @Override
  protected void initData() {
    //是否裁剪
    isCrop = getIntent().getBooleanExtra("crop", false);
    //保存的图片格式
    format = getIntent().getStringExtra("format");
    //背景色
    bgColor = getIntent().getIntExtra("background", 0);

    String imagePath = getIntent().getStringExtra("image");//设置的背景图地址
    // A missing size defaults to 1, meaning the full screen fraction.
    float toWidth = getIntent().getFloatExtra("width", 1);
    float toHeight = getIntent().getFloatExtra("height", 1);

    //如果不在(0-1]之间的，就认为是个精确数值
    if (toWidth > 0 && toWidth <= 1) {
      widthRate = toWidth;//赋值比率
      mWidth = getResizeWidth();
    } else {
      hasSize = true;
      mWidth = toWidth;
    }
    //如果不在(0-1]之间的，就认为是个精确数值
    if (toHeight > 0 && toHeight <= 1) {
      heightRate = toHeight;//赋值比率
      mHeight = getResizeHeight();
    } else {
      hasSize = true;
      mHeight = toHeight;
    }

    //超出最大画布范围
    if (mWidth > CANVAS_MAX_WIDTH) {
      Toast.makeText(getApplicationContext(), "画板宽度已超过" + CANVAS_MAX_WIDTH, Toast.LENGTH_LONG).show();
      finish();
      return;
    }
    if (mHeight > CANVAS_MAX_HEIGHT) {
      Toast.makeText(getApplicationContext(), "画板高度已超过" + CANVAS_MAX_HEIGHT, Toast.LENGTH_LONG).show();
      finish();
      return;
    }

    //没设置宽高，并且有传递图片进来，则以图片宽高为主
    if (!hasSize && !TextUtils.isEmpty(imagePath)) {
      // The image sets the size only when no exact dimension was given; an undecodable file leaves
      // the fraction-based size in place.
      Bitmap mBitmap = BitmapFactory.decodeFile(imagePath);
      if (mBitmap != null) {
        mWidth = mBitmap.getWidth();
        mHeight = mBitmap.getHeight();
        hasSize = true;
        //最大也只能到3000
        if (mWidth > CANVAS_MAX_WIDTH || mHeight > CANVAS_MAX_HEIGHT) {
          // zoomImg is given the 3000 by 3000 limit, and the canvas takes whatever size it
          // returns.
          mBitmap = BitmapUtil.zoomImg(mBitmap, CANVAS_MAX_WIDTH, CANVAS_MAX_HEIGHT);
          mWidth = mBitmap.getWidth();
          mHeight = mBitmap.getHeight();
        }
      }
    }

    //开始初始化
    mPaintView.init((int) mWidth, (int) mHeight, imagePath);

    // The white set in initView stays unless a non-zero background extra was given.
    if (bgColor != 0) {
      mPaintView.setBackgroundColor(bgColor);
    }
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The menu is rebuilt on every prepare, so only the single Save item with id 0 is shown.
    menu.clear();
    menu.add(0, 0, 0, "保存").setShowAsAction(
        MenuItem.SHOW_AS_ACTION_ALWAYS);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Id 0 is the Save item added in onPrepareOptionsMenu; any other id goes only to the
    // superclass.
    switch (item.getItemId()) {
      case 0:
        save();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * 获取重新计算的高度
   */
  private int getResizeHeight() {
    // Subtracts the grid toolbar, action bar and status bar heights from the screen height, then
    // scales by heightRate: 1920 minus 300 at rate 1 gives 1620. When the configuration says
    // landscape but the metrics still report a width smaller than the height, the width is used
    // instead.
    int toolbarHeight = 0;
    toolbarHeight = getResources().getDimensionPixelSize(R.dimen.sign_grid_toolbar_height) +
        getResources().getDimensionPixelSize(R.dimen.sign_actionbar_height) +
        StatusBarCompat.getStatusBarHeight(this);
    DisplayMetrics dm = new DisplayMetrics();
    this.getWindowManager().getDefaultDisplay().getMetrics(dm);

    int w = 0;
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && dm.widthPixels < dm.heightPixels)
      w = (int) ((dm.widthPixels - toolbarHeight) * heightRate);
    else
      w = (int) ((dm.heightPixels - toolbarHeight) * heightRate);
    return w;
  }

  /**
   * 获取重新计算的宽度
   */
  private int getResizeWidth() {
    // Takes the screen width times widthRate, or the height when landscape is reported while the
    // width is still the smaller side; 1080 at 0.5 gives 540.
    DisplayMetrics dm = new DisplayMetrics();
    this.getWindowManager().getDefaultDisplay().getMetrics(dm);

    int h = 0;
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && dm.widthPixels < dm.heightPixels)
      h = (int) (dm.heightPixels * widthRate);
    else
      h = (int) (dm.widthPixels * widthRate);
    return h;
  }

  @OnClick({R.id.btn_setting, R.id.btn_undo, R.id.btn_redo, R.id.btn_clear})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_undo:
        mPaintView.undo();
        break;
      case R.id.btn_redo:
        mPaintView.redo();
        break;
      case R.id.btn_setting:
        showPaintSettingWindow();
        break;
      case R.id.btn_clear:
        // Clear calls reset on the pad.
        mPaintView.reset();
        break;
    }
  }

  @Override
  public void onOperateStatusChanged() {
    mUndoView.setEnabled(mPaintView.canUndo());
    mRedoView.setEnabled(mPaintView.canRedo());
    mClearView.setEnabled(!mPaintView.isEmpty());
    BitmapUtil.setImage(mRedoView, R.drawable.sign_ic_redo, mPaintView.canRedo() ? PenConfig.THEME_COLOR : Color.LTGRAY);
    BitmapUtil.setImage(mUndoView, R.drawable.sign_ic_undo, mPaintView.canUndo() ? PenConfig.THEME_COLOR : Color.LTGRAY);
    BitmapUtil.setImage(mClearView, R.drawable.sign_ic_clear, !mPaintView.isEmpty() ? PenConfig.THEME_COLOR : Color.LTGRAY);
  }

  private void showPaintSettingWindow() {
    // A new window is built on each tap and replaces the previous reference.
    settingWindow = new PaintSettingWindow1(this);
    settingWindow.setSettingListener(new PaintSettingWindow1.OnSettingListener() {
      @Override
      public void onSizeSetting(int size) {
        // The chosen index selects a stroke width from PEN_SIZES.
        mPaintView.setPaintWidth(PaintSettingWindow1.PEN_SIZES[size]);
      }
    });
    // Measuring before showing makes getMeasuredHeight valid for the vertical offset below.
    settingWindow.getContentView().measure(SystemUtil.makeDropDownMeasureSpec(settingWindow.getWidth()), SystemUtil.makeDropDownMeasureSpec(settingWindow.getHeight()));
    int offsetY = DisplayUtil.dip2px(this, 45);
    settingWindow.popAtTopRight();
    // The negative offsets open the popup above and to the left of the pen button: up by 45dp plus
    // the content height, and left by 250 pixels.
    settingWindow.showAsDropDown(mSettingView, -250, -1 * offsetY - settingWindow.getContentView().getMeasuredHeight());
  }

  private void save() {
    // An empty pad or a missing storage permission only shows a toast; this method does not
    // request the permission.
    if (mPaintView.isEmpty()) {
      Toast.makeText(getApplicationContext(), "没有写入任何文字", Toast.LENGTH_SHORT).show();
      return;
    }

    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      Toast.makeText(getApplicationContext(), "没有读写存储的权限", Toast.LENGTH_SHORT).show();
      return;
    }

    if (mSaveProgressDlg == null)
      initSaveProgressDlg();
    mSaveProgressDlg.show();

    // Bitmap building and file writing run off the UI thread; each path, including an exception,
    // ends by posting one message to mHandler.
    new Thread(() -> {
      try {
        // 保存图片
        Bitmap bitmap = mPaintView.buildAreaBitmap(isCrop);
        //针对JPG图片做处理
        if ("JPG".equals(format) && bgColor == 0) {
          bgColor = Color.WHITE;
        }
        //如果有背景色的设置
        if (bgColor != 0)
          bitmap = BitmapUtil.drawBgToBitmap(bitmap, bgColor);

        // A null bitmap reaching this point, from buildAreaBitmap or drawBgToBitmap, counts as a
        // failure.
        if (bitmap == null) {
          mHandler.obtainMessage(MSG_SAVE_FAILED).sendToTarget();
          return;
        }

        // Saved at quality 100; a null path means the write failed.
        mSavePath = BitmapUtil.saveImage(SignatureActivity.this, bitmap, 100, format);
        if (mSavePath != null) {
          mHandler.obtainMessage(MSG_SAVE_SUCCESS).sendToTarget();
        } else {
          mHandler.obtainMessage(MSG_SAVE_FAILED).sendToTarget();
        }
      } catch (Exception e) {
        mHandler.obtainMessage(MSG_SAVE_FAILED).sendToTarget();
      }
    }).start();
  }

  private void initSaveProgressDlg() {
    mSaveProgressDlg = new ProgressDialog(this);
    mSaveProgressDlg.setMessage("正在保存,请稍候...");
    mSaveProgressDlg.setCancelable(false);
  }

}
