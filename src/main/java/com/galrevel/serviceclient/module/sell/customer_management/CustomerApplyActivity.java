/*
 * Lets the user attach one uploaded image to a customer application and submit it. An image-picker
 * result with request code 188 yields a local path, and only the first path is uploaded through
 * presenter.updateImage. updateImageSucceed stores the returned URL and shows it in the picture
 * item. The confirm menu item submits applyClient(id, imageUrl) only after checkData confirms a
 * URL exists. applyClientSucceed sets RESULT_OK and finishes, which the caller receives for
 * request code 1008.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.utils.StringUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.PictureSelectorItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomerApplyActivity extends ProgressActivity<CustomerApplyPresenter> implements CustomerApplyContract.IView {
    @BindView(R.id.it_select_picture)
    PictureSelectorItem itSelectPicture;
    /**
     * Customer id read from the "id" extra in initView and sent unchanged with the application.
     */
    private long id;
    /**
     * URL from the most recent successful upload, not a local path; checkData blocks submission
     * while it is empty.
     */
    private String imageUrl;

    /**
     * Started for result so the caller's onActivityResult sees request code 1008 with RESULT_OK
     * after a successful submission.
     */
    public static void start(Activity activity, long id) {
        Intent intent = new Intent(activity, CustomerApplyActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 1008);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_customer_applyl;
    }

    @Override
    protected String setToolbarTitle() {
        return "申请客户";
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Clearing first keeps repeated prepare calls from stacking duplicate confirm items.
        menu.clear();
        MenuItem item = menu.add(0, 0, 0, "确定");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 0 is the confirm item added in onPrepareOptionsMenu; because of short-circuiting,
        // checkData and its toast run only for that item.
        if (item.getItemId() == 0 && checkData()) {
            presenter.applyClient(id, imageUrl);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initView() {
        // The fallback is the field's current value, which is 0 on a fresh instance.
        id = getIntent().getLongExtra("id", id);
    }

    @Override
    protected CustomerApplyPresenter createPresenter() {
        return new CustomerApplyPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onLoad() {

    }

    @Override
    public void updateImageSucceed(String url) {
        // Each upload overwrites the stored URL, so a second upload replaces which image is
        // submitted, although the picture item keeps both.
        imageUrl = url;
        itSelectPicture.addAll(Arrays.asList(url));
    }

    @Override
    public void applyClientSucceed() {
        ToastUtils.show("申请提交成功");
        setResult(RESULT_OK);
        finish();
    }

    private Boolean checkData() {
        if (StringUtil.isEmpty(imageUrl)) {
            ToastUtils.show("请上传转账凭证");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers are ignored, leaving imageUrl as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //图片选择回调
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> selectedUrl = new ArrayList<>();
                    for (LocalMedia local : selectList) {
                        String path;
                        // A cropped but uncompressed item uses its crop path; any compressed item
                        // uses its compressed path, e.g. cropped and compressed gives the
                        // compressed path; otherwise the original path is used.
                        if (local.isCut() && !local.isCompressed()) {
                            path = local.getCutPath();
                        } else if (local.isCompressed() || (local.isCut() && local.isCompressed())) {
                            path = local.getCompressPath();
                        } else {
                            path = local.getPath();
                        }
                        selectedUrl.add(path);
                    }
                    // An empty selection uploads nothing; with several selections, every one after
                    // the first is dropped.
                    if (selectedUrl.size() > 0) {
                        presenter.updateImage(selectedUrl.get(0));
                    }
                    break;
            }
        }
    }

    /**
     * Left empty, so this screen shows no loading indicator during upload or submission.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }
}
