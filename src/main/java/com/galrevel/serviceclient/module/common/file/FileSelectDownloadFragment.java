/*
 * Shows the files in the app's fixed ZDZ/download folder on external storage so the user can pick
 * one for the calling activity. After the activity is created, onLoad requests the folder listing
 * from FileSelectPresenter. The first non-empty callback to getFileListSuccess fills the shared
 * list, and the adapter displays it. Picking a row ends the activity with RESULT_OK and the file
 * path. updateFileSuccess ends it with the uploaded file's name and URL.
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

public class FileSelectDownloadFragment
        extends ListFragment<FileSelectAdapter, File, FileSelectPresenter>
        implements FileSelectContract.IFileSelectView {

    @Override
    protected FileSelectAdapter onCreateAdapter() {
        // The adapter and this fragment share one list, so adding to list and notifying the
        // adapter is all a refresh needs.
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
        // The result is only delivered if the fragment is still attached, since getActivity() is
        // dereferenced directly.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onLoad();
    }

    @Override
    public void onLoad() {
        presenter.getFileList("/storage/emulated/0/ZDZ/download");
    }

    @Override
    public void getFileListSuccess(List<File> files) {
        // While the list already holds files, new results are ignored, which keeps a second onLoad
        // from duplicating rows.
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
