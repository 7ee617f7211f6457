/*
 * Gathers files from two WeChat download folders on external storage, one under Android/data and
 * one under tencent, and returns the tapped file's path to the calling activity. Both folder
 * requests go to FileSelectPresenter when the activity is created, and onLoad does nothing. Every
 * getFileListSuccess callback appends to the shared list, so the rows from both folders end up in
 * one list. The result intents match the other file pickers.
 */
package com.galrevel.serviceclient.module.common.file;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.FileSelectAdapter;
import com.galrevel.serviceclient.base.ListFragment;
import com.galrevel.serviceclient.model.UpdateFile;

import java.io.File;
import java.util.List;

public class FileSelectWXFragment
        extends ListFragment<FileSelectAdapter, File, FileSelectPresenter>
        implements FileSelectContract.IFileSelectView {

    @Override
    protected FileSelectAdapter onCreateAdapter() {
        return new FileSelectAdapter(list);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected FileSelectPresenter createPresenter() {
        return new FileSelectPresenter(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectFile(list.get(position).getPath());
    }

    /**
     * 返回选择结果
     *
     * @param file 文件路径
     */
    private void selectFile(String file) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_DATA_PATH", file);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Two requests are issued back to back; each answer arrives through getFileListSuccess,
        // and the list order follows the order the answers arrive in.
        presenter.getFileList("/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/Download");
        presenter.getFileList("/storage/emulated/0/tencent/MicroMsg/Download");
    }

    @Override
    public void getFileListSuccess(List<File> files) {
        // Unlike the other pickers, this appends without an emptiness check, because it must merge
        // the results of both folder requests.
        list.addAll(files);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateFileSuccess(UpdateFile file) {
        Intent intent = new Intent();
        intent.putExtra("file_name", file.getFileName());
        intent.putExtra("file_url", file.getFileUrl());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_common_list;
    }
}
