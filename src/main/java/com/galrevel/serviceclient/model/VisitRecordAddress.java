/*
 * Wraps a list of IdName entries behind a plain getter and setter; the list stays null until it is
 * set.
 */
package com.galrevel.serviceclient.model;

import com.galrevel.serviceclient.entity.IdName;

import java.util.List;

public class VisitRecordAddress {

    private List<IdName> list;

    public List<IdName> getList() {
        return list;
    }

    public void setList(List<IdName> list) {
        this.list = list;
    }
}
