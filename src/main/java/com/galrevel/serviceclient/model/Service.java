/*
 * Serializable list item for a service. It exposes raw fields, two getters that turn
 * epoch-millisecond timestamps into display strings, and one getter that turns an integer flag
 * into a Boolean. Fields have no setters and all default to null, so any field missing from the
 * source stays null, and the derived getters supply fallbacks.
 */
package com.galrevel.serviceclient.model;

import com.blankj.utilcode.util.TimeUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;

/**
 * 服务列表
 */
public class Service implements Serializable{

    private Integer serviceId = null;
    private Integer serviceType = null;
    private String serviceTypeName = null;
    private String service_avata = null;
    private String serviceOn = null;
    private Long createDate = null;
    private Long practicalTime = null;
    private String serviceContent = null;
    private String statusName = null;
    private String serviceNo = null;
    private String statusColor = null;
    private String companyName = null;
    private String provincName = null;
    private String cityName = null;
    private String address = null;
    private String name = null;
    private String phone = null;
    private Integer isSecret = null;

    public Integer getServiceId() {
        return serviceId;
    }

    public Integer getServiceType() {
        return serviceType;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public String getService_avata() {
        return service_avata;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    /**
     * Formats createDate with seconds, and a null createDate gives an empty string. A fresh
     * SimpleDateFormat per call avoids sharing that class, which is not thread-safe.
     */
    public String getCreateTimeStr() {
        if (null != createDate) {
            return TimeUtils.millis2String(createDate, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        }
        return "";
    }

    /**
     * Uses minute precision, unlike the create time, and shows "待定" instead of empty text when
     * practicalTime is null.
     */
    public String getPracticalTimeStr() {
        if (null != practicalTime) {
            return TimeUtils.millis2String(practicalTime, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        } else {
            return "待定";
        }
    }

    public String getStatusColor() {
        return statusColor;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getProvincName() {
        return provincName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Only a value of exactly 1 is true; null, 0 or 2 all give false.
     */
    public Boolean getIsSecret() {
        return null != isSecret && isSecret==1;
    }
}
