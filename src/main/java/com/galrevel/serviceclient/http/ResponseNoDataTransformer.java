/*
 * Provides an RxJava transformer that turns each no-data server response into either its message
 * string or an ApiException error. Each upstream item is flat-mapped separately. A success flag of
 * true yields an observable that emits the message, if present, and then completes. Any other flag
 * yields an error carrying the response's code and message.
 */
package com.galrevel.serviceclient.http;

import com.galrevel.serviceclient.base.BaseResponseNoData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * 处理不带数据的响应，成功时发出message
 */

public class ResponseNoDataTransformer {


    public static ObservableTransformer<BaseResponseNoData, String> transform() {
        return new ObservableTransformer<BaseResponseNoData, String>() {


            @Override
            public ObservableSource<String> apply(Observable<BaseResponseNoData> observable) {
                return observable.flatMap(new Function<BaseResponseNoData, ObservableSource<String>>() {
                    @Override
                    public ObservableSource apply(final BaseResponseNoData responseData) throws Exception {
                        // isSuccess returns a Boolean, so the null check prevents an unboxing
                        // NullPointerException; null is treated as failure.
                        if (responseData.isSuccess() != null && responseData.isSuccess()) {
                            return Observable.create(new ObservableOnSubscribe<String>() {

                                @Override
                                public void subscribe(ObservableEmitter<String> emitter)
                                        throws Exception {
                                    // A successful response with a null message completes without
                                    // emitting, so subscribers get onComplete but no onNext.
                                    if (responseData.getMessage() != null) {
                                        emitter.onNext(responseData.getMessage());
                                    }
                                    emitter.onComplete();
                                }
                            });

                        }else {
                            return   Observable.error(new ApiException(responseData.getCode(),responseData.getMessage()));
                        }
                    }
                });
            }
        };
    }
}
