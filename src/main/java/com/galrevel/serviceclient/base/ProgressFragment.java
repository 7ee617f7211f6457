/*
 * Base fragment that inflates its layout once and reuses the same root view when its view is
 * recreated. The first onCreateView binds views, creates the presenter and runs initView and
 * initData. onDestroyView keeps the view unless destroyView() returns true, and onDestroy hides
 * the loading dialog.
 */
package com.galrevel.serviceclient.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galrevel.serviceclient.view.LoadingDialog;

public abstract class ProgressFragment<T> extends BaseFragment implements IBaseView {

    /**
     * Cached root view, kept across view recreation unless realDestroyView clears it.
     */
    protected View view;
    protected T presenter;
    /**
     * False once onCreateView returns a view; set to true only by realDestroyView.
     */
    protected boolean isDestroyView;

    /**
     * Searches the cached root, so it must be called after onCreateView has inflated it.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) (view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only when no view is cached, so initView and initData run once per inflated
        // view, not on every recreation.
        if (view == null) {
            view = inflater.inflate(setLayoutId(), container, false);
            ButterKnife.bind(this, view);
            presenter = createPresenter();
            initView();
            initData();
        }
        // Reset here because a cached view is being attached again.
        isDestroyView = false;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract T createPresenter();

    protected abstract int setLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void hideLoading() {
    }

    private LoadingDialog loadingDialog;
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

    protected void hideLoadingDialog() {
        if ((loadingDialog != null) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // By default destroyView() is false and the view is kept for reuse.
        if (destroyView()) {
            realDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }

    /**
     * Drops the cached view so the next onCreateView inflates and initializes again.
     */
    private void realDestroyView() {
        isDestroyView = true;
        // Detaches the view from its old parent so it is not left in that container.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }

    /**
     * Subclasses return true to discard the view on onDestroyView.
     */
    protected boolean destroyView() {
        return false;
    }

}
