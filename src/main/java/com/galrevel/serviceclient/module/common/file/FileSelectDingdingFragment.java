/*
 * Lists the files in a fixed DingTalk folder on external storage and returns the one the user taps
 * to the hosting activity. When the activity is created, onLoad asks FileSelectPresenter for the
 * folder's files, and the presenter reports back through getFileListSuccess. That callback fills
 * the list the adapter was built on. A tap finishes the activity with RESULT_OK and the path under
 * "EXTRA_DATA_PATH", while updateFileSuccess finishes it with a file name and URL instead.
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

public class FileSelectDingdingFragment
        extends ListFragment<FileSelectAdapter, File, FileSelectPresenter>
        implements FileSelectContract.IFileSelectView {

    @Override
    protected FileSelectAdapter onCreateAdapter() {
        // The adapter wraps the same list instance that getFileListSuccess fills, so
        // notifyDataSetChanged is enough to show new files.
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here because initData is empty; the presenter has to exist by now.
        onLoad();
    }

    @Override
    public void onLoad() {
        presenter.getFileList("/storage/emulated/0/DingTalk");
    }

    @Override
    public void getFileListSuccess(List<File> files) {
        // Results are only taken while the list is empty, so a repeated load does not append the
        // same files again, and any later result is dropped.
        if(list.size() == 0) {
            list.addAll(files);
            adapter.notifyDataSetChanged();
        }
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
