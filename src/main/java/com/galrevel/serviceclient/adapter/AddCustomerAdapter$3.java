package com.galrevel.serviceclient.adapter;

import com.galrevel.serviceclient.base.BaseDialogFragment;
import com.galrevel.serviceclient.entity.AddCustomerContacts;

/**
 * Delete confirmation. On true, a type 2 row is just removed. Any other row is set to type 3 and
 * its delete record added to deleteContactsList before removal. False does nothing.
 */
class AddCustomerAdapter$3 implements BaseDialogFragment.OnDialogListener<Boolean> {
    final AddCustomerAdapter adapter;
    final AddCustomerContacts item;

    AddCustomerAdapter$3(AddCustomerAdapter addCustomerAdapter, AddCustomerContacts addCustomerContacts) {
        this.adapter = addCustomerAdapter;
        this.item = addCustomerContacts;
    }

    @Override
    public void onEvent(Boolean aBoolean) {
        if (aBoolean) {
            if (this.item.getType() == 2) {
                this.adapter.getData().remove(this.item);
                this.adapter.notifyDataSetChanged();
                return;
            }
            this.item.setType(3);
            AddCustomerContacts newDeleteContacts = AddCustomerContacts.newDeleteContacts(this.item);
            this.adapter.deleteContactsList.add(newDeleteContacts);
            this.adapter.getData().remove(this.item);
            this.adapter.notifyDataSetChanged();
        }
    }
}
