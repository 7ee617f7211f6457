/*
 * Declares the contact-detail screen's contract: the presenter adds or edits a contact, and the
 * view is told of each success through its own callback.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.IBaseView;

public interface CustomerContactsDetailContract {

    interface IView extends IBaseView {
        /**
         * 新增联系人成功
         */
        void addContactsSucceed();

        /**
         * 编辑联系人成功
         */
        void editContactsSucceed();
    }

    /**
     * editContacts takes the same fields as addContacts plus the id of the contact to change.
     */
    interface IPresenter {
        /**
         * 新增联系人
         */
        void addContacts(String contactsName, String phone1, String phone2, int sex, String company, String department, String post, String email);

        /**
         * 编辑联系人
         */
        void editContacts(long id, String contactsName, String phone1, String phone2, int sex, String company, String department, String post, String email);
    }
}
