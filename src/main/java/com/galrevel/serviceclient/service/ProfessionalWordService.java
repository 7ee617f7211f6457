/*
 * Reads performance, behaviour and configuration data from ProfessionalWordApi through the sell
 * Retrofit client. Each method creates the proxy, forwards its arguments, applies
 * RxHelper.ioMainThread() and then ResponseTransformerBySell, and emits the parsed model.
 */
package com.galrevel.serviceclient.service;

import com.galrevel.serviceclient.api.ProfessionalWordApi;
import com.galrevel.serviceclient.http.HttpUtils;
import com.galrevel.serviceclient.http.ResponseTransformerBySell;
import com.galrevel.serviceclient.http.RxHelper;
import com.galrevel.serviceclient.model.Behavior;
import com.galrevel.serviceclient.model.Performance;
import com.galrevel.serviceclient.model.ProfessionalWordConfig;

import io.reactivex.Observable;

public class ProfessionalWordService {

    /**
     * checkPeriod is boxed, so it may be null, while typeId and type are primitives and must be
     * given; getBehavior takes the same three values in the same order.
     */
    public static Observable<Performance> getPerformance(long typeId, int type, Integer checkPeriod) {
        return HttpUtils.retrofitForSell().create(
                ProfessionalWordApi.class)
                .getPerformance(typeId, type, checkPeriod)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    public static Observable<Behavior> getBehavior(long typeId, int type, Integer checkPeriod) {
        return HttpUtils.retrofitForSell().create(
                ProfessionalWordApi.class)
                .getBehavior(typeId, type, checkPeriod)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    public static Observable<ProfessionalWordConfig> getConfig() {
        return HttpUtils.retrofitForSell().create(
                ProfessionalWordApi.class)
                .getConfig()
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }
}
