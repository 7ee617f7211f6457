/*
 * Wraps the rows of a report table that the SmartTable library draws, where each annotated field
 * of a row becomes a column. The list getter and setter are the only access. Each row pairs a name
 * with headcounts, money amounts and percentages.
 */
package com.galrevel.serviceclient.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import java.util.List;

public class SiLingReport {

       private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    /**
     * SmartTable orders columns by id, not by field order. The table shows name (1, fixed so it
     * stays put while scrolling sideways), amount received (2), sales headcount (3), per-capita
     * performance (4), per-capita share (5) and share of total headcount (6). Every column is 70
     * wide, and the table's name is empty.
     */
    @SmartTable(name = "")
    public static class ListBean {

        @SmartColumn(id = 1, name = "名称", fixed = true, width = 70)
        private String juniorName;
        /**
         * juniorId, juniorType and totalPersonQuantity have no SmartColumn annotation, so they are
         * kept as data but never drawn as columns.
         */
        private int juniorId;
        private int juniorType;
        @SmartColumn(id = 3, name = "销售人数", width = 70)
        private int personQuantity;
        /**
         * Percentages and money values are Strings, so they are shown exactly as received; no
         * formatting happens here.
         */
        @SmartColumn(id = 6, name = "总人数占比" , width = 70)
        private String totalPersonPercent;
        @SmartColumn(id = 4, name = "人均业绩", width = 70)
        private String personPerCapitaMoney;
        @SmartColumn(id = 2, name = "到账金额", width = 70)
        private String totalMoney;
        private int totalPersonQuantity;
        @SmartColumn(id = 5, name = "人均占比", width = 70)
        private String personPerCapitaMoneyPercent;

        public String getJuniorName() {
            return juniorName;
        }

        public void setJuniorName(String juniorName) {
            this.juniorName = juniorName;
        }

        public int getJuniorId() {
            return juniorId;
        }

        public void setJuniorId(int juniorId) {
            this.juniorId = juniorId;
        }

        public int getJuniorType() {
            return juniorType;
        }

        public void setJuniorType(int juniorType) {
            this.juniorType = juniorType;
        }

        public int getPersonQuantity() {
            return personQuantity;
        }

        public void setPersonQuantity(int personQuantity) {
            this.personQuantity = personQuantity;
        }

        public String getTotalPersonPercent() {
            return totalPersonPercent;
        }

        public void setTotalPersonPercent(String totalPersonPercent) {
            this.totalPersonPercent = totalPersonPercent;
        }

        public String getPersonPerCapitaMoney() {
            return personPerCapitaMoney;
        }

        public void setPersonPerCapitaMoney(String personPerCapitaMoney) {
            this.personPerCapitaMoney = personPerCapitaMoney;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public int getTotalPersonQuantity() {
            return totalPersonQuantity;
        }

        public void setTotalPersonQuantity(int totalPersonQuantity) {
            this.totalPersonQuantity = totalPersonQuantity;
        }

        public String getPersonPerCapitaMoneyPercent() {
            return personPerCapitaMoneyPercent;
        }

        public void setPersonPerCapitaMoneyPercent(String personPerCapitaMoneyPercent) {
            this.personPerCapitaMoneyPercent = personPerCapitaMoneyPercent;
        }
    }
}
