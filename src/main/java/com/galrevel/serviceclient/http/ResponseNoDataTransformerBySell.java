/*
 * Does the same as the main-backend no-data transformer, but for sell responses, which carry their
 * text in msg. A true success flag emits msg, when present, and completes. A false or missing flag
 * becomes an ApiException built from the response's code and msg. Because the error goes through
 * flatMap, the first failed response ends the whole stream.
 */
package com.galrevel.serviceclient.http;

import com.galrevel.serviceclient.base.BaseResponseNoDataBySell;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * 处理不带数据的响应，成功时发出msg
 */

public class ResponseNoDataTransformerBySell {


    public static ObservableTransformer<BaseResponseNoDataBySell, String> transform() {
        return new ObservableTransformer<BaseResponseNoDataBySell, String>() {


            @Override
            public ObservableSource<String> apply(Observable<BaseResponseNoDataBySell> observable) {
                return observable.flatMap(new Function<BaseResponseNoDataBySell, ObservableSource<String>>() {
                    @Override
                    public ObservableSource apply(final BaseResponseNoDataBySell responseData) throws Exception {
                        // The null guard keeps a missing Boolean flag from being unboxed and
                        // routes that case to the error branch.
                        if (responseData.isSuccess() != null && responseData.isSuccess()) {
                            return Observable.create(new ObservableOnSubscribe<String>() {

                                @Override
                                public void subscribe(ObservableEmitter<String> emitter)
                                        throws Exception {
                                    // RxJava 2 rejects null items, so a null msg is skipped and
                                    // the inner observable only completes.
                                    if (responseData.getMsg() != null) {
                                        emitter.onNext(responseData.getMsg());
                                    }
                                    emitter.onComplete();
                                }
                            });

                        }else {
                            // The ApiException carries the server's code and msg, so downstream
                            // onError handlers can read the failure details.
                            return   Observable.error(new ApiException(responseData.getCode(),responseData.getMsg()));
                        }
                    }
                });
            }
        };
    }
}
