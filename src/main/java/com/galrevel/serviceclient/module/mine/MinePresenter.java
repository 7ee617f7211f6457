/*
 * Fetches the current user's profile through UserService and hands a successful result to the
 * profile view.
 */
package com.galrevel.serviceclient.module.mine;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.UserInfo;
import com.galrevel.serviceclient.service.UserService;

public class MinePresenter extends BasePresenter<MineContract.IMineView> implements MineContract.IMainPresenter {

    private MineContract.IMineView mView;
    public MinePresenter(MineContract.IMineView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void getUserInfo() {
        // Before subscribing, the request is composed with the transformer the view returns from
        // bindUntilDestroy, so the view decides when the stream ends; on success,
        // getUserInfoSuccess is called with the UserInfo.
        UserService.getUserInfo()
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<UserInfo>() {
                    @Override
                    protected void onSucceed(UserInfo data) throws Exception {
                        mView.getUserInfoSuccess(data);
                    }
                });
    }

}
