/*
 * Wraps a list of ListBean rows, each a flat set of order, turnover and client figures under a
 * title. Counts are held as int, and every figure also has a String text form; turnover is held
 * only as Strings. Nothing in the class links a count to its text, so whoever fills a row must set
 * both. Every field is plain state with a getter and setter and no validation.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

public class Behavior {


    /**
     * Null until setList is called; getList returns the same reference, so changes made through it
     * reach this object.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String title;
        /**
         * totalOrderNum is an int, so it reads 0 when never set, which can't be told apart from a
         * real zero count.
         */
        private int totalOrderNum;
        private String totalOrderNumText;
        private String totalTurnoverText;
        /**
         * The turnover value is a String, not a number, so any sum or comparison must parse it
         * first and cope with null or non-numeric text.
         */
        private String totalTurnoverValue;
        /**
         * The case and member groups repeat the total group's layout of count, count text,
         * turnover text and turnover value; no relation between the groups is enforced.
         */
        private int caseOrderNum;
        private String caseOrderNumText;
        private String caseTurnoverText;
        private String caseTurnoverValue;
        private int memberOrderNum;
        private String memberOrderNumText;
        private String memberTurnoverText;
        private String memberTurnoverValue;
        /**
         * The visit and new-client groups carry only a count and its text, with no turnover pair.
         */
        private int visitClientNum;
        private String visitClientNumText;
        private int newClientNum;
        private String newClientNumText;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTotalOrderNum() {
            return totalOrderNum;
        }

        /**
         * Stores the count alone; totalOrderNumText keeps its old value until it is set
         * separately.
         */
        public void setTotalOrderNum(int totalOrderNum) {
            this.totalOrderNum = totalOrderNum;
        }

        public String getTotalOrderNumText() {
            return totalOrderNumText;
        }

        public void setTotalOrderNumText(String totalOrderNumText) {
            this.totalOrderNumText = totalOrderNumText;
        }

        public String getTotalTurnoverText() {
            return totalTurnoverText;
        }

        public void setTotalTurnoverText(String totalTurnoverText) {
            this.totalTurnoverText = totalTurnoverText;
        }

        public String getTotalTurnoverValue() {
            return totalTurnoverValue;
        }

        /**
         * Stored as given, with no format check; null is accepted.
         */
        public void setTotalTurnoverValue(String totalTurnoverValue) {
            this.totalTurnoverValue = totalTurnoverValue;
        }

        public int getCaseOrderNum() {
            return caseOrderNum;
        }

        public void setCaseOrderNum(int caseOrderNum) {
            this.caseOrderNum = caseOrderNum;
        }

        public String getCaseOrderNumText() {
            return caseOrderNumText;
        }

        public void setCaseOrderNumText(String caseOrderNumText) {
            this.caseOrderNumText = caseOrderNumText;
        }

        public String getCaseTurnoverText() {
            return caseTurnoverText;
        }

        public void setCaseTurnoverText(String caseTurnoverText) {
            this.caseTurnoverText = caseTurnoverText;
        }

        public String getCaseTurnoverValue() {
            return caseTurnoverValue;
        }

        public void setCaseTurnoverValue(String caseTurnoverValue) {
            this.caseTurnoverValue = caseTurnoverValue;
        }

        public int getMemberOrderNum() {
            return memberOrderNum;
        }

        public void setMemberOrderNum(int memberOrderNum) {
            this.memberOrderNum = memberOrderNum;
        }

        public String getMemberOrderNumText() {
            return memberOrderNumText;
        }

        public void setMemberOrderNumText(String memberOrderNumText) {
            this.memberOrderNumText = memberOrderNumText;
        }

        public String getMemberTurnoverText() {
            return memberTurnoverText;
        }

        public void setMemberTurnoverText(String memberTurnoverText) {
            this.memberTurnoverText = memberTurnoverText;
        }

        public String getMemberTurnoverValue() {
            return memberTurnoverValue;
        }

        public void setMemberTurnoverValue(String memberTurnoverValue) {
            this.memberTurnoverValue = memberTurnoverValue;
        }

        public int getVisitClientNum() {
            return visitClientNum;
        }

        public void setVisitClientNum(int visitClientNum) {
            this.visitClientNum = visitClientNum;
        }

        public String getVisitClientNumText() {
            return visitClientNumText;
        }

        public void setVisitClientNumText(String visitClientNumText) {
            this.visitClientNumText = visitClientNumText;
        }

        public int getNewClientNum() {
            return newClientNum;
        }

        public void setNewClientNum(int newClientNum) {
            this.newClientNum = newClientNum;
        }

        public String getNewClientNumText() {
            return newClientNumText;
        }

        public void setNewClientNumText(String newClientNumText) {
            this.newClientNumText = newClientNumText;
        }
    }
}
