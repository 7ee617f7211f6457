/*
 * Describes one visit record for display. editStatus says whether it may be edited, entity holds
 * the visit text, people and pictures, and trackDetailEntity holds up to four attached files as
 * name and URL pairs. Every member is read through getters only.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

/**
 * One visit record with its accompanying colleagues and attached files. editStatus 2 = open for
 * editing.
 */
public class VisitRecordDetail {

    /**
     * A primitive, so a missing status reads 0, which differs from the editable value 2.
     */
    private int editStatus;
    private EntityBean entity;
    private TrackDetailEntityBean trackDetailEntity;

    public int getEditStatus() {
        return editStatus;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public TrackDetailEntityBean getTrackDetailEntity() {
        return trackDetailEntity;
    }

    /**
     * createDate is yyyy-MM-dd HH:mm:ss; imgs is a comma-separated list of picture URLs.
     */
    public static class EntityBean {
        private String title;
        private String address;
        private String createDate;
        private String week;
        private String userTrueName;
        private String content;
        /**
         * Kept as one string, so a caller must split it on commas to get the separate URLs. For
         * example, "a,b" gives two pictures.
         */
        private String imgs;
        /**
         * Null if never set. Each entry exposes only a display name.
         */
        private List<AccompanyDetailListBean> accompanyDetailList;

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getWeek() {
            return week;
        }

        public String getUserTrueName() {
            return userTrueName;
        }

        public String getContent() {
            return content;
        }

        public String getImgs() {
            return imgs;
        }

        public List<AccompanyDetailListBean> getAccompanyDetailList() {
            return accompanyDetailList;
        }

        public static class AccompanyDetailListBean {
            private String userTrueName;

            public String getUserTrueName() {
                return userTrueName;
            }
        }
    }

    /**
     * Files sit in four fixed numbered slots rather than a list. Slot n pairs fileNameN with
     * fileUrlN, and an unused slot's fields read null if never set.
     */
    public static class TrackDetailEntityBean {
        private String fileName1;
        private String fileUrl1;
        private String fileName2;
        private String fileUrl2;
        private String fileName3;
        private String fileUrl3;
        private String fileName4;
        private String fileUrl4;

        public String getFileName1() {
            return fileName1;
        }

        public String getFileUrl1() {
            return fileUrl1;
        }

        public String getFileName2() {
            return fileName2;
        }

        public String getFileUrl2() {
            return fileUrl2;
        }

        public String getFileName3() {
            return fileName3;
        }

        public String getFileUrl3() {
            return fileUrl3;
        }

        public String getFileName4() {
            return fileName4;
        }

        public String getFileUrl4() {
            return fileUrl4;
        }
    }
}
