/*
 * Holds a payment-success attachment with amount, client name, numeric order id, order number, pay
 * date and pay type. It keeps no raw payload: parseData reads six keys into fields and packData
 * writes the same six keys from the fields, so the setters do change the packed JSON. Both
 * constructors fix the superclass type at 101.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

public class ZdzOrderPaymentSuccessAttachment extends CustomAttachment {

    /**
     * Capitalised to match the "Money" key used in both parseData and packData; renaming the key
     * on one side alone breaks the round trip.
     */
    private String Money;
    private String clientName;
    private long ordersId;
    private String ordersNum;
    private String payDate;
    private String payType;

    /**
     * Leaves every string field null and ordersId at 0 until they are set or parsed.
     */
    public ZdzOrderPaymentSuccessAttachment(){
        super(101);
    }

    public ZdzOrderPaymentSuccessAttachment(String money, String clientName, long ordersId, String ordersNum, String payDate, String payType){
        this();
        this.Money = money;
        this.clientName = clientName;
        this.ordersId = ordersId;
        this.ordersNum = ordersNum;
        this.payDate = payDate;
        this.payType = payType;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.Money = data.getString("Money");
        this.clientName = data.getString("clientName");
        // getLong returns a Long, and unboxing it into the primitive field throws
        // NullPointerException if the payload has no ordersId key.
        this.ordersId = data.getLong("ordersId");
        this.ordersNum = data.getString("ordersNum");
        this.payDate = data.getString("payDate");
        this.payType = data.getString("payType");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("Money", this.Money);
        data.put("clientName", this.clientName);
        data.put("ordersId", this.ordersId);
        data.put("ordersNum", this.ordersNum);
        data.put("payDate", this.payDate);
        data.put("payType", this.payType);
        return data;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public long getOrdersId() {
        return ordersId;
    }

    public void setOrdersId(long ordersId) {
        this.ordersId = ordersId;
    }

    public String getOrdersNum() {
        return ordersNum;
    }

    public void setOrdersNum(String ordersNum) {
        this.ordersNum = ordersNum;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

}
