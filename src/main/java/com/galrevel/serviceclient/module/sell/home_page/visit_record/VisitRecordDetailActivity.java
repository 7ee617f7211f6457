/*
 * Loads one visit record by id, shows it, and lets the user switch to edit mode to change its text
 * and pictures or delete it. It also offers opening or downloading up to four attached files. Each
 * request sent through the presenter is paired with a *Succeed callback below that updates the
 * screen. The fields id, isEdit, entityBean and trackDetailEntityBean are shared state: initData
 * fills id and isEdit, getRecordSucceed fills the two beans, and refreshView and the click
 * handlers read them.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.model.VisitRecordDetail;
import com.galrevel.serviceclient.module.common.FileReadActivity;
import com.galrevel.serviceclient.utils.DownloadUtils;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.PictureSelectorItem;
import com.galrevel.serviceclient.view.TopBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 拜访记录详情的Activity，可查看、编辑和删除记录
 */
public class VisitRecordDetailActivity extends ProgressActivity<VisitRecordDetailPresenter> implements VisitRecordDetailContract.IView {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_record)
    EditText etRecord;
    @BindView(R.id.it_select_picture)
    PictureSelectorItem itSelectPicture;

    @BindView(R.id.tv_file1)
    TextView tvFile1;
    @BindView(R.id.tv_filr_download1)
    TextView tvFilrDownload1;
    @BindView(R.id.tv_file2)
    TextView tvFile2;
    @BindView(R.id.tv_filr_download2)
    TextView tvFilrDownload2;
    @BindView(R.id.tv_file3)
    TextView tvFile3;
    @BindView(R.id.tv_filr_download3)
    TextView tvFilrDownload3;
    @BindView(R.id.tv_file4)
    TextView tvFile4;
    @BindView(R.id.tv_filr_download4)
    TextView tvFilrDownload4;
    @BindView(R.id.vg_file1)
    LinearLayout vgFile1;
    @BindView(R.id.vg_file2)
    LinearLayout vgFile2;
    @BindView(R.id.vg_file3)
    LinearLayout vgFile3;
    @BindView(R.id.vg_file4)
    LinearLayout vgFile4;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_accompany)
    TextView tvAccompany;
    @BindView(R.id.ll_accompany)
    LinearLayout llAccompany;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    //跳转需要
    private long id;
    /**
     * Chooses which mode refreshView draws. It starts from the intent extra, becomes true when the
     * user taps 编辑 and returns to false in saveSucceed.
     */
    private boolean isEdit = false;
    /**
     * Stays null until getRecordSucceed receives a record with a non-null entity.
     */
    private VisitRecordDetail.EntityBean entityBean;
    /**
     * Stays null until a loaded record carries track details, and onClick ignores file taps while
     * it is null.
     */
    private VisitRecordDetail.TrackDetailEntityBean trackDetailEntityBean;

    /**
     * The extra keys "isEdit" and "id" must match the keys initData reads back.
     */
    public static void start(Context context, long id, boolean isEdit) {
        Intent starter = new Intent(context, VisitRecordDetailActivity.class);
        starter.putExtra("isEdit", isEdit);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_visit_record_detail;
    }

    @Override
    protected void initView() {
        // Hides the base toolbar so topBar is the only title bar, with its back button closing
        // this activity.
        toolbar.setVisibility(View.GONE);
        topBar.setTitle("记录详情");
        topBar.setLeftButtonListener(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.finishActivity(VisitRecordDetailActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        // A missing "id" extra yields 0, which is still sent to the presenter.
        id = getIntent().getLongExtra("id", 0L);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        presenter.getRecord(id);
        // The loading dialog stays up until hideLoading closes it.
        showLoading("记录加载中。。。");
    }

    /**
     * 刷新页面的方法
     */
    private void refreshView() {
        // Each call replaces the top bar's right-button listener, so the button's label and action
        // always follow the current isEdit value.
        if (isEdit) {
            etRecord.setEnabled(true);
            // Moves the cursor to the end of the existing text before the keyboard opens, so
            // typing appends.
            etRecord.setSelection(etRecord.getText().length());
            KeyboardUtils.showSoftInput(etRecord);
            itSelectPicture.setEnabled(true);
            topBar.setRightButtonListener("保存", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isEdit = true;
                    // Sends the edited text and the picker's image URLs as one string only when
                    // checkData passes.
                    if (checkData()) {
                        presenter.modificationRecord(id, etRecord.getText().toString(), itSelectPicture.getImageUrlsString());
                    }
                }
            });
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            etRecord.setEnabled(false);
            itSelectPicture.setEnabled(false);
            topBar.setRightButtonListener("编辑", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isEdit = true;
                    // Redraws the screen in edit mode, which swaps this button to 保存 and shows the
                    // delete button.
                    refreshView();
                }
            });
            tvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    protected VisitRecordDetailPresenter createPresenter() {
        return new VisitRecordDetailPresenter(this);
    }

    @Override
    public void showLoading(String message) {
        showLoadingDialog(this, message);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * 检测数据是否合法的方法
     */
    private Boolean checkData() {
        // Only a zero-length entry is rejected; text made only of spaces passes.
        if (android.text.TextUtils.isEmpty(etRecord.getText().toString())) {
            ToastUtils.show("请输入拜访记录...");
            return false;
        }
        return true;
    }

    /**
     * 修改成功，退出编辑模式并刷新页面的方法
     */
    @Override
    public void saveSucceed() {
        // Clearing isEdit before refreshView returns the screen to read-only mode with the 编辑
        // button.
        isEdit = false;
        ToastUtils.show("保存成功");
        refreshView();
    }

    @Override
    protected void onLoad() {

    }


    /**
     * A null record or a null entity leaves the screen unchanged.
     */
    @Override
    public void getRecordSucceed(VisitRecordDetail visitRecordDetail) {
        if (visitRecordDetail == null) {
            return;
        }
        if (visitRecordDetail.getEntity() == null) {
            return;
        }
        entityBean = visitRecordDetail.getEntity();
        tvContent.setText(entityBean.getTitle());
        tvLocation.setText(entityBean.getAddress());
        // createDate is parsed with the pattern yyyy-MM-dd HH:mm:ss. tvTime shows only its hour
        // and minute, and tvTime2 shows its date followed by the week text.
        Date date = TimeUtils.string2Date(entityBean.getCreateDate(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));

        tvTime.setText(TimeUtils.date2String(date, new SimpleDateFormat("HH:mm")));
        tvTime2.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")) + " " + entityBean.getWeek());
        tvUser.setText(entityBean.getUserTrueName());

        // The accompany row is hidden when the list is null or empty.
        if (visitRecordDetail.getEntity().getAccompanyDetailList() == null || visitRecordDetail.getEntity().getAccompanyDetailList().size() == 0) {
            llAccompany.setVisibility(View.GONE);
        } else {
            llAccompany.setVisibility(View.VISIBLE);

            StringBuilder users = new StringBuilder();
            for (VisitRecordDetail.EntityBean.AccompanyDetailListBean accompanyUser : visitRecordDetail.getEntity().getAccompanyDetailList()) {
                // Each name is followed by a semicolon, and the trailing one is trimmed below; for
                // names A and B the buffer holds "A;B;" and the text becomes "A;B".
                users.append(accompanyUser.getUserTrueName()).append(";");
            }
            if (users.length() > 0) {
                users.setLength(users.length() - 1);
            }
            tvAccompany.setText(users.toString());
        }


        etRecord.setText(entityBean.getContent());
        if (isEdit) {
            etRecord.setSelection(etRecord.getText().length());
        }

        // imgs is a comma-separated string: "a.jpg,b.jpg" splits into two entries that are
        // appended to the picker.
        if (!StringUtil.isEmpty(entityBean.getImgs())) {
            String[] strings = entityBean.getImgs().split(",");
            itSelectPicture.addAll(Arrays.asList(strings));
        }

        trackDetailEntityBean = visitRecordDetail.getTrackDetailEntity();
        // Without track details the method returns here, so initFileView and refreshView do not
        // run for this record.
        if (trackDetailEntityBean == null) {
            return;
        }
        initFileView();
        // refreshView runs here only when editStatus is 2. Otherwise the top bar's right button
        // and the delete button keep the state they had before this call.
        if (visitRecordDetail.getEditStatus() == 2) {
            refreshView();
        }
    }

    @Override
    public void deleteRecordSucceed() {
        ToastUtils.show("删除成功");
        // After the activity finishes, an empty notice is sent under the key
        // REFRESH_MY_VISIT_RECORD for any screen listening for it.
        finish();
        NoticeManager.sendEmptyNotice("REFRESH_MY_VISIT_RECORD");
    }

    /**
     * Each of the four slots is shown only when its URL is non-empty. Its action label reads 预览 if
     * that URL has already been downloaded and 下载 if not. The label is set even for a hidden slot.
     */
    private void initFileView() {
        if (!TextUtils.isEmpty(trackDetailEntityBean.getFileUrl1())) {
            vgFile1.setVisibility(View.VISIBLE);
            tvFile1.setText(trackDetailEntityBean.getFileName1());
        } else {
            vgFile1.setVisibility(View.GONE);
        }
        if (DownloadUtils.isHaveDownloadByUrl(trackDetailEntityBean.getFileUrl1())) {
            tvFilrDownload1.setText("预览");
        } else {
            tvFilrDownload1.setText("下载");
        }


        if (!TextUtils.isEmpty(trackDetailEntityBean.getFileUrl2())) {
            vgFile2.setVisibility(View.VISIBLE);
            tvFile2.setText(trackDetailEntityBean.getFileName2());
        } else {
            vgFile2.setVisibility(View.GONE);
        }
        if (DownloadUtils.isHaveDownloadByUrl(trackDetailEntityBean.getFileUrl2())) {
            tvFilrDownload2.setText("预览");
        } else {
            tvFilrDownload2.setText("下载");
        }


        if (!TextUtils.isEmpty(trackDetailEntityBean.getFileUrl3())) {
            vgFile3.setVisibility(View.VISIBLE);
            tvFile3.setText(trackDetailEntityBean.getFileName3());
        } else {
            vgFile3.setVisibility(View.GONE);
        }
        if (DownloadUtils.isHaveDownloadByUrl(trackDetailEntityBean.getFileUrl3())) {
            tvFilrDownload3.setText("预览");
        } else {
            tvFilrDownload3.setText("下载");
        }


        if (!TextUtils.isEmpty(trackDetailEntityBean.getFileUrl4())) {
            vgFile4.setVisibility(View.VISIBLE);
            tvFile4.setText(trackDetailEntityBean.getFileName4());
        } else {
            vgFile4.setVisibility(View.GONE);
        }
        if (DownloadUtils.isHaveDownloadByUrl(trackDetailEntityBean.getFileUrl4())) {
            tvFilrDownload4.setText("预览");
        } else {
            tvFilrDownload4.setText("下载");
        }
    }

    @Override
    public void updateImagesSucceed(List<String> imgs) {
        // The uploaded images are appended after the pictures already in the picker.
        itSelectPicture.addAll(imgs);
    }

    /**
     * 处理图片选择器返回的图片，并交给Presenter上传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here without uploading anything.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 188://图片
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<String> imgs = new ArrayList<>();
                for (LocalMedia media : selectList) {
                    // Chooses one local path per picked item: the cut path if the item was cut but
                    // not compressed, the compressed path if it was compressed, and the original
                    // path otherwise.
                    imgs.add(media.isCut() && !media.isCompressed() ? media.getCutPath() :
                            media.isCompressed() || (media.isCut() && media.isCompressed()) ? media.getCompressPath()
                                    : media.getPath());
                }
                presenter.updateImages(imgs);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.vg_file1, R.id.vg_file2, R.id.vg_file3, R.id.vg_file4})
    public void onClick(View view) {
        // File taps before the track details arrive do nothing.
        if (trackDetailEntityBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.vg_file1:
                String fileName1 = trackDetailEntityBean.getFileName1();
                String fileUrl1 = trackDetailEntityBean.getFileUrl1();
                if (!TextUtils.isEmpty(fileUrl1)) {
                    // A file that is already downloaded opens from its local path. Otherwise it is
                    // downloaded under its file name, and on success initFileView runs again so
                    // the label changes to 预览.
                    if (DownloadUtils.isHaveDownloadByUrl(fileUrl1)) {
                        FileReadActivity.start(this, DownloadUtils.getDownFilePath(fileUrl1));
                    } else {
                        DownloadUtils.download(this, fileUrl1, fileName1, new DownloadUtils.FileDownLoadListener() {
                            @Override
                            public void onDownLoadSuccess(File file) {
                                initFileView();
                            }
                        });
                    }
                }

                break;
            case R.id.vg_file2:
                String fileName2 = trackDetailEntityBean.getFileName2();
                String fileUrl2 = trackDetailEntityBean.getFileUrl2();
                if (!TextUtils.isEmpty(fileUrl2)) {
                    if (DownloadUtils.isHaveDownloadByUrl(fileUrl2)) {
                        FileReadActivity.start(this, DownloadUtils.getDownFilePath(fileUrl2));
                    } else {
                        DownloadUtils.download(this, fileUrl2, fileName2, new DownloadUtils.FileDownLoadListener() {
                            @Override
                            public void onDownLoadSuccess(File file) {
                                initFileView();
                            }
                        });
                    }
                }
                break;
            case R.id.vg_file3:
                String fileName3 = trackDetailEntityBean.getFileName3();
                String fileUrl3 = trackDetailEntityBean.getFileUrl3();
                if (!TextUtils.isEmpty(fileUrl3)) {
                    if (DownloadUtils.isHaveDownloadByUrl(fileUrl3)) {
                        FileReadActivity.start(this, DownloadUtils.getDownFilePath(fileUrl3));
                    } else {
                        DownloadUtils.download(this, fileUrl3, fileName3, new DownloadUtils.FileDownLoadListener() {
                            @Override
                            public void onDownLoadSuccess(File file) {
                                initFileView();
                            }
                        });
                    }
                }
                break;
            case R.id.vg_file4:
                String fileName4 = trackDetailEntityBean.getFileName4();
                String fileUrl4 = trackDetailEntityBean.getFileUrl4();
                if (!TextUtils.isEmpty(fileUrl4)) {
                    if (DownloadUtils.isHaveDownloadByUrl(fileUrl4)) {
                        FileReadActivity.start(this, DownloadUtils.getDownFilePath(fileUrl4));
                    } else {
                        DownloadUtils.download(this, fileUrl4, fileName4, new DownloadUtils.FileDownLoadListener() {
                            @Override
                            public void onDownLoadSuccess(File file) {
                                initFileView();
                            }
                        });
                    }
                }
                break;
        }
    }

    @OnClick(R.id.tv_delete)
    public void onClick() {
        presenter.deleteRecord(id);
    }
}
