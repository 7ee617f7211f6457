/*
 * Base activity for toolbar screens. onCreate sets the subclass layout, binds ButterKnife views,
 * creates the presenter, then runs initView and initData in that order. It also keeps at most one
 * LoadingDialog, which is dismissed when the activity is destroyed.
 */
package com.galrevel.serviceclient.base;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.galrevel.serviceclient.view.LoadingDialog;

public abstract class ProgressActivity<T> extends ToolbarActivity implements IBaseView {

    protected T presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through ToolbarActivity's setContentView, which inflates the layout into the
        // toolbar screen's container.
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        // Created before initView and initData, so both can use presenter.
        presenter = createPresenter();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any visible dialog before the activity goes away.
        hideLoadingDialog();
        super.onDestroy();
    }

    protected abstract T createPresenter();

    protected abstract int setLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    private LoadingDialog loadingDialog;
    /**
     * Dismisses and drops any earlier dialog first, so only one stays open.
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
     * Only hides a dialog that is showing; the reference stays set.
     */
    protected void hideLoadingDialog() {
        if ((loadingDialog != null) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void onLoad() {
    }
}
