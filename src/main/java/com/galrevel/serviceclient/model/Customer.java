/*
 * Models one page of customer rows for a manager's customer list. Each row gives the company, its
 * province and city, a protection date and the owner's name and company. The shown code only reads
 * these values through getters; no setter or constructor assigns them.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

/**
 * Page of all customers visible to a manager, with their owner.
 */
public class Customer {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private long id;
        private String companyName;
        private String provinceName;
        private String cityName;
        /**
         * Kept as the text received; nothing here parses or compares it as a date.
         */
        private String protectionDate;
        private String userName;
        private String userCompany;

        public long getId() {
            return id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getProtectionDate() {
            return protectionDate;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserCompany() {
            return userCompany;
        }
    }
}
