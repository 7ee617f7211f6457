/*
 * Describes one contact with account, profile and friendship fields and a list of associated
 * company positions.
 */
package com.galrevel.serviceclient.model;

import java.util.ArrayList;
import java.util.List;

public class Contact {

	private String accid;

	private String icon;
	private String name;
	private String phone;
	private String email;
	private Long addFriendTime;
	private int isFriend;// 1:好友
	private String roleName;

	private int type = 0;

	/**
	 * Starts empty rather than null, and the getter hands back this same list.
	 */
	private List<CompanyPosition> companyList = new ArrayList<>();

	/**
	 * True only when the stored flag equals 1; the default 0 or any other value gives false.
	 */
	public Boolean isFriend() {
		return isFriend == 1;
	}

	public String getAccid() {
		return accid;
	}

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getEmail() {
		return email;
	}

	public Long getAddFriendTime() {
		return addFriendTime;
	}

	public String getRoleName() {
		return roleName;
	}

	public int getType() {
		return type;
	}

	public List<CompanyPosition> getCompanyList() {
		return companyList;
	}
}
