/*
 * Serializable payee record with a user id, name and role id, read through getters.
 */
package com.galrevel.serviceclient.model;

import android.text.TextUtils;

import java.io.Serializable;

public class DebtCollector implements Serializable {

	private Integer userId;//收款人id
	private String trueName;//收款人真实姓名
	private Integer roleId;

	public Integer getUserId() {
		return userId;
	}

	public String getTrueName() {
		return trueName;
	}

	public Integer getRoleId() {
		return roleId;
	}

	@Override
	public String toString() {
		// TextUtils.isEmpty is true for both null and "", so toString returns "" in those cases
		// and never null.
		if (!TextUtils.isEmpty(trueName)) {
			return trueName;
		}
		return "";
	}
}
