/*
 * Collects the values of a service-ticket form before it is sent. All 30 fields are Strings with
 * plain getters and setters, so the caller turns numbers, flags and times into text, and nothing
 * is checked here. Fields left unset stay null.
 */
package com.galrevel.serviceclient.model;

/**
 * Form of a new or edited service ticket; every value is text and empty ones are not sent.
 * fileUrlArr is a JSON array of the uploaded files.
 */
public class ServicePsot {

    private String ordersId;
    private String serviceRecordId;
    /**
     * ServiceEdit holds serviceType as an int, so a value pre-filled from it must become text
     * first; for example, 3 becomes "3".
     */
    private String serviceType;
    private String categoryId;
    private String servePersonId;
    private String content;
    /**
     * One string for all files. This class stores it as given and never parses it, so the caller
     * must build it fully: two uploads become one array with two elements.
     */
    private String fileUrlArr;
    private String serviceMode;
    private String title;
    /**
     * ServiceEdit holds the deadline as an epoch-ms Long. The setter stores whatever text it gets,
     * so the caller must produce the text form the server expects.
     */
    private String deadline;
    private String addServeAndSendMsg;
    /**
     * Text form of the flag that ServiceEdit.getIsSecret returns as a boolean. The conversion
     * happens in the caller, not here.
     */
    private String isSecret;
    /**
     * Same rule as deadline: ServiceEdit keeps this as an epoch-ms Long, and this field takes the
     * caller's text as is.
     */
    private String serviceTime;
    /**
     * ServiceEdit already keeps province and city ids as strings, so they can be copied across
     * unchanged.
     */
    private String provinceId;
    private String cityId;
    private String address;
    private String contacts;
    private String contactsPhone;
    private String doorType;
    private String receiveCompany;
    private String clientCompany;
    private String clientContract;
    private String clientPhone;
    private String company;
    private String contract;
    private String contractPhone;
    /**
     * Text in both this form and ServiceEdit, so no number formatting or rounding happens between
     * them.
     */
    private String cost;
    private String program;
    private String principalId;
    /**
     * ServiceEdit offers only isLetterStr, a display text, so this value is not read from there.
     */
    private String isLetter;

    public String getOrdersId() {
        return ordersId;
    }

    /**
     * Every setter stores its argument as given, with no trimming, no null check and no format
     * check, so a blank string is kept as blank.
     */
    public void setOrdersId(String ordersId) {
        this.ordersId = ordersId;
    }

    public String getServiceRecordId() {
        return serviceRecordId;
    }

    public void setServiceRecordId(String serviceRecordId) {
        this.serviceRecordId = serviceRecordId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getServePersonId() {
        return servePersonId;
    }

    public void setServePersonId(String servePersonId) {
        this.servePersonId = servePersonId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFileUrlArr() {
        return fileUrlArr;
    }

    public void setFileUrlArr(String fileUrlArr) {
        this.fileUrlArr = fileUrlArr;
    }

    public String getServiceMode() {
        return serviceMode;
    }

    public void setServiceMode(String serviceMode) {
        this.serviceMode = serviceMode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getAddServeAndSendMsg() {
        return addServeAndSendMsg;
    }

    public void setAddServeAndSendMsg(String addServeAndSendMsg) {
        this.addServeAndSendMsg = addServeAndSendMsg;
    }

    public String getIsSecret() {
        return isSecret;
    }

    public void setIsSecret(String isSecret) {
        this.isSecret = isSecret;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getDoorType() {
        return doorType;
    }

    public void setDoorType(String doorType) {
        this.doorType = doorType;
    }

    public String getReceiveCompany() {
        return receiveCompany;
    }

    public void setReceiveCompany(String receiveCompany) {
        this.receiveCompany = receiveCompany;
    }

    public String getClientCompany() {
        return clientCompany;
    }

    public void setClientCompany(String clientCompany) {
        this.clientCompany = clientCompany;
    }

    public String getClientContract() {
        return clientContract;
    }

    public void setClientContract(String clientContract) {
        this.clientContract = clientContract;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getContractPhone() {
        return contractPhone;
    }

    public void setContractPhone(String contractPhone) {
        this.contractPhone = contractPhone;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public String getPrincipalId() {
        return principalId;
    }

    public void setPrincipalId(String principalId) {
        this.principalId = principalId;
    }

    public String getIsLetter() {
        return isLetter;
    }

    public void setIsLetter(String isLetter) {
        this.isLetter = isLetter;
    }
}
