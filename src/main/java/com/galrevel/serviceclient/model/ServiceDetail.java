/*
 * Detail view model for one service. Raw string fields are returned as-is, while integer codes and
 * epoch-millisecond timestamps are turned into display strings by dedicated getters. No field has
 * a setter and most start null, so values must be written from outside, and each derived getter
 * defines a fallback for null. The timestamp getters share one pattern: null gives a fixed
 * fallback; otherwise TimeUtils.millis2String formats with a fresh SimpleDateFormat, and any
 * exception during formatting yields an empty string.
 */
package com.galrevel.serviceclient.model;

import com.blankj.utilcode.util.TimeUtils;
import com.galrevel.serviceclient.entity.FileBean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 服务详情
 */
public class ServiceDetail {
    private String companyName = null;
    private String goodsName = null;
    private String serviceTypeName = null;
    /**
     * isLetter, cost and the client and collection fields have no explicit initializer, but as
     * object references they still default to null.
     */
    private Integer isLetter;//服务送函字段：1有，其余无
    private Integer serviceMode = null;
    private String statusName = null;
    private String categoryName = null;
    private String title = null;
    private String content = null;
    private String fileName = null;
    private String fileUrl = null;
    /**
     * serviceRecordFiles is returned as the same list reference, so changes a caller makes to it
     * are seen by this object.
     */
    private List<FileBean> serviceRecordFiles = null;
    private String servicePersonName = null;
    private Integer canEdit = null;
    private String lawyerName = null;
    private String paralegalName = null;
    private Long createDate = null;
    private Long allotTime = null;
    private Long deadline = null;
    private String contacts = null;
    private String contactsPhone = null;
    private String address = null;
    private String receiveCompany = null;
    private String doorTypeName = null;
    private String province = null;
    /**
     * cost is a String, so any amount formatting is done before it arrives; nothing here parses
     * it.
     */
    private String cost;//金额
    private String clientCompany;//客户公司
    private String clientContract;// 客户联系人
    private String clientPhone;//客户联系电话
    private String company;// 催收公司
    private String contract;// 催收联系人
    private String contractPhone;// 催收联系电话
    private Long serviceTime = null;
    private Long practicalTime = null;
    private String dmTrueName = null;
    private String dmPhone = null;
    private String lawyerType = null;
    private String doorLawyerName = null;
    private String doorPhone = null;
    private String lawofficeName = null;
    private String contactStatus;//送函方式
    private String principalName;
    private String cycle;//催收周期
    private String debtCount;
    private String program;//后续计划


    public String getCompanyName() {
        return companyName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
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

    public String getServicePersonName() {
        return servicePersonName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Only serviceMode 2 maps to "主动服务". Null, 1 or any other value falls through to "被动服务", so an
     * unknown mode is never shown blank.
     */
    public String getServiceModeStr() {
        if (null!=serviceMode&&serviceMode==2) {
            return "主动服务";
        }else{
            return "被动服务";
        }
    }

    public String getLawyerName() {
        return lawyerName;
    }

    public String getParalegalName() {
        return paralegalName;
    }

    public String getStatusName() {
        return statusName;
    }

    /**
     * A null createDate gives an empty string rather than a formatted epoch. The catch also
     * returns empty text, so this getter never throws from formatting.
     */
    public String getCreateDateStr() {
        if (null == createDate) {
            return "";
        } else {
            try{
                return TimeUtils.millis2String(createDate, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            }catch(Exception e){
                return "";
            }
        }
    }

    public String getAllotTimeStr() {
        if (null == allotTime) {
            return "";
        } else {
            try{
                return TimeUtils.millis2String(allotTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            }catch(Exception e){
                return "";
            }
        }
    }

    /**
     * A null deadline shows as empty text, the same as a formatting failure, so the display cannot
     * tell a missing deadline from a failed one.
     */
    public String getDeadlineStr() {
        if (null == deadline) {
            return "";
        } else {
            try{
                return TimeUtils.millis2String(deadline, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            }catch(Exception e){
                return "";
            }
        }
    }


    public String getContacts() {
        return contacts;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getAddress() {
        return address;
    }

    public String getReceiveCompany() {
        return receiveCompany;
    }

    public String getDoorTypeName() {
        return doorTypeName;
    }

    public String getProvince() {
        return province;
    }

    /**
     * serviceTime uses the same second-precision pattern and empty fallback as createDate,
     * allotTime and deadline.
     */
    public String getServiceTimeStr() {
        if (null == serviceTime) {
            return "";
        } else {
            try{
                return TimeUtils.millis2String(serviceTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            }catch(Exception e){
                return "";
            }
        }
    }

    /**
     * Unlike the other timestamp getters, a null practicalTime shows "待确认" rather than empty text.
     * A formatting failure still yields an empty string.
     */
    public String getPracticalTimeStr() {
        if (null == practicalTime) {
            return "待确认";
        } else {
            try{
                return TimeUtils.millis2String(practicalTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            }catch(Exception e){
                return "";
            }
        }
    }

    public String getDmTrueName() {
        return dmTrueName;
    }

    public String getDmPhone() {
        return dmPhone;
    }

    public String getLawyerType() {
        return lawyerType;
    }

    public String getDoorLawyerName() {
        return doorLawyerName;
    }

    public String getDoorPhone() {
        return doorPhone;
    }

    public String getLawofficeName() {
        return lawofficeName;
    }

    public String getPrincipalName() {
        return principalName;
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

    /**
     * Only isLetter 1 gives "有"; null, 0 or any other value gives "无".
     */
    public String getIsLetterStr() {
        return null!=isLetter&&isLetter==1?"有":"无";
    }

    public String getContactStatus() {
        return contactStatus;
    }

    public String getCycle() {
        return cycle;
    }

    public String getDebtCount() {
        return debtCount;
    }

    /**
     * Editing is allowed unless canEdit is exactly 0: null gives true, 0 gives false, and 1 or 2
     * give true, so a missing flag leaves editing enabled.
     */
    public Boolean getCanEdit() {
        return !(null!=canEdit&&canEdit==0);
    }

    public List<FileBean> getServiceRecordFiles() {
        return serviceRecordFiles;
    }

    public String getProgram() {
        return program;
    }
}
