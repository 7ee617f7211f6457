/*
 * Pairs a company name with an identity string, both read-only through getters.
 */
package com.galrevel.serviceclient.model;

/**
 *
 * 查询涉及企业
 *
 */
public class CompanyPosition{

	private String companyName;
	private String identity;

	public String getCompanyName() {
		return companyName;
	}

	public String getIdentity() {
		return identity;
	}
}
