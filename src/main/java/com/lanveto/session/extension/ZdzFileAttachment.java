/*
 * Reads a file message's name and URL from the data object while keeping the whole object as text.
 * packData reparses that text, so keys that were never read also survive a re-send.
 */
package com.lanveto.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 文件消息
 */
public class ZdzFileAttachment extends CustomAttachment {

	private String content;
	private String fileName;//文件名称
	private String fileUrl;//文件路径

	public ZdzFileAttachment(int type) {
		super(type);
	}

	@Override
	protected void parseData(JSONObject data) {
		content = data.toJSONString();
		fileName = data.getString("fileName");//文件名称
		fileUrl = data.getString("fileUrl");//文件路径
	}

	/**
	 * Null when content was never set or fails to parse.
	 */
	@Override
	protected JSONObject packData() {
		JSONObject json = null;
		try {
			json = JSONObject.parseObject(content);
		} catch (Exception e) {

		}
		return json;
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
}
