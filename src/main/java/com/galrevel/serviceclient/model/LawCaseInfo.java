/*
 * Wraps one law case's basic data in a single bean, caseLawInfo, which is changed in place through
 * its setters. Most fields come as a getter and setter pair, but caseLawId, provinceName,
 * cityName, clientTypeDesc, reasonTypeDesc, sourceTypeDesc and editNominalType have getters only,
 * so they can be read but not changed through this class. Numeric codes are boxed Integers, so
 * each one can be null. The case parties are kept in a list of name and phone pairs.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

/**
 * Basic information of a law case: client, contacts, case title and cause, parties. Read by the
 * input screens, edited and sent back as a whole.
 */
public class LawCaseInfo {

    /**
     * The wrapper has no setter. The bean is reached through getCaseLawInfo and edited through its
     * own setters, so every change acts on the object this wrapper holds.
     */
    private CaseLawInfoBean caseLawInfo;

    public CaseLawInfoBean getCaseLawInfo() {
        return caseLawInfo;
    }

    /**
     * Sexes: 1 male, 2 female. nominalType 1 = in the client's own name. isTwoYear / isLaw: 1 =
     * yes. reasonType 6 = another cause, described in reasonOtherDesc.
     */
    public static class CaseLawInfoBean {
        /**
         * With no setter, the case id cannot be changed through this bean, and it stays null if
         * never set.
         */
        private Integer caseLawId;
        /**
         * Codes are Integer rather than int, so null means no choice yet. Comparing one with ==
         * against a number unboxes it, so getNominalType() == 1 on an unset case throws
         * NullPointerException.
         */
        private Integer nominalType;
        private Integer clientType;
        /**
         * provinceId and cityId have setters, but provinceName and cityName have only getters, so
         * changing an id leaves the matching name as it was.
         */
        private Integer provinceId;
        private Integer cityId;
        /**
         * dockingSex and principalSex share one coding, 1 male and 2 female; null or any other
         * value matches neither.
         */
        private Integer dockingSex;
        private Integer principalSex;
        /**
         * reasonOtherDesc carries the text of the cause only when reasonType is 6.
         */
        private Integer reasonType;
        /**
         * For isTwoYear and isLaw, only 1 is given a meaning ("yes"); null is neither yes nor no.
         */
        private Integer isTwoYear;
        private Integer isLaw;
        private String clientName;
        private String bailorName;
        private String address;
        private String phone;
        private String faxNo;
        private String provinceName;
        private String cityName;
        /**
         * clientTypeDesc has no setter, nor do reasonTypeDesc and sourceTypeDesc. setClientType
         * changes only the code, so this text can disagree with clientType after an edit.
         */
        private String clientTypeDesc;
        /**
         * The contact fields come in two parallel sets, docking and principal, each with name,
         * phone, email, department, position and sex.
         */
        private String dockingName;
        private String dockingPhone;
        private String dockingEmail;
        private String dockingDepartment;
        private String dockingPosition;
        private String principalName;
        private String principalPhone;
        private String principalEmail;
        private String principalDepartment;
        private String principalPosition;
        private String caseTitle;
        private String reasonTypeDesc;
        private String reasonOtherDesc;
        private String sourceTypeDesc;
        private String caseDescribe;
        /**
         * A primitive boolean with a getter only, so it reads false unless it was set when the
         * object was filled. setNominalType does not look at it.
         */
        private boolean editNominalType;
        /**
         * May be null. The getter returns this list itself, so changes made to it through the
         * getter change this bean.
         */
        private List<CasePartyPersonListBean> casePartyPersonList;

        public Integer getCaseLawId() {
            return caseLawId;
        }

        public Integer getNominalType() {
            return nominalType;
        }

        /**
         * No check is made on the value; any Integer, including null, is stored.
         */
        public void setNominalType(Integer nominalType) {
            this.nominalType = nominalType;
        }

        public Integer getClientType() {
            return clientType;
        }

        public void setClientType(Integer clientType) {
            this.clientType = clientType;
        }

        public Integer getProvinceId() {
            return provinceId;
        }

        /**
         * Does not touch cityId, so a city set before stays after the province changes.
         */
        public void setProvinceId(Integer provinceId) {
            this.provinceId = provinceId;
        }

