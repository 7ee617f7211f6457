/*
 * Wraps a list of IdName entries, null until setList stores the caller's list.
 */
package com.galrevel.serviceclient.model;

import com.galrevel.serviceclient.entity.IdName;

import java.util.List;

public class Operator {
    private List<IdName> list;

    public List<IdName> getList() {
        return list;
    }

    public void setList(List<IdName> list) {
        this.list = list;
    }
}
