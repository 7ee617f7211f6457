/*
 * Serializable bundle of initial data for editing a service: an order id, company and goods names,
 * a default service person, a default contact, and three option lists. The lists start as empty
 * ArrayLists, so their getters return an empty list rather than null unless the field is
 * overwritten. userInfo and contactList start null.
 */
package com.galrevel.serviceclient.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceEditInitInfo implements Serializable{
    private String companyName=null;
    private String goodsName=null;
    private Integer ordersId=null;
    private ServicePeopleDefault userInfo=null;
    private MoneyPressContactDefault contactList=null;
    private List<ServiceType> serviceTypeList=new ArrayList<>();
    private List<ServicePeople> servePersonList=new ArrayList<>();
    private List<DebtCollector> principalList=new ArrayList<>();
    public Integer getOrdersId() {
        return ordersId;
    }
    public String getCompanyName() {
        return companyName;
    }
    public String getGoodsName() {
        return goodsName;
    }
    public List<ServiceType> getServiceTypeList() {
        return serviceTypeList;
    }
    public List<ServicePeople> getServePersonList() {
        return servePersonList;
    }
    public List<DebtCollector> getPrincipalList() {
        return principalList;
    }
    public ServicePeopleDefault getUserInfo() {
        return userInfo;
    }
    public MoneyPressContactDefault getContactList() {
        return contactList;
    }

    /**
     * This is a non-static inner class, so each instance holds a hidden reference to an enclosing
     * ServiceEditInitInfo. Serializing it also writes that outer object, so the outer class must
     * stay Serializable.
     */
    public class ServicePeopleDefault implements Serializable {
        private String userId =null;
        private String name=null;
        private String roleName=null;
        public String getUserId() {
            return userId;
        }
        public String getName() {
            return name;
        }
    }

    public class MoneyPressContactDefault implements Serializable {
        private String name=null;
        private String phone=null;
        public String getName() {
            return name;
        }
        public String getPhone() {
            return phone;
        }
    }

}
