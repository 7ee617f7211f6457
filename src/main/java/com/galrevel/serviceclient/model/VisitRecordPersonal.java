/*
 * Holds one person's visits as a two-level list. Each group carries a day label and that day's
 * entries, and each entry carries its title, address, timestamp, codes and position. Access is
 * through getters only.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

/**
 * One person's visits grouped by day.
 */
public class VisitRecordPersonal {

    private List<GroupsBean> groups;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public static class GroupsBean {
        private String date;
        /**
         * Null if never set. getList returns it as it is.
         */
        private List<ListBean> list;

        public String getDate() {
            return date;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * createDate is yyyy-MM-dd HH:mm:ss; lat/lng are numeric strings.
         */
        public static class ListBean {
            private long id;
            private String title;
            private String address;
            private String createDate;
            /**
             * Primitives, so missing codes read 0.
             */
            private int type;
            private int userIdentity;
            /**
             * Kept as strings, so a caller must convert them to numbers before use.
             * VisitRecordTrack stores its coordinates as doubles instead.
             */
            private String lat;
            private String lng;

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getAddress() {
                return address;
            }

            public String getCreateDate() {
                return createDate;
            }

            public int getType() {
                return type;
            }

            public int getUserIdentity() {
                return userIdentity;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }
    }
}
