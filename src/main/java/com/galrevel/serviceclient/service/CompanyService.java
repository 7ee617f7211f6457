/*
 * Fetches one company's details for an accid through CompanyApi on the default client. It applies
 * RxHelper.ioMainThread and ResponseTransformer to get a Company, and the private constructor
 * keeps the class static-only.
 */
package com.galrevel.serviceclient.service;

import com.galrevel.serviceclient.api.CompanyApi;
import com.galrevel.serviceclient.http.HttpUtils;
import com.galrevel.serviceclient.http.ResponseTransformer;
import com.galrevel.serviceclient.http.RxHelper;
import com.galrevel.serviceclient.model.Company;

import io.reactivex.Observable;

public class CompanyService {

    private CompanyService() {
    }

    public static Observable<Company> getCompanyInfo(String accid) {
        return HttpUtils.retrofit().create(CompanyApi.class).getCompanyInfo(accid)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

}
