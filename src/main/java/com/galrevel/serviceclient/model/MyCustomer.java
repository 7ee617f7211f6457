/*
 * Holds one page of customer rows: an outer object with a records list, and a nested row type with
 * an id, company, province, city, protection date, two flags and a visiting agent's id. Neither
 * level has setters, so callers only read it.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

/**
 * Page of the user's private-sea customers and those visited as agent.
 */
public class MyCustomer {

    /**
     * Stays null if nothing fills it, so check it before iterating.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * myClientFlag 1 = the user's own customer; visitAgentFlag 1 = a visiting agent is set
     * (visitAgentId).
     */
    public static class RecordsBean {
        private long id;
        private String companyName;
        private String provinceName;
        private String cityName;
        private String protectionDate;
        private int myClientFlag;
        /**
         * Both flags are primitive ints, so a missing flag reads as 0, which is not the value 1
         * that the row comment defines.
         */
        private int visitAgentFlag;
        /**
         * Only meaningful when visitAgentFlag is 1; as a primitive long it reads 0 when absent.
         */
        private long visitAgentId;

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

        public int getMyClientFlag() {
            return myClientFlag;
        }

        public int getVisitAgentFlag() {
            return visitAgentFlag;
        }

        public long getVisitAgentId() {
            return visitAgentId;
        }
    }
}
