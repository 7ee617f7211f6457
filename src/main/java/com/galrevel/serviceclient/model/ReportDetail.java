/*
 * Holds one submitted report record with its counts, a money amount, text fields and attachment
 * links. It has a getter and setter per field and does no conversion, so dates and times stay as
 * strings.
 */
package com.galrevel.serviceclient.model;

public class ReportDetail {
    /**
     * id is a long, so values past Integer.MAX_VALUE (2147483647) fit without overflow.
     */
    private long id;
    private int type;//上报类型
    private String crateDate;//创建时间
    /**
     * ordersCost is a double, so a sum such as 0.1 + 0.2 is not exact. Format it for display
     * rather than comparing it for equality.
     */
    private double ordersCost;//到账金额
    private int clientCount;//接待客户数
    private int visitCount;//拜访客户数
    private String timeText;//时间
    private String plan;//明日工作计划
    private String summary;//今日工作总结
    private String fileName;//附件名称
    private String fileUrl;//附件地址
    /**
     * imageUrl is a separate field from fileUrl, so one record can hold both an attachment link
     * and an image link. trueName is a plain string with no formatting applied.
     */
    private String imageUrl;
    private String trueName;
    public String getTrueName() {
        return trueName;
    }
    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
    public String getSummary() {
        return summary;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }
    public String getFileName() {
        return fileName;
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getVisitCount() {
        return visitCount;
    }
    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCrateDate() {
        return crateDate;
    }

    public void setCrateDate(String crateDate) {
        this.crateDate = crateDate;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getOrdersCost() {
        return ordersCost;
    }

    public void setOrdersCost(double ordersCost) {
        this.ordersCost = ordersCost;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getClientCount() {
        return clientCount;
    }

    public void setClientCount(int clientCount) {
        this.clientCount = clientCount;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }
}
