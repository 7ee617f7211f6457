/*
 * Runs the three server searches for the view. Each method starts a request from GroupService or
 * ContactService, composes it with the view's bindUntilDestroy transformer, and on success hands
 * the list back with the keyword that started it. The calls are independent and can complete in
 * any order. Only success is passed on: when a request fails the view gets no callback, so that
 * section keeps what it showed before.
 */
package com.galrevel.serviceclient.module.common.search;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.Contact;
import com.galrevel.serviceclient.model.Group;
import com.galrevel.serviceclient.service.ContactService;
import com.galrevel.serviceclient.service.GroupService;

import java.util.List;

public class GlobalSearchPresenter extends BasePresenter<GlobalSearchContract.IGlobalSearchView> implements GlobalSearchContract.IGlobalSearchPresenter {

    private GlobalSearchContract.IGlobalSearchView mView;

    public GlobalSearchPresenter(GlobalSearchContract.IGlobalSearchView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void getGrouplist(String keyword) {
        GroupService.getGrouplist(keyword, null)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<List<Group>>() {
                    @Override
                    protected void onSucceed(List<Group> data) throws Exception {
                        // keyword is captured from the call rather than read from the view, so the
                        // view can compare it with its current text and discard replies for text
                        // it no longer shows.
                        mView.getGrouplistSuccess(keyword, data);
                    }
                });
    }

    @Override
    public void getContactColleaguelist(String keyword) {
        ContactService.getContactColleagueList(keyword)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<List<Contact>>() {
                    @Override
                    protected void onSucceed(List<Contact> data) throws Exception {
                        mView.getContactColleaguelistSuccess(keyword, data);
                    }
                });
    }

    @Override
    public void getContactCustomlist(String keyword) {
        ContactService.getContactCustomList(keyword)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<List<Contact>>() {
                    @Override
                    protected void onSucceed(List<Contact> data) throws Exception {
                        mView.getContactCustomlistSuccess(keyword, data);
                    }
                });
    }
}
