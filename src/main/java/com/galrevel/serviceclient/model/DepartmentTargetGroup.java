/*
 * Models a page of department targets grouped by period. Each group has a name and a list of
 * entries, and each entry gives one department's id, name and target value.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

/**
 * Page of department targets, one group per period.
 */
public class DepartmentTargetGroup {

    private List<GroupsBean> groups;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public static class GroupsBean {
        private String goupName;
        private List<InfListBean> infList;

        public String getGoupName() {
            return goupName;
        }

        public List<InfListBean> getInfList() {
            return infList;
        }

        /**
         * One department's target amount.
         */
        public static class InfListBean {
            private long id;
            private String orgName;
            /**
             * The amount is a double, so it may carry a fraction; nothing here rounds or formats
             * it.
             */
            private double value;

            public long getId() {
                return id;
            }

            public String getOrgName() {
                return orgName;
            }

            public double getValue() {
                return value;
            }
        }
    }
}
