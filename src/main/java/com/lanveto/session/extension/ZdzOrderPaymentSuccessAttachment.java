/*
 * Payment-success card with its type fixed at 101. The six-argument constructor fills the fields
 * for sending, parseData fills them from received data, and packData writes the same six keys
 * back, so any other key in received data is dropped.
 */
package com.lanveto.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 支付成功卡片消息
 */
public class ZdzOrderPaymentSuccessAttachment extends CustomAttachment {
	private String Money; //支付金额
	private String clientName;
	private long ordersId; //订单id
	private String ordersNum; //订单编号
	private String payDate; //支付时间
	private String payType; //支付方式

	public ZdzOrderPaymentSuccessAttachment() {
		super(CustomAttachmentType.ORDER_PAYMENT_SUCCESS);
	}

	/**
	 * Calls this() first so the type is set to ORDER_PAYMENT_SUCCESS before the fields are
	 * assigned.
	 */
	public ZdzOrderPaymentSuccessAttachment(String money, String clientName, long ordersId, String ordersNum, String payDate, String payType) {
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
		// The key is spelled "Money" with a capital M on both sides; renaming it on one side only
		// would lose the amount.
		Money = data.getString("Money");
		clientName = data.getString("clientName");
		// ordersId is a primitive long, so a missing "ordersId" makes unboxing throw, and
		// CustomAttachParser.parse then returns null for the whole message.
		ordersId = data.getLong("ordersId");
		ordersNum = data.getString("ordersNum");
		payDate = data.getString("payDate");
		payType = data.getString("payType");
	}

	@Override
	protected JSONObject packData() {

		JSONObject jsonObject = new JSONObject();
		jsonObject.put("Money", Money);
		jsonObject.put("clientName", clientName);
		jsonObject.put("ordersId", ordersId);
		jsonObject.put("ordersNum", ordersNum);
		jsonObject.put("payDate", payDate);
		jsonObject.put("payType", payType);
		return jsonObject;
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