        public Integer getCityId() {
            return cityId;
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public Integer getDockingSex() {
            return dockingSex;
        }

        public void setDockingSex(Integer dockingSex) {
            this.dockingSex = dockingSex;
        }

        public Integer getPrincipalSex() {
            return principalSex;
        }

        public void setPrincipalSex(Integer principalSex) {
            this.principalSex = principalSex;
        }

        public Integer getReasonType() {
            return reasonType;
        }

        /**
         * Switching to a type other than 6 keeps any reasonOtherDesc already set; clear it with
         * setReasonOtherDesc if that text should go.
         */
        public void setReasonType(Integer reasonType) {
            this.reasonType = reasonType;
        }

        public Integer getIsTwoYear() {
            return isTwoYear;
        }

        public void setIsTwoYear(Integer isTwoYear) {
            this.isTwoYear = isTwoYear;
        }

        public Integer getIsLaw() {
            return isLaw;
        }

        public void setIsLaw(Integer isLaw) {
            this.isLaw = isLaw;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public String getBailorName() {
            return bailorName;
        }

        public void setBailorName(String bailorName) {
            this.bailorName = bailorName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getFaxNo() {
            return faxNo;
        }

        public void setFaxNo(String faxNo) {
            this.faxNo = faxNo;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getClientTypeDesc() {
            return clientTypeDesc;
        }

        public String getDockingName() {
            return dockingName;
        }

        public void setDockingName(String dockingName) {
            this.dockingName = dockingName;
        }

        public String getDockingPhone() {
            return dockingPhone;
        }

        public void setDockingPhone(String dockingPhone) {
            this.dockingPhone = dockingPhone;
        }

        public String getDockingEmail() {
            return dockingEmail;
        }

        public void setDockingEmail(String dockingEmail) {
            this.dockingEmail = dockingEmail;
        }

        public String getDockingDepartment() {
            return dockingDepartment;
        }

        public void setDockingDepartment(String dockingDepartment) {
            this.dockingDepartment = dockingDepartment;
        }

        public String getDockingPosition() {
            return dockingPosition;
        }

        public void setDockingPosition(String dockingPosition) {
            this.dockingPosition = dockingPosition;
        }

        public String getPrincipalName() {
            return principalName;
        }

        public void setPrincipalName(String principalName) {
            this.principalName = principalName;
        }

        public String getPrincipalPhone() {
            return principalPhone;
        }

        public void setPrincipalPhone(String principalPhone) {
            this.principalPhone = principalPhone;
        }

        public String getPrincipalEmail() {
            return principalEmail;
        }

        public void setPrincipalEmail(String principalEmail) {
            this.principalEmail = principalEmail;
        }

        public String getPrincipalDepartment() {
            return principalDepartment;
        }

        public void setPrincipalDepartment(String principalDepartment) {
            this.principalDepartment = principalDepartment;
        }

        public String getPrincipalPosition() {
            return principalPosition;
        }

        public void setPrincipalPosition(String principalPosition) {
            this.principalPosition = principalPosition;
        }

        public String getCaseTitle() {
            return caseTitle;
        }

        public void setCaseTitle(String caseTitle) {
            this.caseTitle = caseTitle;
        }

        public String getReasonTypeDesc() {
            return reasonTypeDesc;
        }

        public String getReasonOtherDesc() {
            return reasonOtherDesc;
        }

        public void setReasonOtherDesc(String reasonOtherDesc) {
            this.reasonOtherDesc = reasonOtherDesc;
        }

        public String getSourceTypeDesc() {
            return sourceTypeDesc;
        }

        public String getCaseDescribe() {
            return caseDescribe;
        }

        public void setCaseDescribe(String caseDescribe) {
            this.caseDescribe = caseDescribe;
        }

        public boolean isEditNominalType() {
            return editNominalType;
        }

        public List<CasePartyPersonListBean> getCasePartyPersonList() {
            return casePartyPersonList;
        }

        /**
         * Replaces the whole reference. Passing null leaves the case with no party list, and
         * getCasePartyPersonList then returns null.
         */
        public void setCasePartyPersonList(List<CasePartyPersonListBean> casePartyPersonList) {
            this.casePartyPersonList = casePartyPersonList;
        }

        /**
         * A party of the case: name and phone.
         */
        public static class CasePartyPersonListBean {
            /**
             * Both fields start null, and the setters store values as given, with no trimming or
             * format check.
             */
            private String name;
            private String phone;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
