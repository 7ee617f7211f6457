/*
 * Turns view requests into ContactService calls and reports each success back to the view. Each
 * call composes bindUntilDestroy, so the subscription ends when the view is destroyed, and
 * subscribes a BaseHttpObserver given the view. Only onSucceed is overridden, so failures are left
 * to that observer.
 */
package com.galrevel.serviceclient.module.contact;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.Contact;
import com.galrevel.serviceclient.service.ContactService;

public class ContactDetailPresenter extends BasePresenter<ContactDetailContract.IContactDetailView> implements ContactDetailContract.IContactDetailPresenter {
    private ContactDetailContract.IContactDetailView mView;
    public ContactDetailPresenter(ContactDetailContract.IContactDetailView view) {
        super(view);
        // Kept next to the base class's copy so the callbacks can call the view directly.
        mView = view;
    }

    @Override
    public void getContactDetail(String accid) {
        ContactService.getContactDetail(accid)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<Contact>(mView) {
                    @Override
                    protected void onSucceed(Contact data) throws Exception {
                        mView.getContactDetailSuccess(data);
                    }
                });
    }

    @Override
    public void addFriend(String accid) {
        ContactService.addFriend(accid)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<String>(mView) {
                    // The String response body is ignored; the view only learns that the add
                    // succeeded.
                    @Override
                    protected void onSucceed(String data) throws Exception {
                        mView.addFriendSuccess();
                    }
                });
    }

    @Override
    public void deleteFriend(String accid) {
        ContactService.delFriend(accid)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<String>(mView) {
                    @Override
                    protected void onSucceed(String data) throws Exception {
                        // As with adding, the response body is dropped and only success reaches
                        // the view.
                        mView.deleteFriendSuccess();
                    }
                });
    }
}
