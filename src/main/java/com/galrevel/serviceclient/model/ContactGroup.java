/*
 * Named group of contacts with an expanded flag that starts true and a contact list that stays
 * null until setImList is called.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

public class ContactGroup {
	private String groupName;
	private boolean isExpansion=true;

	public boolean isExpansion() {
		return isExpansion;
	}

	/**
	 * Overwrites the flag; no toggle logic lives here.
	 */
	public void setExpansion(boolean expansion) {
		isExpansion = expansion;
	}

	public List<Contact> getImList() {
		return imList;
	}

	public void setImList(List<Contact> imList) {
		this.imList = imList;
	}

	private List<Contact> imList;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
