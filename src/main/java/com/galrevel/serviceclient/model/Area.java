package com.galrevel.serviceclient.model;

import com.galrevel.serviceclient.entity.SelectEntity;

/**
 * A province or city of the area picker; also a selectable option (getmId is pid, getmText
 * pName).
 */
public class Area extends SelectEntity {

    private Integer pid;
    private String pName;

    public Integer getPid() {
        return pid;
    }

    public String getpName() {
        return pName;
    }

    @Override
    public long getmId() {
        return pid == null ? 0 : pid;
    }

    @Override
    public String getmText() {
        return pName;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SelectEntity && ((SelectEntity) obj).getmId() == getmId();
    }

    @Override
    public int hashCode() {
        return (int) getmId();
    }
}
