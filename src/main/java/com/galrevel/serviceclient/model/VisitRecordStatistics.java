/*
 * Models visit statistics for one organization: visited and unvisited user counts, a page title, a
 * detail-page flag and a list of rows. Each ListBean row implements MultiItemEntity, so a
 * multi-type RecyclerView adapter can pick a layout from getItemType. A row can also nest its own
 * child rows in its list field. newInstance copies a row's data into a fresh object without its
 * item type or children, so the caller can give the copy a new item type.
 */
package com.galrevel.serviceclient.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class VisitRecordStatistics {


    private int unVisitUserNum;
    private String detailPageTitle;
    private boolean isDetailPage;
    private int haveVisitUserNum;
    private List<ListBean> list;
    private long currOrganizationId;
    private int currOrganizationType;

    public int getUnVisitUserNum() {
        return unVisitUserNum;
    }

    public void setUnVisitUserNum(int unVisitUserNum) {
        this.unVisitUserNum = unVisitUserNum;
    }

    public String getDetailPageTitle() {
        return detailPageTitle;
    }

    public void setDetailPageTitle(String detailPageTitle) {
        this.detailPageTitle = detailPageTitle;
    }

    public boolean isIsDetailPage() {
        return isDetailPage;
    }

    public void setIsDetailPage(boolean isDetailPage) {
        this.isDetailPage = isDetailPage;
    }

    public int getHaveVisitUserNum() {
        return haveVisitUserNum;
    }

    public void setHaveVisitUserNum(int haveVisitUserNum) {
        this.haveVisitUserNum = haveVisitUserNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public long getCurrOrganizationId() {
        return currOrganizationId;
    }

    public void setCurrOrganizationId(long currOrganizationId) {
        this.currOrganizationId = currOrganizationId;
    }

    public int getCurrOrganizationType() {
        return currOrganizationType;
    }

    public void setCurrOrganizationType(int currOrganizationType) {
        this.currOrganizationType = currOrganizationType;
    }


    /**
     * The constants below give the kinds of row: department or person, visited or not. The row's
     * item type is separate state, set through setItemType.
     */
    public static class ListBean implements MultiItemEntity {

        /**
         * 部门
         */
        public static final int Department = 1;
        /**
         * 部门未约访
         */
        public static final int DepartmentUnVisit = 2;
        /**
         * 人员
         */
        public static final int Person = 3;
        /**
         * 人员未约访
         */
        public static final int PersonUnVisit = 4;
        /**
         * 机构人员
         */
        public static final int DepartmentPerson = 5;
        /**
         * 机构人员未约访
         */
        public static final int DepartmentPersonUnVisit = 6;

        private String visitCompanyNames;

        private String name;
        private int totalVisitNum;
        private int totalUserNum;
        private int id;
        private int type;
        private int haveVisitUserNum;
        private int unVisitUserNum;
        /**
         * newInstance does not fill itemType and it starts at 0, so until setItemType is called
         * getItemType returns 0, which matches none of the six constants.
         */
        private int itemType;
        /**
         * Copies the nine data fields of another row into a new one. itemType and the nested list
         * stay 0 and null, and the String fields point to the same objects as the source. A null
         * argument throws NullPointerException at the first getter call.
         */
        public static ListBean newInstance(ListBean data){
            ListBean newList = new ListBean();
            newList.setVisitCompanyNames(data.getVisitCompanyNames());
            newList.setImageUrl(data.getImageUrl());
            newList.setName(data.getName());
            newList.setTotalVisitNum(data.getTotalVisitNum());
            newList.setTotalUserNum(data.getTotalUserNum());
            newList.setId(data.getId());
            newList.setType(data.getType());
            newList.setHaveVisitUserNum(data.getHaveVisitUserNum());
            newList.setUnVisitUserNum(data.getUnVisitUserNum());
            return newList;
        }
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * The multi-type adapter reads this through MultiItemEntity to choose which layout binds
         * this row.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public String getVisitCompanyNames() {
            return visitCompanyNames;
        }

        public void setVisitCompanyNames(String visitCompanyNames) {
            this.visitCompanyNames = visitCompanyNames;
        }

        /**
         * imageUrl is declared here among the accessors, but it is an ordinary field that
         * newInstance copies like the rest.
         */
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * Child rows of the same type, so rows can nest into a tree; newInstance does not copy
         * them.
         */
        private List<ListBean> list;
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTotalVisitNum() {
            return totalVisitNum;
        }

        public void setTotalVisitNum(int totalVisitNum) {
            this.totalVisitNum = totalVisitNum;
        }

        public int getTotalUserNum() {
            return totalUserNum;
        }

        public void setTotalUserNum(int totalUserNum) {
            this.totalUserNum = totalUserNum;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getHaveVisitUserNum() {
            return haveVisitUserNum;
        }

        public void setHaveVisitUserNum(int haveVisitUserNum) {
            this.haveVisitUserNum = haveVisitUserNum;
        }

        public int getUnVisitUserNum() {
            return unVisitUserNum;
        }

        public void setUnVisitUserNum(int unVisitUserNum) {
            this.unVisitUserNum = unVisitUserNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }
}
