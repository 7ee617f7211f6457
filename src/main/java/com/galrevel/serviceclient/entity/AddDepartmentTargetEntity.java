package com.galrevel.serviceclient.entity;

import java.util.List;

/**
 * Request body of a new set of department targets.
 */
public class AddDepartmentTargetEntity {

    private List<ListBean> list;

    public AddDepartmentTargetEntity(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One target: organisation (id, type), period (type, year, month or quarter) and amount.
     */
    public static class ListBean {
        private long orgId;
        private int orgType;
        private int type;
        private int year;
        private Integer variable;
        private double value;

        public ListBean(long orgId, int orgType, int type, int year, Integer variable, double value) {
            this.orgId = orgId;
            this.orgType = orgType;
            this.type = type;
            this.year = year;
            this.variable = variable;
            this.value = value;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }
}
