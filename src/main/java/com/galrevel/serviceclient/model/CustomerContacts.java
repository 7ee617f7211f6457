/*
 * Describes one page of phone book contacts. Each row holds a name, two phone numbers, sex, email,
 * company, department, post, creation date and an edit flag. The rows are Serializable so a single
 * contact can be passed on whole, but the page wrapper itself is not.
 */
package com.galrevel.serviceclient.model;

import java.io.Serializable;
import java.util.List;

/**
 * Page of the phone book contacts.
 */
public class CustomerContacts {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * sex "0" = female, "1" = male; isEdit "1" = the user may edit the contact.
     */
    public static class RecordsBean implements Serializable {
        private long id;
        private String contactsName;
        private String phone;
        private String phone2;
        /**
         * sex and isEdit are strings, so compare them with equals against "0" or "1" rather than
         * as numbers. Null means the value was never set.
         */
        private String sex;
        private String email;
        private String company;
        private String department;
        private String post;
        private String createDate;
        private String isEdit;

        public long getId() {
            return id;
        }

        public String getContactsName() {
            return contactsName;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhone2() {
            return phone2;
        }

        public String getSex() {
            return sex;
        }

        public String getEmail() {
            return email;
        }

        public String getCompany() {
            return company;
        }

        public String getDepartment() {
            return department;
        }

        public String getPost() {
            return post;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getIsEdit() {
            return isEdit;
        }
    }
}
