/*
 * Holds four lookup tables for schedule settings, each mapping a Long code to a String label.
 * Getters return the stored map itself rather than a copy, so edits through them change this
 * config, and every map is null until its setter runs.
 */
package com.galrevel.serviceclient.model;

import java.util.Map;

public class CalenderConfig {

	/**
	 * 日程类型
	 */
	private Map<Long, String> scheduleType;

	/**
	 * The field names start upper-case, so the setters assign them without this; each parameter
	 * name differs from its field only by case.
	 */
	private Map<Long, String> ScheduleRepetitionStatus;

	private Map<Long, String> ScheduleDelayType;

	private Map<Long, String> ScheduleRemindStatus;

	public Map<Long, String> getScheduleType() {
		return scheduleType;
	}

	public void setScheduleType( Map<Long, String> scheduleType ) {
		this.scheduleType = scheduleType;
	}

	public Map<Long, String> getScheduleRepetitionStatus() {
		return ScheduleRepetitionStatus;
	}

	public void setScheduleRepetitionStatus( Map<Long, String> scheduleRepetitionStatus ) {
		ScheduleRepetitionStatus = scheduleRepetitionStatus;
	}

	public Map<Long, String> getScheduleDelayType() {
		return ScheduleDelayType;
	}

	public void setScheduleDelayType( Map<Long, String> scheduleDelayType ) {
		ScheduleDelayType = scheduleDelayType;
	}

	public Map<Long, String> getScheduleRemindStatus() {
		return ScheduleRemindStatus;
	}

	public void setScheduleRemindStatus( Map<Long, String> scheduleRemindStatus ) {
		ScheduleRemindStatus = scheduleRemindStatus;
	}
}
