/*
 * Read-only holder of a company record's name, location, scope, capital and industry details plus
 * a client id and contact list; there are no setters, so values are set by field access only.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

public class Company {
    private String dutyParagraph;//纳税人识别号
    private String companyName;//法定名称
    private String provinceName;//省
    private String cityName;//市

    private String address;
    private String businessScope;//经营范围
    private String registeredCapital;//注册资本
    private String industry;//行业
    /**
     * Integer rather than int, so it returns null when absent instead of 0.
     */
    private Integer clientId;

    /**
     * Has no initializer, so getContactsList returns null, not an empty list, when unset.
     */
    private List<CompanyContact> contactsList;

    public Integer getClientId() {
        return clientId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDutyParagraph() {
        return dutyParagraph;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public String getIndustry() {
        return industry;
    }

    public List<CompanyContact> getContactsList() {
        return contactsList;
    }
}
