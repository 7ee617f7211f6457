/*
 * Pairs two flat lists for a team map. userList names each person with a picture URL, and dataList
 * holds visit points that refer to a person through userId.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

/**
 * Visit positions of a team: the people and their visit points (lat/lng numeric strings).
 */
public class VisitRecordTeamStatisticsMap {

    private List<UserListBean> userList;
    private List<DataListBean> dataList;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class UserListBean {
        private long userId;
        private String userName;
        private String userImageUrl;

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserImageUrl() {
            return userImageUrl;
        }
    }

    public static class DataListBean {
        /**
         * Links the point to the UserListBean with the same userId.
         */
        private long userId;
        /**
         * Strings, so a caller converts them before placing a point.
         */
        private String lat;
        private String lng;

        public long getUserId() {
            return userId;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
