/*
 * Lets the user view and edit their own profile. On start the presenter loads user info into rows
 * that are all disabled. The menu item with id 0 switches to edit mode and enables avatar,
 * nickname, email, phone and introduction; the item with id 1 checks the input, then sends those
 * values with the current imageUrl to the presenter. Tapping the avatar opens a single-image
 * picker, and the chosen file is uploaded through presenter.updateImage. A successful save returns
 * RESULT_OK under request code 1009 and closes the screen.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.model.SellUserInfo;
import com.galrevel.serviceclient.utils.AccountSPUtil;
import com.galrevel.serviceclient.utils.GlideEngine;
import com.galrevel.serviceclient.utils.ImageLoader;
import com.galrevel.serviceclient.utils.StringUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.CircleImageView;
import com.galrevel.serviceclient.view.EditTextItem;

import java.util.ArrayList;
import java.util.List;

public class MyInfoActivity extends ProgressActivity<MyInfoPresenter> implements MyInfoContract.IView {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.et_account)
    EditTextItem etAccount;
    @BindView(R.id.et_nickname)
    EditTextItem etNickname;
    @BindView(R.id.et_real_name)
    EditTextItem etRealName;
    @BindView(R.id.et_department)
    EditTextItem etDepartment;
    @BindView(R.id.et_post)
    EditTextItem etPost;
    @BindView(R.id.et_email)
    EditTextItem etEmail;
    @BindView(R.id.et_phone)
    EditTextItem etPhone;
    @BindView(R.id.et_introduction)
    EditTextItem etIntroduction;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    /**
     * Controls both which menu item appears and which rows are enabled; within this activity it
     * only ever changes from false to true.
     */
    private boolean isEdit = false;
    /**
     * Set only by updateImageSucceed, so it stays null, and modifyUserInfo receives null, if no
     * new avatar was uploaded.
     */
    private String imageUrl;

    public static void start(Activity activity){
        Intent intent = new Intent(activity, MyInfoActivity.class);
        // Request code 1009 is the one MineForSellFragment checks to refresh its user info after a
        // save.
        activity.startActivityForResult(intent, 1009);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_info_sell;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        presenter.getUserInfo();
        // With isEdit still false, every row and the avatar start out disabled and the arrow is
        // hidden.
        initEditEnable();
    }

    @Override
    protected MyInfoPresenter createPresenter() {
        return new MyInfoPresenter(this);
    }

    @Override
    protected void onLoad() {

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu is rebuilt from scratch on each prepare, so exactly one item is present: id 0
        // in view mode, id 1 in edit mode.
        menu.clear();
        if(isEdit){
            MenuItem modify = menu.add(0, 1, 0, "保存");
            modify.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }else{
            MenuItem modify = menu.add(0, 0, 0, "编辑");
            modify.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == 0){
            isEdit = true;
            initEditEnable();
            // Makes onPrepareOptionsMenu run again, which swaps the id 0 item for the id 1 item.
            supportInvalidateOptionsMenu();
        }else if(item.getItemId() == 1){
            // If the check fails, a toast is shown and the screen stays in edit mode with the
            // input kept.
            if(checkData()){
                presenter.modifyUserInfo(imageUrl,
                        etNickname.getContent(),
                        etEmail.getContent(),
                        etPhone.getContent(),
                        etIntroduction.getContent());
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Account, real name, department and post stay disabled in both modes; in edit mode they are
     * recolored with colorAccent to set them apart from the editable rows.
     */
    private void initEditEnable() {
        if (isEdit) {
            ivHead.setEnabled(true);
            etAccount.setEnabled(false);
            etAccount.setContentTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            etNickname.setEnabled(true);
            etRealName.setEnabled(false);
            etRealName.setContentTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            etDepartment.setEnabled(false);
            etDepartment.setContentTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            etPost.setEnabled(false);
            etPost.setContentTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            etEmail.setEnabled(true);
            etPhone.setEnabled(true);
            etIntroduction.setEnabled(true);
            ivArrow.setVisibility(View.VISIBLE);
        } else {
            ivHead.setEnabled(false);
            etAccount.setEnabled(false);

            etNickname.setEnabled(false);

            etRealName.setEnabled(false);

            etDepartment.setEnabled(false);

            etPost.setEnabled(false);

            etEmail.setEnabled(false);
            etPhone.setEnabled(false);

            etIntroduction.setEnabled(false);
            ivArrow.setVisibility(View.GONE);
        }
    }

    private boolean checkData(){
        // Only nickname and phone are required; email and introduction may be left empty.
        if (StringUtil.isEmpty(etNickname.getContent())) {
            ToastUtils.show("请输入昵称");
            return false;
        }
        if (StringUtil.isEmpty(etPhone.getContent())) {
            ToastUtils.show("请输入手机");
            return false;
        }
        return true;
    }

    @Override
    public void updateImageSucceed(String url) {
        imageUrl = url;
        ImageLoader.getInstance().load(imageUrl).into(ivHead);
    }


    @Override
    public void getUserInfoSuccess(SellUserInfo sellUserInfo) {
        // Department info is required here as well; if any part is missing, none of the rows are
        // filled.
        if(sellUserInfo != null && sellUserInfo.getUserDetailPO() != null && sellUserInfo.getRolePO() != null && sellUserInfo.getDepartmentPO() != null){
            if(TextUtils.isEmpty(sellUserInfo.getUserDetailPO().getImageUrl())){
                ivHead.setImageResource(R.drawable.ic_common_head_default);
            }else{
                ImageLoader.getInstance().load(sellUserInfo.getUserDetailPO().getImageUrl()).into(ivHead);
            }

            // The account value comes from AccountSPUtil, not from the response.
            etAccount.setContent(AccountSPUtil.getAccount());
            etNickname.setContent(sellUserInfo.getUserDetailPO().getNickName());
            etRealName.setContent(sellUserInfo.getUserDetailPO().getTrueName());
            etDepartment.setContent(sellUserInfo.getDepartmentPO().getName());
            etPost.setContent(sellUserInfo.getRolePO().getName());
            etEmail.setContent(sellUserInfo.getUserDetailPO().getEmail());
            etPhone.setContent(sellUserInfo.getUserDetailPO().getPhone());
            etIntroduction.setContent(sellUserInfo.getUserDetailPO().getRemark());

        }
    }

    @Override
    public void modifyUserInfoSuccess() {
        ToastUtils.show("修改成功");
        // RESULT_OK is what makes the calling fragment fetch user info again.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST matches the code passed to forResult in onViewClicked.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> urls = new ArrayList<>();
            for (LocalMedia media : selectList) {
                String path;
                // Picks the path per file: cropped but not compressed uses the cut path, any
                // compressed result uses the compressed path, and everything else uses the
                // original. Example: isCut true, isCompressed false gives getCutPath(); isCut
                // false, isCompressed true gives getCompressPath().
                if (media.isCut() && !media.isCompressed()) {
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    path = media.getCompressPath();
                } else {
                    path = media.getPath();
                }
                urls.add(path);
            }
            // Only the first path is uploaded, matching the picker's limit of one; an empty list
            // uploads nothing.
            if (urls.size() > 0) {
                presenter.updateImage(urls.get(0));

            }
        }
    }

    @OnClick({R.id.iv_head,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                // Single-selection gallery with camera allowed, compression on and cropping off;
                // the result comes back through onActivityResult.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(true)
                        .compress(true)
                        .maxSelectNum(1)
                        .enableCrop(false)
                        .isZoomAnim(true)
                        .cutOutQuality(80)
                        .imageSpanCount(3).loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            default:
                break;
        }
    }

    /**
     * Both loading hooks are empty, so the presenter's requests show no loading dialog on this
     * screen.
     */
    @Override
    public void showLoading(String hint) {

    }

    @Override
    public void hideLoading() {

    }
}
