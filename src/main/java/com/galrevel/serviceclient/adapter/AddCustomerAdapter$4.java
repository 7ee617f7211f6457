package com.galrevel.serviceclient.adapter;

import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.entity.AddCustomerContacts;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.view.TextItem;

import java.util.List;

/**
 * Identity picker result. A type 0 row becomes type 1, then the first entry's id and text are
 * stored and shown. An empty list throws on get(0).
 */
class AddCustomerAdapter$4 implements BaseBottomDialogFragment.OnDialogListener4<SelectEntity> {
    final AddCustomerAdapter adapter;
    final AddCustomerContacts contacts;
    final TextItem identityView;

    AddCustomerAdapter$4(AddCustomerAdapter addCustomerAdapter, AddCustomerContacts addCustomerContacts, TextItem textItem) {
        this.adapter = addCustomerAdapter;
        this.contacts = addCustomerContacts;
        this.identityView = textItem;
    }

    @Override
    public void onEvent(List<SelectEntity> list) {
        if (this.contacts.getType() == 0) {
            this.contacts.setType(1);
        }
        this.contacts.setContactsIdentity(list.get(0).getmId());
        this.identityView.setContent(list.get(0).getmText());
    }
}
