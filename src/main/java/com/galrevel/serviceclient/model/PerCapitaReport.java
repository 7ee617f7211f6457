/*
 * Holds a list of per-row figures for a per-capita table, where each row type is annotated for the
 * SmartTable library so it can describe its own columns. The outer class only carries the list.
 * Rows keep money amounts and averages as strings and head counts as ints, so nothing here
 * computes an average from a total and a count.
 */
package com.galrevel.serviceclient.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import java.util.List;

public class PerCapitaReport {


    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @SmartTable(name = "")
    public static class ListBean {

        private int juniorId;
        /**
         * The column ids run 1 to 6 across the six annotated fields and differ from declaration
         * order: name 1, 到账金额 2, 总人数 3, 总人均 4, 销售人数 5, 销售人均 6. Only this name column is fixed, and
         * every column has width 70.
         */
        @SmartColumn(fixed = true, id = 1, name = "名称", width = 70)
        private String juniorName;
        private int juniorType;
        @SmartColumn(id = 6, name = "销售人均", width = 70)
        private String salesManPerCapitaMoney;
        @SmartColumn(id = 5, name = "销售人数", width = 70)
        private int salesManQuantity;
        @SmartColumn(id = 2, name = "到账金额", width = 70)
        private String totalMoney;
        @SmartColumn(id = 4, name = "总人均", width = 70)
        private String totalPerCapitaMoney;
        @SmartColumn(id = 3, name = "总人数", width = 70)
        private int totalPersonQuantity;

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

        public String getTotalPerCapitaMoney() {
            return totalPerCapitaMoney;
        }

        public void setTotalPerCapitaMoney(String totalPerCapitaMoney) {
            this.totalPerCapitaMoney = totalPerCapitaMoney;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public int getSalesManQuantity() {
            return salesManQuantity;
        }

        public void setSalesManQuantity(int salesManQuantity) {
            this.salesManQuantity = salesManQuantity;
        }

        public String getSalesManPerCapitaMoney() {
            return salesManPerCapitaMoney;
        }

        public void setSalesManPerCapitaMoney(String salesManPerCapitaMoney) {
            this.salesManPerCapitaMoney = salesManPerCapitaMoney;
        }

        public int getTotalPersonQuantity() {
            return totalPersonQuantity;
        }

        public void setTotalPersonQuantity(int totalPersonQuantity) {
            this.totalPersonQuantity = totalPersonQuantity;
        }
    }
}
