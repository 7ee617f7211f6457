/*
 * A request body made of a list of pairs, each holding an existing target's id and its new amount.
 */
package com.galrevel.serviceclient.entity;

import java.util.List;

/**
 * Request body changing the amounts of existing department targets.
 */
public class ModifyDepartmentTargetEntity {

    private List<ListBean> list;

    public ModifyDepartmentTargetEntity(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One target to change, identified by its id and carrying its new amount.
     */
    public static class ListBean {
        private long id;
        private double value;

        public ListBean(long id, double value) {
            this.id = id;
            this.value = value;
        }
    }
}
