/*
 * Turns a stream of wrapped service responses into a stream of their data values, for use with
 * compose. A response flagged as success emits its data and completes; any other becomes an
 * ApiException error carrying the response's code and message.
 */
package com.galrevel.serviceclient.http;

import com.galrevel.serviceclient.base.BaseResponseData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class ResponseTransformer {
    /**
     * Unwraps a response to its data value, or fails with an ApiException built from code and
     * message.
     */
    public static  <T> ObservableTransformer<BaseResponseData<T>, T> transform(){
        return  new ObservableTransformer<BaseResponseData<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponseData<T>> upstream) {
                // flatMap maps each response to its own inner Observable, so one upstream item
                // yields at most one value or one error.
                return upstream.flatMap(new Function<BaseResponseData<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(final BaseResponseData<T> responseData) throws Exception {
                    // A null success flag counts as failure.
                    if(responseData.isSuccess()!=null&&responseData.isSuccess()){
                        return Observable.create(new ObservableOnSubscribe<T>() {
                            @Override
                            public void subscribe(ObservableEmitter<T> e) throws Exception {
                                // A success with null data completes without emitting, since
                                // RxJava 2 rejects null items; subscribers then see only
                                // onComplete.
                                if (responseData.getData() != null) {
                                    e.onNext(responseData.getData());
                                }
                                e.onComplete();
                            }
                        });

                    }else {
                        // The error reaches downstream onError and ends the stream.
                        return  Observable.error(new ApiException(responseData.getCode(),responseData.getMessage()));
                    }
                    }
                });
            }
        };
    }

}
