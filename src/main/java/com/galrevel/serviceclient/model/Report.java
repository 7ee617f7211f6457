/*
 * Holds one page of work-report rows, each with an id, a title and a creation date kept as text.
 * The records list stays null until something fills it.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

/**
 * Page of work reports.
 */
public class Report {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private long id;
        private String title;
        private String createDate;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
