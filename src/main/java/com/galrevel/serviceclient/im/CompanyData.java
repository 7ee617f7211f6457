package com.galrevel.serviceclient.im;

import com.galrevel.serviceclient.model.CompanyPosition;

import java.util.List;

/**
 * The IM user extension (JSON): the companies the user belongs to.
 */
public class CompanyData {

    private List<CompanyPosition> companyList;

    public List<CompanyPosition> getCompanyList() {
        return companyList;
    }
}
