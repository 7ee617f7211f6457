/*
 * Request body for editing an existing customer. It holds a ClientInfo with an id and company
 * fields, and a list of Contacts pairing a contact id with an identity value. It mirrors
 * AddCustomerInfoEntity, but its ClientInfo adds a leading id field. These nested classes are
 * separate types, so an AddCustomerInfoEntity.ClientInfo or Contacts cannot be passed here.
 */
package com.galrevel.serviceclient.entity;

import java.util.List;

/**
 * Desc : 修改客户
 */

public class ModifyCustomerInfoEntity {


    private ClientInfo clientInfo;
    /**
     * Stored as passed, not copied, so later changes the caller makes to the list are seen through
     * getContactsLists.
     */
    private List<Contacts> contactsLists;

    /**
     * Neither argument is checked, so null values are stored as is.
     */
    public ModifyCustomerInfoEntity(ClientInfo clientInfo, List<Contacts> contactsLists) {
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
     * Long fields read 0 and String fields read null when left unassigned. The id is only assigned
     * in newInstance, because the class declares no getter or setter for it.
     */
    public static class ClientInfo {
        /**
         * id : 0
         * companyName : string
         * dutyParagraph : string
         * provinceId : 0
         * cityId : 0
         * address : string
         * established : string
         * registeredCapital : 0
         * clientSource : 0
         * ownership : 0
         * industry : 0
         * types : 0
         * businessScope : string
         * companyIntroduction : string
         * remark : string
         */

        private long id;
        private String companyName;
        private String dutyParagraph;
        private long provinceId;
        private long cityId;
        private String address;
        /**
         * Kept as a String with no parsing or format check, so any text the caller passes is
         * stored.
         */
        private String established;
        private long registeredCapital;
        /**
         * clientSource, ownership, industry and types are plain numeric codes with no range check
         * here.
         */
        private long clientSource;
        private long ownership;
        private long industry;
        private long types;
        private String businessScope;
        private String companyIntroduction;
        private String remark;

        /**
         * Takes id first, then the same fourteen values in the same order as
         * AddCustomerInfoEntity.ClientInfo.newInstance, so calls to the two differ only by that
         * leading argument. Adjacent long parameters such as provinceId and cityId can be swapped
         * without a compile error.
         */
        public static ClientInfo newInstance(long id, String companyName, String dutyParagraph, long provinceId, long cityId, String address,
                                             String established, long registeredCapital, long clientSource,
                                             long ownership, long industry, long types, String businessScope, String companyIntroduction, String remark) {
            ClientInfo entity = new ClientInfo();
            // The only assignment to id. With no accessor for it, the class's own methods cannot
            // read or change id after this call.
            entity.id = id;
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
     * Refers to a contact by id with an identity value. Both are primitive long, so an instance
     * built without newInstance carries 0 for each.
     */
    public static class Contacts {
        /**
         * id : 0
         * identity : 0
         */

        private long id;
        private long identity;

        /**
         * Assigns both values directly; the outer list holds these pairs, not full contact
         * details.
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
