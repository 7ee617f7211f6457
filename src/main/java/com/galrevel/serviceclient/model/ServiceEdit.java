/*
 * Holds a service ticket for editing: type and secrecy flags, two times, names and ids for
 * category, serving person, province and city, contact and company data, cost, program, and lists
 * of files, serving people and principals. Ids are kept as strings, as in ServicePsot, where every
 * value is text. Being Serializable, it can be written whole with Java serialization, but that
 * throws NotSerializableException if any list holds an element whose class is not serializable.
 */
package com.galrevel.serviceclient.model;

import com.galrevel.serviceclient.entity.FileBean;

import java.io.Serializable;
import java.util.List;

/**
 * A service ticket loaded for editing; the add forms pre-fill from it. Times (deadline,
 * serviceTime) are epoch milliseconds.
 */
public class ServiceEdit implements Serializable {

    /**
     * Primitive int, so a ticket without a type reads as 0.
     */
    private int serviceType;
    /**
     * The getter is getIsSecret rather than isSecret, so a property derived from the getter is
     * named isSecret.
     */
    private boolean isSecret;
    /**
     * Boxed Long, so a missing time stays null instead of reading as epoch 0; check for null
     * before formatting.
     */
    private Long deadline;
    private Long serviceTime;
    private String companyName;
    private String goodsName;
    private String serviceTypeName;
    private String serviceModeStr;
    private String title;
    private String content;
    private String fileName;
    private String fileUrl;
    /**
     * Text ids, so they can go into ServicePsot's string fields without conversion.
     */
    private String categoryId;
    private String categoryName;
    private String servicePeopleId;
    private String servicePersonName;
    private String contacts;
    private String contactsPhone;
    private String province;
    private String provinceId;
    private String cityId;
    private String address;
    private String receiveCompany;
    private String clientCompany;
    private String clientContract;
    private String clientPhone;
    private String company;
    private String contract;
    private String contractPhone;
    /**
     * Text here and in ServicePsot, so no number parsing or rounding happens between the two.
     */
    private String cost;
    /**
     * Text form only; this class holds no isLetter value of its own.
     */
    private String isLetterStr;
    /**
     * A single name, while principalList holds the full list of principals.
     */
    private String principalName;
    private String program;
    /**
     * Each of the three lists stays null if nothing fills it, so check before iterating.
     */
    private List<FileBean> serviceRecordFiles;
    private List<ServicePeople> servePersonList;
    private List<DebtCollector> principalList;

    public int getServiceType() {
        return serviceType;
    }

    public boolean getIsSecret() {
        return isSecret;
    }

    public Long getDeadline() {
        return deadline;
    }

    public Long getServiceTime() {
        return serviceTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public String getServiceModeStr() {
        return serviceModeStr;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getServicePeopleId() {
        return servicePeopleId;
    }

    public String getServicePersonName() {
        return servicePersonName;
    }

    public String getContacts() {
        return contacts;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getAddress() {
        return address;
    }

    public String getReceiveCompany() {
        return receiveCompany;
    }

    public String getClientCompany() {
        return clientCompany;
    }

    public String getClientContract() {
        return clientContract;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public String getCompany() {
        return company;
    }

    public String getContract() {
        return contract;
    }

    public String getContractPhone() {
        return contractPhone;
    }

    public String getCost() {
        return cost;
    }

    public String getIsLetterStr() {
        return isLetterStr;
    }

    public String getPrincipalName() {
        return principalName;
    }

    public String getProgram() {
        return program;
    }

    public List<FileBean> getServiceRecordFiles() {
        return serviceRecordFiles;
    }

    public List<ServicePeople> getServePersonList() {
        return servePersonList;
    }

    public List<DebtCollector> getPrincipalList() {
        return principalList;
    }
}
