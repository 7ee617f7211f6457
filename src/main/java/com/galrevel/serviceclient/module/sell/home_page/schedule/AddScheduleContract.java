package com.galrevel.serviceclient.module.sell.home_page.schedule;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.CalenderConfig;

import java.util.List;

/**
 * Pairs the add-schedule view callbacks with the presenter calls. Each Succeed callback answers
 * the presenter method of the same name. addSchedule takes times as yyyy-MM-dd HH:mm:ss, and its
 * image content may be empty.
 */
public interface AddScheduleContract {
    /**
     * 添加日程的界面回调接口
     */
    interface IAddCalendarAffairView extends IBaseView {
        /**
         * 添加日程成功
         */
        void addScheduleSucceed();

        /**
         * 上传成功
         * @param images
         */
        void updateImagesSucceed(List<String> images);

        /**
         * 获取配置
         * @param config
         */
        void getConfigSucceed(CalenderConfig config);
    }

    /**
     * 添加日程的逻辑接口
     */
    interface IAddCalendarAffairPresenter {
        /**
         * 添加日程
         * @param title    主题
         * @param type     类型
         * @param remindId 提醒状态id
         * @param startTime 开始时间
         * @param endTime   结束时间
         * @param isAllDay  是否全天
         * @param publishStatus 发布状态
         * @param description 描述
         * @param content    图片内容
         */
        void addSchedule(String title, long type, long remindId, String startTime, String endTime, boolean isAllDay, String publishStatus, String description, String content);

        /**
         * 上传图片
         * @param images
         */
        void updateImages(List<String> images);

        /**
         * 获取配置
         */
        void getConfig();
    }
}
