/*
 * Holds a client's full record in ClientInfoBean and its contacts in ContactsListInfoBean. Many
 * client attributes come in pairs of a numeric code and a String label, such as industry and
 * industryStr. The pairs are separate fields, so setting a code leaves its label unchanged and
 * vice versa, and callers must update both. All members are plain getter and setter state with no
 * validation.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

public class CustomerInfo {

	/**
	 * Null until setClientInfo is called; no default instance is created.
	 */
	private ClientInfoBean clientInfo;
	/**
	 * Null until set; the getter returns the same list.
	 */
	private List<ContactsListInfoBean> contactsListInfo;//联系人列表

	public ClientInfoBean getClientInfo() {
		return clientInfo;
	}

	public void setClientInfo(ClientInfoBean clientInfo) {
		this.clientInfo = clientInfo;
	}

	public List<ContactsListInfoBean> getContactsListInfo() {
		// Returns the stored list reference, not a copy.
		return contactsListInfo;
	}

	public void setContactsListInfo(List<ContactsListInfoBean> contactsListInfo) {
		this.contactsListInfo = contactsListInfo;
	}

	public static class ClientInfoBean {
		private String companyName;
		private String address;
		private String dutyParagraph;

		/**
		 * These code fields start at -1 instead of Java's default 0, so an unassigned code reads
		 * as -1; provinceId, cityId and id have no such initializer and start at 0.
		 */
		private long ownership = -1;
		/**
		 * registeredCapital is a long code here, with registeredCapitalStr as its text; Company
		 * keeps the same concept as a String only.
		 */
		private long registeredCapital = -1;
		private String registeredCapitalStr;
		private long clientSource = -1;
		private String clientSourceStr;
		private String businessScope;
		private long industry = -1;
		private String industryStr;
		private long provinceId;
		private long cityId;
		private String provinceName;
		private String cityName;
		private String established;
		private long id;
		/**
		 * identity is an int and defaults to 0 when not assigned.
		 */
		private int identity;
		private String companyIntroduction;
		private String ownershipStr;

		private long clientType = -1;
		private String clientTypeStr;

		/**
		 * The contacts1 fields describe one contact inline on the client record, separate from the
		 * contactsListInfo list; nothing keeps them in step with that list.
		 */
		private String contacts1Name;
		private long contacts1Id;

		private String contacts1Phone;
		private String identity1Str;
		private String remark;

		public String getEstablished() {
			return established;
		}

		public void setEstablished(String established) {
			this.established = established;
		}

		public String getDutyParagraph() {
			return dutyParagraph;
		}

		public void setDutyParagraph(String dutyParagraph) {
			this.dutyParagraph = dutyParagraph;
		}

		public String getCompanyIntroduction() {
			return companyIntroduction;
		}

		public void setCompanyIntroduction(String companyIntroduction) {
			this.companyIntroduction = companyIntroduction;
		}

		public String getContacts1Name() {
			return contacts1Name;
		}

		public void setContacts1Name(String contacts1Name) {
			this.contacts1Name = contacts1Name;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getIdentity1Str() {
			return identity1Str;
		}

		public void setIdentity1Str(String identity1Str) {
			this.identity1Str = identity1Str;
		}

		public long getContacts1Id() {
			return contacts1Id;
		}

		public void setContacts1Id(long contacts1Id) {
			this.contacts1Id = contacts1Id;
		}

		public String getCompanyName() {
			return companyName;
		}

		public void setCompanyName(String companyName) {
			this.companyName = companyName;
		}

		public String getOwnershipStr() {
			return ownershipStr;
		}

		public void setOwnershipStr(String ownershipStr) {
			this.ownershipStr = ownershipStr;
		}

		public String getBusinessScope() {
			return businessScope;
		}

		public void setBusinessScope(String businessScope) {
			this.businessScope = businessScope;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getClientSourceStr() {
			return clientSourceStr;
		}

		public void setClientSourceStr(String clientSourceStr) {
			this.clientSourceStr = clientSourceStr;
		}

		public long getIndustry() {
			return industry;
		}

		public void setIndustry(long industry) {
			this.industry = industry;
		}

		public String getIndustryStr() {
			return industryStr;
		}

		public void setIndustryStr(String industryStr) {
			this.industryStr = industryStr;
		}

		public String getContacts1Phone() {
			return contacts1Phone;
		}

		public void setContacts1Phone(String contacts1Phone) {
			this.contacts1Phone = contacts1Phone;
		}

		public long getClientSource() {
			return clientSource;
		}

		/**
		 * Replaces the code only; clientSourceStr keeps its previous text until setClientSourceStr
		 * is called.
		 */
		public void setClientSource(long clientSource) {
			this.clientSource = clientSource;
		}

		public long getClientType() {
			return clientType;
		}

		public void setClientType(long clientType) {
			this.clientType = clientType;
		}

		public String getCityName() {
			return cityName;
		}

		public void setCityName(String cityName) {
			this.cityName = cityName;
		}

		public long getOwnership() {
			return ownership;
		}

		/**
		 * Accepts any long, including -1, which puts the field back to its initial value.
		 */
		public void setOwnership(long ownership) {
			this.ownership = ownership;
		}

		public long getRegisteredCapital() {
			return registeredCapital;
		}

		/**
		 * Stores the numeric code only; registeredCapitalStr is untouched.
		 */
		public void setRegisteredCapital(long registeredCapital) {
			this.registeredCapital = registeredCapital;
		}

		public int getIdentity() {
			return identity;
		}

		/**
		 * Stores identity without touching identity1Str.
		 */
		public void setIdentity(int identity) {
			this.identity = identity;
		}

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public String getProvinceName() {
			return provinceName;
		}

		public void setProvinceName(String provinceName) {
			this.provinceName = provinceName;
		}

		public String getClientTypeStr() {
			return clientTypeStr;
		}

		public void setClientTypeStr(String clientTypeStr) {
			this.clientTypeStr = clientTypeStr;
		}

		public String getRegisteredCapitalStr() {
			return registeredCapitalStr;
		}

		public void setRegisteredCapitalStr(String registeredCapitalStr) {
			this.registeredCapitalStr = registeredCapitalStr;
		}

		public long getProvinceId() {
			return provinceId;
		}

		/**
		 * provinceId and provinceName are independent fields, so a new id leaves the old name in
		 * place.
		 */
		public void setProvinceId(long provinceId) {
			this.provinceId = provinceId;
		}

		public long getCityId() {
			return cityId;
		}

		/**
		 * Same as the province pair: cityName is not updated here.
		 */
		public void setCityId(long cityId) {
			this.cityId = cityId;
		}
	}

	/**
	 * One entry of the contacts list: a phone, an int identity, an id and a name, all starting at
	 * Java defaults of null or 0.
	 */
	public static class ContactsListInfoBean {
		private String phone;
		private int identity;
		private long id;
		private String contactsName;

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public int getIdentity() {
			return identity;
		}

		/**
		 * Plain assignment with no range check on identity.
		 */
		public void setIdentity(int identity) {
			this.identity = identity;
		}

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public String getContactsName() {
			return contactsName;
		}

		public void setContactsName(String contactsName) {
			this.contactsName = contactsName;
		}
	}
}
