/*
 * Carries two independent lists of IdName entries, one in list and one in userList; both stay null
 * until their setters are called.
 */
package com.galrevel.serviceclient.model;

import com.galrevel.serviceclient.entity.IdName;

import java.util.List;

/**
 * 员工列表
 */
public class AllocationCompanyUser {
	private List<IdName> list;//分公司和公司列表
	private List<IdName> userList;//员工列表

	public List<IdName> getUserList() {
		return userList;
	}

	public void setUserList(List<IdName> userList) {
		this.userList = userList;
	}

	public List<IdName> getList() {
		return list;
	}

	public void setList(List<IdName> list) {
		this.list = list;
	}
}
