/*
 * Holds one contact entry as pairs of current and former values, so a single object describes how
 * a contact changes; CustomerModifyApplyEntity carries a list of these. Entries are built with the
 * full constructor, with the no-arg constructor plus setters, or with newDeleteContacts. Lists
 * match entries by contactsId through equals.
 */
package com.galrevel.serviceclient.entity;

public class AddCustomerContacts {

    /**
     * contactsId : 0
     * formerContactsId : 1
     * contactsName : string
     * formerContactsName : 1
     * contactsIdentity : 2
     * formerContactsIdentity : 0
     * contactsPhone : string
     * formerContactsPhone : string
     * email : string
     * type : 0  3:删除
     */



    private Long contactsId;
    /**
     * The id and identity fields are boxed Long, so they stay null until assigned, unlike the
     * primitive type field.
     */
    private Long formerContactsId;
    private String contactsName;
    private String formerContactsName;
    private Long contactsIdentity;
    private Long formerContactsIdentity;
    private String contactsPhone;
    private String formerContactsPhone;
    private String email;


    /**
     * A primitive int, so an entry made with the no-arg constructor has type 0; newDeleteContacts
     * sets it to 3.
     */
    private int type;


    /**
     * Builds a deletion entry from an existing one. Only the former values and email are copied,
     * while contactsId, contactsName, contactsIdentity and contactsPhone stay null and type
     * becomes 3. The source object is only read and is left unchanged.
     */
    public static AddCustomerContacts newDeleteContacts(AddCustomerContacts addCustomerContacts) {
        AddCustomerContacts contacts = new AddCustomerContacts();
        contacts.formerContactsId = addCustomerContacts.formerContactsId;
        contacts.formerContactsName = addCustomerContacts.formerContactsName;
        contacts.formerContactsIdentity = addCustomerContacts.formerContactsIdentity;
        contacts.formerContactsPhone = addCustomerContacts.formerContactsPhone;
        contacts.email = addCustomerContacts.email;
        contacts.type = 3;
        return contacts;
    }


    /**
     * Stores each argument as given, so a null id or identity passed here stays null.
     */
    public AddCustomerContacts(Long contactsId, Long formerContactsId, String contactsName, String formerContactsName, Long contactsIdentity, Long formerContactsIdentity, String contactsPhone, String formerContactsPhone, String email, int type) {
        this.contactsId = contactsId;
        this.formerContactsId = formerContactsId;
        this.contactsName = contactsName;
        this.formerContactsName = formerContactsName;
        this.contactsIdentity = contactsIdentity;
        this.formerContactsIdentity = formerContactsIdentity;
        this.contactsPhone = contactsPhone;
        this.formerContactsPhone = formerContactsPhone;
        this.email = email;
        this.type = type;
    }

    public AddCustomerContacts() {
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getFormerContactsPhone() {
        return formerContactsPhone;
    }

    public void setFormerContactsPhone(String formerContactsPhone) {
        this.formerContactsPhone = formerContactsPhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns null while contactsId is null, as on an entry built by newDeleteContacts. The other
     * id and identity getters do the same.
     */
    public Long getContactsId() {
        return contactsId;
    }

    /**
     * Takes a primitive long, so a caller passing a null Long gets a NullPointerException from
     * unboxing, and a value set here can never return to null. The other id and identity setters
     * behave the same.
     */
    public void setContactsId(long contactsId) {
        this.contactsId = contactsId;
    }

    public Long getFormerContactsId() {
        return formerContactsId;
    }

    public void setFormerContactsId(long formerContactsId) {
        this.formerContactsId = formerContactsId;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getFormerContactsName() {
        return formerContactsName;
    }

    public void setFormerContactsName(String formerContactsName) {
        this.formerContactsName = formerContactsName;
    }

    public Long getContactsIdentity() {
        return contactsIdentity;
    }

    public void setContactsIdentity(long contactsIdentity) {
        this.contactsIdentity = contactsIdentity;
    }

    public Long getFormerContactsIdentity() {
        return formerContactsIdentity;
    }

    public void setFormerContactsIdentity(long formerContactsIdentity) {
        this.formerContactsIdentity = formerContactsIdentity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Equality rests on contactsId alone, so two entries with the same id match in List lookups
     * even when names, phones or type differ. An entry whose id is null matches only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof AddCustomerContacts) {
            AddCustomerContacts contacts = (AddCustomerContacts) obj;
            return contactsId != null && contactsId.equals(contacts.contactsId);
        }
        return false;
    }
}
