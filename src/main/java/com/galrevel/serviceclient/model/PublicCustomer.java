/*
 * Holds one page of high-seas customer rows, each with an id, company, location, a protection date
 * and an overdue date kept as text, and a flag for what the user may do with the row.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

/**
 * Page of high-seas customers.
 */
public class PublicCustomer {

    /**
     * Stays null if nothing fills it.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * isGet 2 = may be taken, 1 = may be applied for.
     */
    public static class RecordsBean {
        private long id;
        private String companyName;
        private String provinceName;
        private String cityName;
        private String protectionDate;
        private String overdueDate;
        /**
         * Primitive int, so an absent value reads as 0, which matches neither 1 nor 2.
         */
        private int isGet;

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

        public String getOverdueDate() {
            return overdueDate;
        }

        public int getIsGet() {
            return isGet;
        }
    }
}
