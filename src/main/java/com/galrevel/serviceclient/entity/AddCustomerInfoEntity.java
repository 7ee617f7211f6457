/*
 * Request body for creating a customer. It holds a ClientInfo with company details and a list of
 * Contacts, each pairing a contact id with an identity value. Both nested classes are built
 * through their newInstance factories, which assign every field directly, and the outer
 * constructor keeps the given ClientInfo and list by reference. This ClientInfo has no id field,
 * unlike the ClientInfo in ModifyCustomerInfoEntity.
 */
package com.galrevel.serviceclient.entity;

import java.util.List;

/**
 * Desc:新增客户
 */

public class AddCustomerInfoEntity {


    private ClientInfo clientInfo;
    /**
     * Stored as passed, not copied, so changes a caller makes to the list after construction are
     * seen through getContactsLists.
     */
    private List<Contacts> contactsLists;

    /**
     * Neither argument is checked, so a null ClientInfo or a null list is stored as is.
     */
    public AddCustomerInfoEntity(ClientInfo clientInfo, List<Contacts> contactsLists) {
        this.clientInfo = clientInfo;
        this.contactsLists = contactsLists;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public List<Contacts> getContactsLists() {
        return contactsLists;
    }

    public void setContactsLists(List<Contacts> contactsLists) {
        this.contactsLists = contactsLists;
    }

    /**
     * Flat holder for company fields. Numeric fields are primitive long, so any field left
     * unassigned reads 0 rather than null, while String fields read null.
     */
    public static class ClientInfo {
        /**
         * companyName : string
         * dutyParagraph : string
         * provinceId : 0
         * cityId : 0
         * address : string
         * established : 2020-06-03
         * registeredCapital : 0
         * clientSource : 0
         * ownership : 0
         * industry : 0
         * types : 0
         * businessScope : string
         * companyIntroduction : string
         * remark : string
         */

        private String companyName;
        private String dutyParagraph;
        private long provinceId;
        private long cityId;
        private String address;
        /**
         * Kept as a String, not a date type, so its format is whatever the caller passes; nothing
         * here parses or checks it.
         */
        private String established;
        /**
         * A whole-number long, so a fractional amount cannot be held here.
         */
        private long registeredCapital;
        /**
         * clientSource, ownership, industry and types are plain numeric codes; this class attaches
         * no meaning to them and does no range check.
         */
        private long clientSource;
        private long ownership;
        private long industry;
        private long types;
        private String businessScope;
        private String companyIntroduction;
        private String remark;

        /**
         * Assigns all fourteen arguments in declaration order. Several long parameters sit next to
         * each other, such as provinceId and cityId, so swapping two of them still compiles and
         * silently stores the wrong values.
         */
        public static ClientInfo newInstance(String companyName, String dutyParagraph, long provinceId, long cityId, String address,
                                             String established, long registeredCapital, long clientSource,
                                             long ownership, long industry, long types, String businessScope, String companyIntroduction, String remark) {
            ClientInfo entity = new ClientInfo();
            entity.companyName = companyName;
            entity.dutyParagraph = dutyParagraph;
            entity.provinceId = provinceId;
            entity.cityId = cityId;
            entity.address = address;
            entity.established = established;
            entity.registeredCapital = registeredCapital;
            entity.clientSource = clientSource;
            entity.ownership = ownership;
            entity.industry = industry;
            entity.types = types;
            entity.businessScope = businessScope;
            entity.companyIntroduction = companyIntroduction;
            entity.remark = remark;
            return entity;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getDutyParagraph() {
            return dutyParagraph;
        }

        public void setDutyParagraph(String dutyParagraph) {
            this.dutyParagraph = dutyParagraph;
        }

        public long getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(long provinceId) {
            this.provinceId = provinceId;
        }

        public long getCityId() {
            return cityId;
        }

        public void setCityId(long cityId) {
            this.cityId = cityId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEstablished() {
            return established;
        }

        public void setEstablished(String established) {
            this.established = established;
        }

        public long getRegisteredCapital() {
            return registeredCapital;
        }

        public void setRegisteredCapital(long registeredCapital) {
            this.registeredCapital = registeredCapital;
        }

        public long getClientSource() {
            return clientSource;
        }

        public void setClientSource(long clientSource) {
            this.clientSource = clientSource;
        }

        public long getOwnership() {
            return ownership;
        }

        public void setOwnership(long ownership) {
            this.ownership = ownership;
        }

        public long getIndustry() {
            return industry;
        }

        public void setIndustry(long industry) {
            this.industry = industry;
        }

        public long getTypes() {
            return types;
        }

        public void setTypes(long types) {
            this.types = types;
        }

        public String getBusinessScope() {
            return businessScope;
        }

        public void setBusinessScope(String businessScope) {
            this.businessScope = businessScope;
        }

        public String getCompanyIntroduction() {
            return companyIntroduction;
        }

        public void setCompanyIntroduction(String companyIntroduction) {
            this.companyIntroduction = companyIntroduction;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Refers to a contact by id together with an identity value. Both are primitive long, so a
     * Contacts built without newInstance carries 0 for each.
     */
    public static class Contacts {
        /**
         * id : 0
         * identity : 0
         */

        private long id;
        private long identity;

        /**
         * The outer contactsLists holds these small id and identity pairs, not full contact
         * details such as names or phones.
         */
        public static Contacts newInstance(long id, long identity) {
            Contacts entity = new Contacts();
            entity.id = id;
            entity.identity = identity;
            return entity;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getIdentity() {
            return identity;
        }

        public void setIdentity(long identity) {
            this.identity = identity;
        }
    }


}
