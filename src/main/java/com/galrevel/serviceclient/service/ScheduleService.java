/*
 * Wraps the schedule endpoints of ScheduleApi as static methods that each return an RxJava
 * Observable. Every method gets a Retrofit client from HttpUtils.retrofitForSell(), creates a
 * ScheduleApi proxy, and calls one endpoint with its arguments passed through unchanged. It then
 * composes RxHelper.ioMainThread() followed by a response transformer. Calls that return a model
 * use ResponseTransformerBySell, while add, delay and delete use ResponseNoDataTransformerBySell
 * and yield a String. No state is kept between calls.
 */
package com.galrevel.serviceclient.service;

import com.galrevel.serviceclient.api.ScheduleApi;
import com.galrevel.serviceclient.http.HttpUtils;
import com.galrevel.serviceclient.http.ResponseNoDataTransformerBySell;
import com.galrevel.serviceclient.http.ResponseTransformerBySell;
import com.galrevel.serviceclient.http.RxHelper;
import com.galrevel.serviceclient.model.CalenderConfig;
import com.galrevel.serviceclient.model.OrganizationDepartment;
import com.galrevel.serviceclient.model.ScheduleDay;
import com.galrevel.serviceclient.model.ScheduleDetail;
import com.galrevel.serviceclient.model.ScheduleMonth;

import io.reactivex.Observable;

public class ScheduleService {

    /**
     * A new ScheduleApi proxy is created on every call rather than cached. The scheduling
     * transformer is composed first and the response transformer second, the same order every
     * method below uses.
     */
    public static Observable<CalenderConfig> getCalenderConfig() {
        return HttpUtils.retrofitForSell().create(ScheduleApi.class).getCalenderConfig()
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * All nine arguments go to the endpoint in the order declared here, and Java matches them by
     * position, so reordering either signature means reordering the other. The result is the
     * String from the no-data transformer, not a schedule model.
     */
    public static Observable<String> addSchedule(String title, long startTime, long endTime, String content,
                                                 String address, boolean allDay, String participants,
                                                 String remindTime, String repeatType) {
        return HttpUtils.retrofitForSell().create(ScheduleApi.class)
                .addSchedule(title, startTime, endTime, content, address, allDay, participants, remindTime, repeatType)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    /**
     * The month string is forwarded as given; nothing here checks or converts its format.
     */
    public static Observable<ScheduleMonth> getScheduleByMonth(String month) {
        return HttpUtils.retrofitForSell().create(ScheduleApi.class).getScheduleByMonth(month)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    public static Observable<ScheduleDay> getMyScheduleByDay(String date, int page, int pageSize, String key) {
        return HttpUtils.retrofitForSell().create(ScheduleApi.class).getMyScheduleByDay(date, page, pageSize, key)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * Unlike getMyScheduleByDay, this takes a boxed Long userId and Integer departmentId, so
     * either may be null and is passed through as null. page and pageSize stay primitive and
     * cannot be null.
     */
    public static Observable<ScheduleDay> getOtherScheduleByDay(String date, int page, int pageSize, String key,
                                                                Long userId, Integer departmentId) {
        return HttpUtils.retrofitForSell().create(ScheduleApi.class)
                .getOtherScheduleByDay(date, page, pageSize, key, userId, departmentId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    public static Observable<ScheduleDetail> getDetailById(long id) {
        return HttpUtils.retrofitForSell().create(ScheduleApi.class).getDetailById(id)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * Both id and delayTime are forwarded as raw long values with no range check.
     */
    public static Observable<String> delaySchedule(long id, long delayTime) {
        return HttpUtils.retrofitForSell().create(ScheduleApi.class).delaySchedule(id, delayTime)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    public static Observable<String> deleteSchedule(long id) {
        return HttpUtils.retrofitForSell().create(ScheduleApi.class).deleteSchedule(id)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    public static Observable<OrganizationDepartment> getFirstOrganizationList() {
        return HttpUtils.retrofitForSell().create(ScheduleApi.class).getFirstOrganizationList()
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    public static Observable<OrganizationDepartment> getNextOrganizationList(long parentId, int position) {
        return HttpUtils.retrofitForSell().create(ScheduleApi.class).getNextOrganizationList(parentId, position)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

}
