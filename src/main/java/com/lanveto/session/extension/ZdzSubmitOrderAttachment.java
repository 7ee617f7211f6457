/*
 * Order-submission card with its type fixed at 10, built either by the five-argument constructor
 * for sending or by parseData from received data. packData writes five keys from the fields, not
 * from the stored content.
 */
package com.lanveto.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 下单卡片消息
 */
public class ZdzSubmitOrderAttachment extends CustomAttachment {

	private String serviceId;
	private String serviceType;
	private String serviceTypeStr;
	private String desc;
	private String isScrect;
	private String content;//原始content


	public ZdzSubmitOrderAttachment() {
		super(CustomAttachmentType.SUBMIT_ORDER);
	}

	/**
	 * Arguments come in a different order from the fields, with serviceTypeStr first. content
	 * stays null for cards made here.
	 */
	public ZdzSubmitOrderAttachment(String serviceTypeStr, String serviceId, String serviceType, String desc, String isScrect) {
		this();
		this.serviceTypeStr = serviceTypeStr;
		this.serviceId = serviceId;
		this.serviceType = serviceType;
		this.desc = desc;
		this.isScrect = isScrect;
	}

	/**
	 * The "content" key maps to desc, while the content field keeps the whole data object as text.
	 */
	@Override
	protected void parseData(JSONObject data) {
		this.content = data.toJSONString();
		serviceId = data.getString("serviceId");
		serviceType = data.getString("serviceType");
		serviceTypeStr = data.getString("serviceTypeStr");
		desc = data.getString("content");
		// Read from "isScrect", as packData writes it, falling back to "secret"; keep both keys in
		// mind when changing either side.
		isScrect = data.containsKey("isScrect") ? data.getString("isScrect") : data.getString("secret");
	}

	/**
	 * Always writes "isScrect" and never "secret", so a received {"secret":"1"} is re-sent as
	 * {"isScrect":"1"}.
	 */
	@Override
	protected JSONObject packData() {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("serviceId", serviceId);
		jsonObject.put("serviceType", serviceType);
		jsonObject.put("serviceTypeStr", serviceTypeStr);
		jsonObject.put("content", desc);
		jsonObject.put("isScrect", isScrect);
		return jsonObject;
	}

	public String getIsScrect() {
		return isScrect;
	}

	public String getServiceId() {
		return serviceId;
	}

	public String getServiceType() {
		return serviceType;
	}

	public String getServiceTypeStr() {
		return serviceTypeStr;
	}

	public String getContent() {
		return content;
	}

	public String getDesc() {
		return desc;
	}
}
