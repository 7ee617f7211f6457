/*
 * Wraps one schedule in a single entity: subject, start and end times, an all-day flag, a reminder
 * status, a remark and the attached picture URLs.
 */
package com.galrevel.serviceclient.model;

/**
 * One schedule.
 */
public class ScheduleDetail {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    /**
     * Times are yyyy-MM-dd HH:mm:ss; imgs is a comma-separated list of picture URLs.
     */
    public static class EntityBean {
        private String subject;
        private String startTime;
        private String endTime;
        private boolean daylongFlag;
        /**
         * Primitive int, so an absent status reads as 0.
         */
        private int remindStatus;
        private String remark;
        /**
         * Split on commas to get the separate URLs; a single picture gives a string with no comma.
         */
        private String imgs;

        public String getSubject() {
            return subject;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public boolean isDaylongFlag() {
            return daylongFlag;
        }

        public int getRemindStatus() {
            return remindStatus;
        }

        public String getRemark() {
            return remark;
        }

        public String getImgs() {
            return imgs;
        }
    }
}
