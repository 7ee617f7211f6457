/*
 * Lists the track entries of one visit, each with a title, content, timestamp and position.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

/**
 * Track entries of a visit record.
 */
public class VisitRecordTrack {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String content;
        private String createDate;
        /**
         * Held as doubles, unlike the string coordinates of the other visit models, so they read
         * 0.0 when no value was given.
         */
        private double lat;
        private double lng;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
