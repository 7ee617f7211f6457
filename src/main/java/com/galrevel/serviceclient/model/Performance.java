/*
 * Carries a list of performance entries, each a set of display-ready strings for case, member and
 * total turnover, plus a target and a title. Every field is a String, so amounts and percentages
 * arrive already formatted, and nothing in this class parses, sums or checks them. The total is
 * not derived from the case and member figures here.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

public class Performance {

    /**
     * The list starts null and is replaced wholesale by setList, so callers must check for null
     * before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each list entry has plain getters and setters only, so a null field stays null for whoever
     * renders it.
     */
    public static class ListBean {
        /**
         * Case and member turnover each come as four strings: a label (Text), an amount (Value), a
         * share (Percent) and the share's label (PercentText). Because the share is a string, a
         * caller that needs it as a number must parse it itself.
         */
        private String caseTurnoverPercent;
        private String caseTurnoverPercentText;
        private String caseTurnoverText;
        private String caseTurnoverValue;
        private String memberTurnoverPercent;
        private String memberTurnoverPercentText;
        private String memberTurnoverText;
        private String memberTurnoverValue;
        /**
         * Target and total have only a label and an amount, with no percent pair, unlike case and
         * member turnover.
         */
        private String targetText;
        private String targetValue;
        private String title;
        private String totalTurnoverText;
        private String totalTurnoverValue;

        public String getMemberTurnoverPercentText() {
            return memberTurnoverPercentText;
        }

        public void setMemberTurnoverPercentText(String memberTurnoverPercentText) {
            this.memberTurnoverPercentText = memberTurnoverPercentText;
        }

        public String getMemberTurnoverValue() {
            return memberTurnoverValue;
        }

        public void setMemberTurnoverValue(String memberTurnoverValue) {
            this.memberTurnoverValue = memberTurnoverValue;
        }

        public String getCaseTurnoverValue() {
            return caseTurnoverValue;
        }

        public void setCaseTurnoverValue(String caseTurnoverValue) {
            this.caseTurnoverValue = caseTurnoverValue;
        }

        public String getTotalTurnoverText() {
            return totalTurnoverText;
        }

        public void setTotalTurnoverText(String totalTurnoverText) {
            this.totalTurnoverText = totalTurnoverText;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMemberTurnoverText() {
            return memberTurnoverText;
        }

        public void setMemberTurnoverText(String memberTurnoverText) {
            this.memberTurnoverText = memberTurnoverText;
        }

        public String getMemberTurnoverPercent() {
            return memberTurnoverPercent;
        }

        public void setMemberTurnoverPercent(String memberTurnoverPercent) {
            this.memberTurnoverPercent = memberTurnoverPercent;
        }

        public String getTargetValue() {
            return targetValue;
        }

        public void setTargetValue(String targetValue) {
            this.targetValue = targetValue;
        }

        public String getCaseTurnoverText() {
            return caseTurnoverText;
        }

        public void setCaseTurnoverText(String caseTurnoverText) {
            this.caseTurnoverText = caseTurnoverText;
        }

        public String getTotalTurnoverValue() {
            return totalTurnoverValue;
        }

        public void setTotalTurnoverValue(String totalTurnoverValue) {
            this.totalTurnoverValue = totalTurnoverValue;
        }

        public String getTargetText() {
            return targetText;
        }

        public void setTargetText(String targetText) {
            this.targetText = targetText;
        }

        public String getCaseTurnoverPercent() {
            return caseTurnoverPercent;
        }

        public void setCaseTurnoverPercent(String caseTurnoverPercent) {
            this.caseTurnoverPercent = caseTurnoverPercent;
        }

        public String getCaseTurnoverPercentText() {
            return caseTurnoverPercentText;
        }

        public void setCaseTurnoverPercentText(String caseTurnoverPercentText) {
            this.caseTurnoverPercentText = caseTurnoverPercentText;
        }


    }
}
