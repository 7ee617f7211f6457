/*
 * Holds one invoice record and turns its numeric status and invoice-type codes into fixed display
 * labels.
 */
package com.galrevel.serviceclient.model;

public class Bill {

	private Integer id;
	private String addrName;
	private String address;
	private String addrPhone;
	private Double money;
	private Integer status;//发票状态 0 待开票 1 全额开票 2 不开票 3 部分开票 4 开票失败
	private Integer invoiceType;//发票类型 1普通发票 2专用发票
	private String header;

	public Integer getId() {
		return id;
	}

	/**
	 * invoiceType must be non-null, since the switch unboxes it; codes 1 and 2 get labels and any
	 * other code returns an empty string.
	 */
	public String getInvoiceTypeName() {
		switch (invoiceType) {
			case 1:
				return "增值税普通发票";
			case 2:
				return "增值税专用发票";
			default:
				return "";
		}
	}

	public String getHeader() {
		return header;
	}

	public Double getMoney() {
		return money;
	}

	public String getAddrName() {
		return addrName;
	}

	public String getAddrPhone() {
		return addrPhone;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * 发票状态 0 待开票 1 全额开票 2 不开票 3 部分开票 4 开票失败
	 */
	public String getStatus() {
		// Same rule as the type label: status must be set, codes 0 to 4 map to labels, and
		// anything else, e.g. 7, yields an empty string.
		switch (status) {
			case 1:
				return "全额开票";
			case 2:
				return "不开票";
			case 3:
				return "部分开票";
			case 4:
				return "开票失败";
			case 0:
				return "待开票";
			default:
				return "";
		}
	}
}
