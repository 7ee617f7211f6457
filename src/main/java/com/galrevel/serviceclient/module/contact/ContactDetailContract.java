/*
 * Pairs the contact screen's view callbacks, each fired after a successful request, with presenter
 * calls that fetch, add or delete a contact by account id.
 */
package com.galrevel.serviceclient.module.contact;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.Contact;

public interface ContactDetailContract {

    interface IContactDetailView extends IBaseView{
        void getContactDetailSuccess(Contact data);
        void addFriendSuccess();
        void deleteFriendSuccess();

    }
    interface IContactDetailPresenter{
        void getContactDetail(String accid);
        void addFriend(String accid);
        void deleteFriend(String accid);
    }
}
