package com.galrevel.serviceclient.model;

import java.io.Serializable;
import java.util.List;

/**
 * Page of customers the user may visit (own ones and those visited as agent).
 */
public class CustomerCompany {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * myClientFlag 1 = the user's own customer.
     */
    public static class RecordsBean implements Serializable {
        private long id;
        private String companyName;
        private int myClientFlag;

        public long getId() {
            return id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public int getMyClientFlag() {
            return myClientFlag;
        }
    }
}
