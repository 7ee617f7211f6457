/*
 * Carries one page of field-service rows in three lists, plus a count. Each row has a dataType
 * that selects which of its three id fields names the record. Row identity is computed from that
 * pair, so rows from different lists that share a number stay distinct, and a list or set can find
 * the old copy of a refreshed row by equals.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

/**
 * A page of door services, case resources or law cases (one list is filled per request; the
 * search fills all three) with the number of rows matching the status filter.
 */
public class ServiceFaceToFace {

    private List<ListBean> doorServiceList;
    private List<ListBean> caseResourceList;
    private List<ListBean> caseLawList;
    /**
     * Kept apart from the lists, so it need not equal the size of any list on this page.
     */
    private int count;

    public List<ListBean> getDoorServiceList() {
        return doorServiceList;
    }

    public List<ListBean> getCaseResourceList() {
        return caseResourceList;
    }

    public List<ListBean> getCaseLawList() {
        return caseLawList;
    }

    public int getCount() {
        return count;
    }

    /**
     * dataType 1 = door service (id serviceId), 2 = case resource (id resourceId), 3 = law case
     * (id caseLawId). Two rows are equal when they are the same record, so a refreshed row
     * replaces the one shown.
     */
    public static class ListBean {
        private int dataType;
        private int status;
        private int caseLawId;
        private int serviceId;
        private int resourceId;
        /**
         * Primitive doubles, so a row without coordinates reads as 0.0 and 0.0.
         */
        private double lat;
        private double lng;
        private String serviceTimeDesc;
        private String statusDesc;
        private String title;
        private String address;
        private String clientName;
        private String phone;
        private String companyName;
        private String contactsName;
        private String stageLevelDesc;
        private String stageTypeDesc;
        private String infoCompleteDesc;

        public int getDataType() {
            return dataType;
        }

        public int getStatus() {
            return status;
        }

        public int getCaseLawId() {
            return caseLawId;
        }

        public int getServiceId() {
            return serviceId;
        }

        public int getResourceId() {
            return resourceId;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getServiceTimeDesc() {
            return serviceTimeDesc;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getClientName() {
            return clientName;
        }

        public String getPhone() {
            return phone;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getContactsName() {
            return contactsName;
        }

        public String getStageLevelDesc() {
            return stageLevelDesc;
        }

        public String getStageTypeDesc() {
            return stageTypeDesc;
        }

        public String getInfoCompleteDesc() {
            return infoCompleteDesc;
        }

        /**
         * Picks the id that belongs to the row's kind. dataType 1 reads serviceId, 2 reads
         * resourceId, and any other value, 3 included, falls through to caseLawId. For example, a
         * row with dataType 2, resourceId 15 and serviceId 0 yields 15.
         */
        private int recordId() {
            return dataType == 1 ? serviceId : dataType == 2 ? resourceId : caseLawId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ListBean)) {
                return false;
            }
            ListBean other = (ListBean) o;
            // Both the kind and that kind's id must match, so door service 7 and case resource 7
            // are different rows even though their numbers agree.
            return dataType == other.dataType && recordId() == other.recordId();
        }

        @Override
        public int hashCode() {
            // Combines the same two values that equals compares, so equal rows hash alike:
            // dataType 2 with id 15 gives 31*2+15 = 77. Distinct rows can still collide (dataType
            // 1 with id 46 also gives 77), and equals then tells them apart.
            return 31 * dataType + recordId();
        }
    }
}
