/*
 * Holds one page of visit records. Each row carries a grouping date separate from its full
 * timestamp, and only getters are offered.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

/**
 * Page of visit records.
 */
public class VisitRecord {

    private List<RecordsBean> records;

    /**
     * Returns the stored list, not a copy. It is null if never set.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * date groups the rows; createDate is yyyy-MM-dd HH:mm:ss.
     */
    public static class RecordsBean {
        private long id;
        private String date;
        private String createDate;
        private String title;
        private String trueName;
        /**
         * type and userIdentity are primitives, so a missing value reads as 0.
         */
        private int type;
        private int userIdentity;

        public long getId() {
            return id;
        }

        public String getDate() {
            return date;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getTitle() {
            return title;
        }

        public String getTrueName() {
            return trueName;
        }

        public int getType() {
            return type;
        }

        public int getUserIdentity() {
            return userIdentity;
        }
    }
}
