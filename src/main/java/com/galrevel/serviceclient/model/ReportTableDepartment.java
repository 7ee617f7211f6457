/*
 * Wraps one list of IdTypeName entries; it starts null, and setList replaces the whole list.
 */
package com.galrevel.serviceclient.model;

import com.galrevel.serviceclient.entity.IdTypeName;

import java.util.List;

public class ReportTableDepartment {

    private List<IdTypeName> list;

    public List<IdTypeName> getList() {
        return list;
    }

    public void setList(List<IdTypeName> list) {
        this.list = list;
    }
}
