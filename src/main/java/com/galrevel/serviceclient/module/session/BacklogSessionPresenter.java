/*
 * Runs the to-do list's two network calls for the IM account stored in user preferences and hands
 * the results to the view. Each request is composed with the view's bindUntilDestroy transformer
 * and observed with the shared HTTP observer, whose onSucceed forwards the outcome to the view.
 */
package com.galrevel.serviceclient.module.session;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.BacklogSession;
import com.galrevel.serviceclient.service.GroupService;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

import java.util.List;

public class BacklogSessionPresenter extends BasePresenter<BacklogSessionContract.IView> implements BacklogSessionContract.IPresenter {
    /**
     * Kept apart from the base class's copy so the observer callbacks can reach the view directly.
     */
    private BacklogSessionContract.IView mView;

    public BacklogSessionPresenter(BacklogSessionContract.IView view) {
        super(view);
        mView = view;
    }

    @Override
    public void getImPlanWorkList() {
        GroupService.getImPlanWorkList(UserInfoSPUtil.getIMAccount())
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<List<BacklogSession>>(mView) {
                    @Override
                    protected void onSucceed(List<BacklogSession> list) throws Exception {
                        // The list may be null; the view handles that case.
                        mView.getImPlanWorkListSucceed(list);
                    }
                });
    }

    @Override
    public void setImPlanWork(String account, String scene, int status) {
        // The status sent to the server is the one echoed to the view on success; the response
        // string itself is ignored.
        GroupService.setImPlanWork(UserInfoSPUtil.getIMAccount(), account, scene, status)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<String>(mView) {
                    @Override
                    protected void onSucceed(String result) throws Exception {
                        // Passing status back lets the view tell a remove (0) from an add.
                        mView.setImPlanWorkSucceed(status);
                    }
                });
    }
}
