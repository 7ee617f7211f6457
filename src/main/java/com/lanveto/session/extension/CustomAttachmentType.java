package com.lanveto.session.extension;

/**
 * 自定义消息类型
 */
public interface CustomAttachmentType {
	// 贴图表情
	int Sticker = 3;
	// 文件消息
	int file_type = 4;
	// 文件消息（带地址）
	int file_type_url = 5;
	// 收藏
	int collect_type = 6;
	// 语音聊天时长
	int Audio_finish = 8;
	// 位置消息
	int location_type = 2;
	// 服务详情
	int service_detail = 9;
	// 下单
	int SUBMIT_ORDER = 10;
	// 支付成功
	int ORDER_PAYMENT_SUCCESS = 101;
}
