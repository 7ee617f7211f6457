/*
 * Service-detail card that keeps the received data as text and also exposes its file, title,
 * description, service id, size and type fields. packData reparses the text, so sending reproduces
 * the received keys rather than the fields.
 */
package com.lanveto.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 服务详情
 */
public class ZdzServiceDetailAttachment extends CustomAttachment {

	private String content; //原始json
	private String fileName;//文件名称
	private String fileUrl;//文件路径
	private String title;//标题
	private String desc;//描述
	private String serviceId;//服务id
	private String fileSize;//文件大小
	private Integer serviceType;//服务类型

	public ZdzServiceDetailAttachment(int type) {
		super(type);
	}

	@Override
	protected void parseData(JSONObject data) {
		content = data.toJSONString();
		fileName = data.getString("fileName");
		fileUrl = data.getString("fileUrl");
		title = data.getString("title");
		// The "content" key holds the description, while the content field holds the whole data
		// object as text.
		desc = data.getString("content");
		serviceId = data.getString("serviceId");
		fileSize = data.getString("fileSize");
		// serviceType stays an Integer, so it is null when the key is missing.
		serviceType = data.getInteger("serviceType");
	}

	@Override
	protected JSONObject packData() {
		JSONObject json = null;
		try {
			json = JSONObject.parseObject(content);
		} catch (Exception e) {

		}
		return json;
	}

	public String getFileSize() {
		return fileSize;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getServiceId() {
		return serviceId;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getContent() {
		return content;
	}

	public Integer getServiceType() {
		return serviceType;
	}
}
