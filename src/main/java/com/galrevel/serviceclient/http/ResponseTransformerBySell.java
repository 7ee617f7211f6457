/*
 * Generic transformer that unwraps a BaseResponseDataBySell<T> into its datas payload.
 * Unsuccessful responses become ApiException errors built from the code and msg. Each response is
 * flat-mapped into its own observable, so a failed response ends the stream with an error.
 */
package com.galrevel.serviceclient.http;

import com.galrevel.serviceclient.base.BaseResponseDataBySell;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class ResponseTransformerBySell {
    public static  <T> ObservableTransformer<BaseResponseDataBySell<T>, T> transform(){
        return  new ObservableTransformer<BaseResponseDataBySell<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponseDataBySell<T>> upstream) {
                return upstream.flatMap(new Function<BaseResponseDataBySell<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(final BaseResponseDataBySell<T> responseData) throws Exception {
                    // A null success flag counts as failure and is not unboxed.
                    if(responseData.isSuccess()!=null&&responseData.isSuccess()){
                        return Observable.create(new ObservableOnSubscribe<T>() {
                            @Override
                            public void subscribe(ObservableEmitter<T> e) throws Exception {
                                // RxJava 2 forbids null items, so a success without datas
                                // completes with no onNext.
                                if (responseData.getDatas() != null) {
                                    e.onNext(responseData.getDatas());
                                }
                                e.onComplete();
                            }
                        });

                    }else {
                        return  Observable.error(new ApiException(responseData.getCode(),responseData.getMsg()));
                    }
                    }
                });
            }
        };
    }

}
