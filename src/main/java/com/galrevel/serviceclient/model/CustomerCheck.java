/*
 * Carries the rows that the duplicate check finds before a customer is added. Each row has
 * company, tax and contact details, the owner and affiliation, an ordered text and two dates, plus
 * an isGet code that says what the caller may do with that customer. All fields are read-only
 * through getters.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

/**
 * Result of the duplicate check before adding a customer.
 */
public class CustomerCheck {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * isGet: 1 = may apply, 2 = may take from the high seas, 3 = already the caller's own.
     */
    public static class RecordsBean {
        private long id;
        private String companyName;
        private String dutyParagraph;
        private String contactsName;
        private String phone;
        private String trueName;
        private String affiliationName;
        /**
         * orderedStr is ready-made display text, whereas isGet below is a numeric code.
         */
        private String orderedStr;
        private String protectionDate;
        private String overdueDate;
        /**
         * Only 1, 2 and 3 have a listed meaning. A field never set stays 0 as a primitive int,
         * which matches none of them.
         */
        private int isGet;

        public long getId() {
            return id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getDutyParagraph() {
            return dutyParagraph;
        }

        public String getContactsName() {
            return contactsName;
        }

        public String getPhone() {
            return phone;
        }

        public String getTrueName() {
            return trueName;
        }

        public String getAffiliationName() {
            return affiliationName;
        }

        public String getOrderedStr() {
            return orderedStr;
        }

        public String getProtectionDate() {
            return protectionDate;
        }

        public String getOverdueDate() {
            return overdueDate;
        }

        public int getIsGet() {
            return isGet;
        }
    }
}
