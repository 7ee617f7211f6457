/*
 * Contract for a paged list of schedules on one day: the presenter query takes filters and paging,
 * and the view receives the total count together with the current page of records.
 */
package com.galrevel.serviceclient.module.sell.home_page.schedule;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.ScheduleDay;

import java.util.List;

public interface ScheduleDayListContract {
    interface IView extends IBaseView {
        void getMyScheduleByDaySucceed(int total ,List<ScheduleDay.RecordsBean> list);
    }

    interface IPresenter {
        /**
         * @param type 1、日程主题查询；2、创建人（姓名、部门、岗位）；3、参与人的（姓名、部门、岗位）
         * @param keyword 关键字
         * @param recordUserId 工作记录查看人id
         * @param status 日程状态
         */
        void getMyScheduleByDay(String day, Integer page , Integer pageSize , int type ,String keyword ,long recordUserId ,int status);
    }
}
