/*
 * Lists the files of one group of fixed storage folders and lets the user toggle them into the
 * picker activity's shared selection. The pathType given to the constructor picks the folders.
 * Once the activity is created, each folder is passed to the presenter, and every
 * getFileListSuccess appends its files to the list and redraws. A tap checks that the file exists,
 * is larger than zero and is at most 20 MB, then asks the activity's callback to add or remove it.
 * The activity answers by calling setPaths on every page, which hands the list to the adapter so
 * the marks update.
 */
package com.galrevel.serviceclient.module.common.file;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.MultipleFileSelectAdapter;
import com.galrevel.serviceclient.base.ListFragment;
import com.galrevel.serviceclient.entity.FileBean;
import com.galrevel.serviceclient.model.UpdateFile;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class MultipleFileSelectAllFragment extends ListFragment<MultipleFileSelectAdapter, File, FileSelectPresenter> implements FileSelectContract.IFileSelectView {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private MultipleFileSelectAdapter adapter;
    /**
     * Same list object as the activity's, since the constructor and setPaths store the reference
     * they are given.
     */
    private List<FileBean> selectFileBeans = new ArrayList<>();
    private int pathType = 0;
    private MultipleFileSelectActivity.SelectFileCallBack selectFileCallBack;

    /**
     * Only stores the arguments; the adapter does not exist until initView runs, so setPaths must
     * not be called before then.
     */
    public MultipleFileSelectAllFragment(int pathType, List<FileBean> selectFileBeans, MultipleFileSelectActivity.SelectFileCallBack selectFileCallBack) {
        this.selectFileCallBack = selectFileCallBack;
        this.selectFileBeans = selectFileBeans;
        this.pathType = pathType;
    }

    public void setPaths(List<FileBean> selectFileBeans) {
        this.selectFileBeans = selectFileBeans;
        adapter.setPaths(selectFileBeans);
    }

    @Override
    public void updateFileSuccess(UpdateFile updateFile) {
    }

    @Override
    public void getFileListSuccess(List<File> files) {
        // Appends rather than replaces, so for PATH_ALL the results of all folder requests build
        // up in one list, with no sorting or duplicate removal here.
        list.addAll(files);
        adapter.notifyDataSetChanged();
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
    protected MultipleFileSelectAdapter onCreateAdapter() {
        // Built on the same list and selection as the adapter made in initView; setPaths and
        // getFileListSuccess only use the one held in the adapter field.
        return new MultipleFileSelectAdapter(list, selectFileBeans);
    }

    @Override
    protected void initView() {
        adapter = new MultipleFileSelectAdapter(list, selectFileBeans);
        recycler_view.setAdapter(adapter);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the fragment's list, which the adapter displays.
                File file = list.get(position);
                if (!file.exists()) {
                    ToastUtils.showShort("文件不存在");
                    return;
                }
                // Size in MB is bytes / 1048576 rounded up at six decimals, so a 1-byte file gives
                // 0.000001 and only an empty file gives 0; 20,971,520 bytes is exactly 20 and
                // passes, while one byte more gives 20.000001 and is refused.
                BigDecimal fileSize = new BigDecimal(FileUtils.getLength(file));
                BigDecimal divide = new BigDecimal("1048576");
                double mbSize = fileSize.divide(divide, 6, RoundingMode.UP).doubleValue();
                if (0 == mbSize) {
                    ToastUtils.showShort("文件大小为0，请检测文件是否已损坏");
                    return;
                }
                if (mbSize > 20) {
                    ToastUtils.showShort("文件超过20M,请您减少文件大小后上传");
                    return;
                }
                // A new bean is built from name and path, so both the contains check and the
                // removal depend on FileBean.equals rather than on identity.
                if (selectFileBeans.contains(new FileBean(file.getName(), file.getPath()))) {
                    selectFileCallBack.removeFile(new FileBean(file.getName(), file.getPath()));
                } else {
                    selectFileCallBack.addFile(new FileBean(file.getName(), file.getPath()));
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Folder group codes passed to the constructor; any other value loads nothing.
     */
    public static final int PATH_ALL = 0;
    public static final int PATH_WEIXIN = 1;
    public static final int PATH_DINGDING = 2;
    public static final int PATH_DOWN = 3;

    @Override
    protected FileSelectPresenter createPresenter() {
        return new FileSelectPresenter(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each getFileList call is a separate request whose result is appended, so PATH_ALL lists
        // the PATH_WEIXIN, PATH_DINGDING and PATH_DOWN folders together.
        switch (pathType) {
            case PATH_ALL:
                presenter.getFileList("/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/Download");
                presenter.getFileList("/storage/emulated/0/tencent/MicroMsg/Download");
                presenter.getFileList("/storage/emulated/0/Download/WeiXin");

                presenter.getFileList("/storage/emulated/0/DingTalk");

                presenter.getFileList("/storage/emulated/0/ZDZ/download");
                break;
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
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_common_list;
    }

    /**
     * Taps are handled by the listener installed in initView; this override does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

}
