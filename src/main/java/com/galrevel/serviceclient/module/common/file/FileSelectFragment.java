/*
 * Lists document and archive files found under directories chosen by a type code, and handles a
 * tap by checking the file's existence and size. It then either returns the file's path or uploads
 * the file. Loading starts in onActivityCreated through the presenter, whose background results
 * arrive in getFileListSuccess and are appended to the list the adapter shows. With the upload
 * flag set, the upload result comes back through updateFileSuccess, which returns the server name
 * and URL. Both paths set RESULT_OK and finish the host activity.
 */
package com.galrevel.serviceclient.module.common.file;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.FileSelectAdapter;
import com.galrevel.serviceclient.base.ListFragment;
import com.galrevel.serviceclient.model.UpdateFile;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class FileSelectFragment extends ListFragment<FileSelectAdapter, File,FileSelectPresenter> implements FileSelectContract.IFileSelectView {

    /**
     * Type codes passed to the constructor; they choose which directories to scan and are not page
     * positions.
     */
    public static final int PATH_DINGDING = 2;
    public static final int PATH_WEIXIN = 1;
    public static final int PATH_DOWN = 3;

    private int type;
    boolean isUpload = false;
    public FileSelectFragment(int type,boolean isUpload) {
        this.type = type;
        this.isUpload = isUpload;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLoad() {

    }

    @Override
    protected FileSelectAdapter onCreateAdapter() {
        return new FileSelectAdapter(list);
    }

    @Override
    protected FileSelectPresenter createPresenter() {
        return new FileSelectPresenter(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the same list the adapter was built on, so the tapped row and the file
        // agree.
        File file = list.get(position);

        if(!file.exists()){
            ToastUtils.showShort("文件不存在");
            return;
        }

        long fileLength = FileUtils.getLength(file);
        BigDecimal bigDecimal1 = new BigDecimal(fileLength);
        BigDecimal bigDecimal2 = new BigDecimal(1024*1024);
        // Gives the size in MiB to six decimals, rounded up. 0 bytes gives 0 and is rejected,
        // while 1 byte gives 0.000001 and passes. 20,971,520 bytes gives exactly 20 and passes,
        // while 20,971,521 bytes gives 20.000001 and is rejected.
        BigDecimal divide = bigDecimal1.divide(bigDecimal2, 6, RoundingMode.UP);
        double fileSize = divide.doubleValue();
        if(fileSize == 0){
            ToastUtils.showShort("文件大小为0，请检测文件是否已损坏");
            return;
        }
        else if(fileSize > 20){
            ToastUtils.showShort("文件超过20M,请您减少文件大小后上传");
            return;
        }

        // Both branches end with the host activity finishing; the upload branch does so only after
        // the presenter reports success.
        if(isUpload){
            presenter.updateFile(file);
        }else {
            selectFile(file.getPath());
        }
    }

    private void selectFile(String path) {
        Intent data = new Intent();
        data.putExtra(FileSelectActivity.EXTRA_DATA_PATH, path);
        // -1 is Activity.RESULT_OK.
        getActivity().setResult(-1, data);
        getActivity().finish();
    }

    private void selectFileUpLoad(String fileName,String url) {
        Intent data = new Intent();
        data.putExtra("file_name", fileName);
        data.putExtra("file_url", url);
        getActivity().setResult(-1, data);
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each getFileList call runs on its own thread and appends to the list when it is done, so
        // results from several directories arrive in no fixed order.
        switch (type){
            case PATH_DINGDING:
                presenter.getFileList("/storage/emulated/0/DingTalk");
                break;
            case PATH_WEIXIN:
                presenter.getFileList("/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/Download");

                presenter.getFileList("/storage/emulated/0/tencent/MicroMsg/Download");

                presenter.getFileList("/storage/emulated/0/Download/WeiXin");
                break;
            case PATH_DOWN:
                presenter.getFileList("/storage/emulated/0/ZDZ/download");
                break;
        }
        //微信文件位置
        presenter.getFileList("/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/Download");

        presenter.getFileList("/storage/emulated/0/tencent/MicroMsg/Download");
    }

    @Override
    public void getFileListSuccess(List<File> list) {
        // Appends rather than replaces, so each directory load adds to what earlier loads put in
        // the list.
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateFileSuccess(UpdateFile file) {
        selectFileUpLoad(file.getFileName(),file.getFileUrl());
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
