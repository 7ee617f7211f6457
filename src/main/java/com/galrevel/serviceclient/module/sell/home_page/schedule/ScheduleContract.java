/*
 * Contract for the calendar screen: the presenter loads config, month schedules and organization
 * levels, and deletes or delays a schedule. Each of these calls has a matching success callback on
 * the view.
 */
package com.galrevel.serviceclient.module.sell.home_page.schedule;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.CalenderConfig;
import com.galrevel.serviceclient.model.OrganizationDepartment;
import com.galrevel.serviceclient.model.ScheduleMonth;

public interface ScheduleContract {
    interface ICalendarView extends IBaseView{
        void getConfigSucceed(CalenderConfig data);

        void getScheduleByMonthSucceed(ScheduleMonth data);

        void getFirstOrganizationListSucceed(OrganizationDepartment data);

        void getNextOrganizationListSucceed(OrganizationDepartment data);

        void deleteScheduleSucceed();

        void delayScheduleSucceed();
    }

    interface ICalendarPresenter{
        void getConfig();
        void getScheduleByMonth(String yearMonth);
        void getFirstOrganizationList();
        void getNextOrganizationList(long id,int level);
        void deleteSchedule(long id);
        void delaySchedule(long id,long remindId);
    }
}
