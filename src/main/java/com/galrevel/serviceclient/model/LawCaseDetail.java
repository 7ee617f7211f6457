/*
 * Models a law case detail as nested beans. An outer wrapper holds one CaseLawDetailBean, which
 * carries the case id, title, stage level, status, two lists of NameValue1 field entries and a
 * StageDetailMap of stage records split into two lists. Each StageDetailListBean describes one
 * stage with its own field entries and FileBean attachments. All classes are plain getter and
 * setter holders with no logic, so every reference field is null and every int is zero until it is
 * set.
 */
package com.galrevel.serviceclient.model;

import com.galrevel.serviceclient.entity.FileBean;
import com.galrevel.serviceclient.entity.NameValue1;

import java.util.List;

public class LawCaseDetail {

    /**
     * Null until setCaseLawDetail runs; callers must check it before reading the nested beans.
     */
    private CaseLawDetailBean caseLawDetail;

    public CaseLawDetailBean getCaseLawDetail() {
        return caseLawDetail;
    }

    public void setCaseLawDetail(CaseLawDetailBean caseLawDetail) {
        this.caseLawDetail = caseLawDetail;
    }

    /**
     * Static nested, so it can be built without an outer LawCaseDetail instance.
     */
    public static class CaseLawDetailBean {

        /**
         * caseLawId : 0
         * caseTitle :
         * stageLevel : 0
         * stageLevelDesc :
         * status : 0
         * caseInfoFieldList : [{"id":0,"name":"","value":""}]
         * insuranceFieldList : [{"id":0,"name":"","value":""}]
         */

        private int caseLawId;
        private String caseTitle;
        /**
         * The numeric stageLevel and its stageLevelDesc text are stored separately; setting one
         * never updates the other.
         */
        private int stageLevel;
        private String stageLevelDesc;
        /**
         * A primitive int, so a status that was never set reads as 0 and cannot be told apart from
         * an explicit 0.
         */
        private int status;
        /**
         * Not listed in the Javadoc above; holds stage records split into the first and second
         * lists.
         */
        private StageDetailMap stageDetailMap;
        /**
         * Both field lists hold NameValue1 entries; the setters store the caller's list itself, so
         * later edits to that list show through the getters.
         */
        private List<NameValue1> caseInfoFieldList;
        private List<NameValue1> insuranceFieldList;

        public int getCaseLawId() {
            return caseLawId;
        }

        public void setCaseLawId(int caseLawId) {
            this.caseLawId = caseLawId;
        }

        public String getCaseTitle() {
            return caseTitle;
        }

        public void setCaseTitle(String caseTitle) {
            this.caseTitle = caseTitle;
        }

        public int getStageLevel() {
            return stageLevel;
        }

        public void setStageLevel(int stageLevel) {
            this.stageLevel = stageLevel;
        }

        public String getStageLevelDesc() {
            return stageLevelDesc;
        }

        public void setStageLevelDesc(String stageLevelDesc) {
            this.stageLevelDesc = stageLevelDesc;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public StageDetailMap getStageDetailMap() {
            return stageDetailMap;
        }

        public void setStageDetailMap(StageDetailMap stageDetailMap) {
            this.stageDetailMap = stageDetailMap;
        }

        public List<NameValue1> getCaseInfoFieldList() {
            return caseInfoFieldList;
        }

        public void setCaseInfoFieldList(List<NameValue1> caseInfoFieldList) {
            this.caseInfoFieldList = caseInfoFieldList;
        }

        public List<NameValue1> getInsuranceFieldList() {
            return insuranceFieldList;
        }

        public void setInsuranceFieldList(List<NameValue1> insuranceFieldList) {
            this.insuranceFieldList = insuranceFieldList;
        }

        /**
         * Groups stage records into two lists, first and second; either may be null on its own,
         * and nothing here orders or merges them.
         */
        public static class StageDetailMap {

            private List<StageDetailListBean> first;
            private List<StageDetailListBean> second;

            public List<StageDetailListBean> getFirst() {
                return first;
            }

            public void setFirst(List<StageDetailListBean> first) {
                this.first = first;
            }

            public List<StageDetailListBean> getSecond() {
                return second;
            }

            public void setSecond(List<StageDetailListBean> second) {
                this.second = second;
            }
        }

        /**
         * Wraps a FileBean list; StageDetailListBean keeps its files in its own stageFileList
         * rather than in this type.
         */
        public static class StageDetailFileListBean {
            private List<FileBean> fileBeans;

            public List<FileBean> getFileBeans() {
                return fileBeans;
            }

            public void setFileBeans(List<FileBean> fileBeans) {
                this.fileBeans = fileBeans;
            }
        }

        /**
         * One stage record: id, user name, a numeric stage type with its text, a creation date, a
         * sort key, and its field entries and file attachments.
         */
        public static class StageDetailListBean {
            /**
             * stageId : 0
             * userName :
             * stageType : 0
             * stageTypeDesc :
             * createDate :
             * sort : 0
             * stageFieldList : [{"id":0,"name":"","value":""}]
             * stageFileList : [{"id":0,"filePath":"","fileType":0,"sort":0,"createDate":"","fileUrl":"","remark":""}]
             */

            private int stageId;
            private String userName;
            private int stageType;
            private String stageTypeDesc;
            /**
             * The date is kept as raw text; nothing here parses or validates it.
             */
            private String createDate;
            /**
             * The sort key is carried as an int; nothing in these classes sorts the lists by it.
             */
            private int sort;
            private List<NameValue1> stageFieldList;
            private List<FileBean> stageFileList;

            public int getStageId() {
                return stageId;
            }

            public void setStageId(int stageId) {
                this.stageId = stageId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getStageType() {
                return stageType;
            }

            public void setStageType(int stageType) {
                this.stageType = stageType;
            }

            public String getStageTypeDesc() {
                return stageTypeDesc;
            }

            public void setStageTypeDesc(String stageTypeDesc) {
                this.stageTypeDesc = stageTypeDesc;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public List<NameValue1> getStageFieldList() {
                return stageFieldList;
            }

            public void setStageFieldList(List<NameValue1> stageFieldList) {
                this.stageFieldList = stageFieldList;
            }

            public List<FileBean> getStageFileList() {
                return stageFileList;
            }

            public void setStageFileList(List<FileBean> stageFileList) {
                this.stageFileList = stageFileList;
            }

        }
    }
}
