/*
 * Base activity for screens without the toolbar wrapper. onCreate sets the layout, binds views,
 * creates the presenter, then calls initView and initData in that order. showLoading and
 * hideLoading are no-ops here; showLoadingDialog and hideLoadingDialog manage one LoadingDialog,
 * which is hidden on destroy.
 */
package com.galrevel.serviceclient.base;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.galrevel.serviceclient.view.LoadingDialog;

public abstract class ProgressActivityNoToolbar<T> extends BaseActivity implements IBaseView {

    protected T presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout on the activity directly, not inside a toolbar container.
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        // Presenter exists before initView and initData run.
        presenter = createPresenter();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }

    protected abstract T createPresenter();

    protected abstract int setLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * No-op; a subclass overrides it or calls showLoadingDialog itself.
     */
    @Override
    public void showLoading(String message) {
    }

    @Override
    public void hideLoading() {
    }

    private LoadingDialog loadingDialog;
    /**
     * Any earlier dialog is dismissed and replaced, so at most one is open.
     */
    protected void showLoadingDialog(final Activity context, String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(context);
        loadBuilder.setMessage(msg);
        loadingDialog = loadBuilder.build();
        loadingDialog.show();
    }

    /**
     * Dismisses only a showing dialog and keeps the reference.
     */
    protected void hideLoadingDialog() {
        if ((loadingDialog != null) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
