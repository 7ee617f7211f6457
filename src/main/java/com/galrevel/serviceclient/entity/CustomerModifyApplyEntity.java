/*
 * Request body for a customer modification application. Each edited company field travels beside
 * its former value, and contact changes go as a list of AddCustomerContacts entries that carry the
 * same current and former pairs. The constructor stores the list by reference, so entries added to
 * it afterwards, including those made by AddCustomerContacts.newDeleteContacts, become part of
 * this request.
 */
package com.galrevel.serviceclient.entity;

import java.util.List;

/**
 * Desc:提交修改客户申请
 */

public class CustomerModifyApplyEntity {



    /**
     * clientId : 0
     * companyName : string
     * formerCompanyName : string
     * dutyParagraph : string
     * formerDutyParagraph : string
     * remark : string
     * clientEctypeContactsList : [{"contactsId":0,"formerContactsId":0,"contactsName":"string","formerContactsName":"string","contactsIdentity":0,"formerContactsIdentity":0,"email":"string","type":0}]
     */

    private long clientId;
    /**
     * companyName pairs with formerCompanyName and dutyParagraph with formerDutyParagraph, so each
     * new value sits beside the value it replaces.
     */
    private String companyName;
    private String formerCompanyName;
    private String dutyParagraph;
    private String formerDutyParagraph;
    private String remark;
    /**
     * Entries compare equal by contactsId alone, so contains or remove on this list treat two
     * entries with the same contactsId as one. An entry with a null contactsId is found only by
     * its own reference.
     */
    private List<AddCustomerContacts> clientEctypeContactsList;

    /**
     * Stores each argument as given, with no checks; a null list or null strings are kept.
     */
    public CustomerModifyApplyEntity(long clientId, String companyName, String formerCompanyName, String dutyParagraph, String formerDutyParagraph, String remark, List<AddCustomerContacts> clientEctypeContactsList) {
        this.clientId = clientId;
        this.companyName = companyName;
        this.formerCompanyName = formerCompanyName;
        this.dutyParagraph = dutyParagraph;
        this.formerDutyParagraph = formerDutyParagraph;
        this.remark = remark;
        this.clientEctypeContactsList = clientEctypeContactsList;
    }

    public long getClientId() {
        return clientId;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getFormerCompanyName() {
        return formerCompanyName;
    }

    public void setFormerCompanyName(String formerCompanyName) {
        this.formerCompanyName = formerCompanyName;
    }

    public String getDutyParagraph() {
        return dutyParagraph;
    }

    public void setDutyParagraph(String dutyParagraph) {
        this.dutyParagraph = dutyParagraph;
    }

    public String getFormerDutyParagraph() {
        return formerDutyParagraph;
    }

    public void setFormerDutyParagraph(String formerDutyParagraph) {
        this.formerDutyParagraph = formerDutyParagraph;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<AddCustomerContacts> getClientEctypeContactsList() {
        return clientEctypeContactsList;
    }

    public void setClientEctypeContactsList(List<AddCustomerContacts> clientEctypeContactsList) {
        this.clientEctypeContactsList = clientEctypeContactsList;
    }
}
