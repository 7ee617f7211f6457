/*
 * Turns a custom message's JSON envelope of the form {"type":n,"data":{...}} into a
 * CustomAttachment subclass chosen by n, then lets that subclass read the data object. packData
 * builds the same envelope on the way out, and CustomAttachment.toJson calls it when sending.
 */
package com.lanveto.session.extension;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息附件解析器。该解析器负责将一个自定义消息的json串解析成具体的CustomAttachment
 */
public class CustomAttachParser implements MsgAttachmentParser {
	private static final String KEY_TYPE = "type";
	private static final String KEY_DATA = "data";

	/**
	 * Any exception is logged and gives a null result, for example a missing "type" whose null
	 * Integer cannot unbox to int.
	 */
	@Override
	public MsgAttachment parse(String json) {
		CustomAttachment attachment = null;
		try {
			JSONObject object = JSON.parseObject(json);
			int type = object.getInteger(KEY_TYPE);
			JSONObject data = object.getJSONObject(KEY_DATA);
			switch (type) {
			case CustomAttachmentType.Sticker:
				attachment = new StickerAttachment();
				break;
			case CustomAttachmentType.location_type:
				// 位置消息不生成附件
				break;
			case CustomAttachmentType.file_type_url:
				attachment = new ZdzFileAttachment(type);
				break;
			case CustomAttachmentType.collect_type:
				attachment = new ZdzCollectAttachment(type);
				break;
			case CustomAttachmentType.Audio_finish:
				attachment = new ZdzAVChatAttachment(type);
				break;
			case CustomAttachmentType.service_detail:
				attachment = new ZdzServiceDetailAttachment(type);
				break;
			case CustomAttachmentType.SUBMIT_ORDER:
				//下单
				attachment = new ZdzSubmitOrderAttachment();
				break;
			case CustomAttachmentType.ORDER_PAYMENT_SUCCESS:
				//支付成功
				attachment = new ZdzOrderPaymentSuccessAttachment();
				break;
			// Unlisted numbers land here, including file_type 4. DefaultCustomAttachment fixes its
			// own type to 0, so re-sending it writes type 0; for example, a received 7 goes back
			// out as 0.
			default:
				attachment = new DefaultCustomAttachment();
				break;
			}

			if (attachment != null) {
				attachment.fromJson(data);
			}
		} catch (Exception e) {
			Log.e("CustomAttachParser", "parse custom attachment failed: " + json, e);
			attachment = null;
		}

		return attachment;
	}

	/**
	 * Leaves out "data" when it is null, so packData(10, null) gives {"type":10}, and parsing that
	 * back skips parseData.
	 */
	public static String packData(int type, JSONObject data) {
		JSONObject object = new JSONObject();
		object.put(KEY_TYPE, type);
		if (data != null) {
			object.put(KEY_DATA, data);
		}

		return object.toJSONString();
	}
}
