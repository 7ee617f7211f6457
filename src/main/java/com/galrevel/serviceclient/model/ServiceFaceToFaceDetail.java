/*
 * Holds the detail of one field-service record. Its two slots share the DetailBean shape, so the
 * same reading code works for either kind, and the slot nothing fills stays null. A detail carries
 * a status and its text, descriptions, three lists of name/value fields, attached files and the
 * handling steps, each step with a field list of its own.
 */
package com.galrevel.serviceclient.model;

import com.galrevel.serviceclient.entity.FileBean;
import com.galrevel.serviceclient.entity.NameValue1;

import java.util.List;

/**
 * Detail of a door service (doorServiceDetail) or a case resource (caseResourceDetail).
 */
public class ServiceFaceToFaceDetail {

    /**
     * Stays null when nothing fills it, so read the slot that matches the kind requested and check
     * it first.
     */
    private DetailBean doorServiceDetail;
    private DetailBean caseResourceDetail;

    public DetailBean getDoorServiceDetail() {
        return doorServiceDetail;
    }

    public DetailBean getCaseResourceDetail() {
        return caseResourceDetail;
    }

    /**
     * caseLawId 0 = not yet turned into a law case.
     */
    public static class DetailBean {
        private int status;
        /**
         * Primitive int, so an absent id also reads as 0, the same value that means no law case.
         */
        private int caseLawId;
        private String statusDesc;
        private String timeSpecificDesc;
        private String specificDesc;
        private String content;
        private String caseDesc;
        /**
         * The three field lists share the NameValue1 element type, so one piece of display code
         * can show any of them.
         */
        private List<NameValue1> serviceInfoFieldList;
        private List<NameValue1> servicePersonFieldList;
        private List<NameValue1> insuranceFieldList;
        private List<FileBean> serviceFileFieldList;
        /**
         * Kept in the order it was filled, because nothing in this class sorts it.
         */
        private List<ServiceTrackList> serviceTrackList;

        public int getStatus() {
            return status;
        }

        public int getCaseLawId() {
            return caseLawId;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public String getTimeSpecificDesc() {
            return timeSpecificDesc;
        }

        public String getSpecificDesc() {
            return specificDesc;
        }

        public String getContent() {
            return content;
        }

        public String getCaseDesc() {
            return caseDesc;
        }

        public List<NameValue1> getServiceInfoFieldList() {
            return serviceInfoFieldList;
        }

        public List<NameValue1> getServicePersonFieldList() {
            return servicePersonFieldList;
        }

        public List<NameValue1> getInsuranceFieldList() {
            return insuranceFieldList;
        }

        public List<FileBean> getServiceFileFieldList() {
            return serviceFileFieldList;
        }

        public List<ServiceTrackList> getServiceTrackList() {
            return serviceTrackList;
        }

        /**
         * One handling step: who, when, what, and its fields.
         */
        public static class ServiceTrackList {
            private String userName;
            private String handleTime;
            private String handleContent;
            /**
             * Extra fields of this step, of the same NameValue1 type as the detail lists.
             */
            private List<NameValue1> baseFieldDTOList;

            public String getUserName() {
                return userName;
            }

            public String getHandleTime() {
                return handleTime;
            }

            public String getHandleContent() {
                return handleContent;
            }

            public List<NameValue1> getBaseFieldDTOList() {
                return baseFieldDTOList;
            }
        }
    }
}
