/*
 * Holds one page of operator visits as a list of rows. Only getters exist, so each value stays as
 * the object was filled, and a list left unset reads as null.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

/**
 * Page of visits to operators.
 */
public class VisitOperatorRecord {

    private List<RecordsBean> records;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this
     * object.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * createDate groups the rows (yyyy-MM-dd), createTime is shown; operationFileUrl is the
     * visit's document.
     */
    public static class RecordsBean {
        /**
         * A primitive, so it reads 0 when no value was given rather than null.
         */
        private long id;
        private String companyName;
        private String createDate;
        private String createTime;
        private String userName;
        private String userTrueName;
        private String operationFileUrl;

        public long getId() {
            return id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserTrueName() {
            return userTrueName;
        }

        public String getOperationFileUrl() {
            return operationFileUrl;
        }
    }
}
