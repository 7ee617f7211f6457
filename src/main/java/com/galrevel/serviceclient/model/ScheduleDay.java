/*
 * Carries one day's page of schedule rows. Each row pairs server fields (id, subject, start and
 * end times, a name) with one client-side flag that a list toggles through the row's only setter.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

/**
 * Page of schedules of one day.
 */
public class ScheduleDay {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Times are yyyy-MM-dd HH:mm:ss. showButton is list state only: whether the row's buttons are
     * unfolded.
     */
    public static class RecordsBean {
        private long id;
        private String subject;
        private String startTime;
        private String endTime;
        private String trueName;
        /**
         * transient keeps this list flag out of Java serialization, and as a primitive boolean it
         * starts false, so every row begins folded.
         */
        private transient boolean showButton;

        public long getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTrueName() {
            return trueName;
        }

        public boolean isShowButton() {
            return showButton;
        }

        public void setShowButton(boolean showButton) {
            this.showButton = showButton;
        }
    }
}
