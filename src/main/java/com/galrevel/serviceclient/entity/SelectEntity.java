/*
 * Pairs a numeric id with a text value and is serializable. Both equals and compareTo use only the
 * id.
 */
package com.galrevel.serviceclient.entity;

import java.io.Serializable;

public class SelectEntity implements Serializable, Comparable<SelectEntity> {

    protected long mid;
    protected String mtext;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof SelectEntity) {
            SelectEntity contacts = (SelectEntity) obj;
            return mid == contacts.getmId();
        }
        return false;
    }

    @Override
    public int compareTo(SelectEntity o) {
        // The long difference is cast to int. For example, ids 3 and 10 give -7. A difference
        // outside int range keeps only its low 32 bits, which can change its sign.
        return (int) (mid - o.mid);
    }

    public SelectEntity() {
    }

    public SelectEntity(long id, String text) {
        mid = id;
        mtext = text;
    }

    public long getmId() {
        return mid;
    }

    public void setmId(long id) {
        mid = id;
    }

    public String getmText() {
        return mtext;
    }

    public void setmText(String text) {
        mtext = text;
    }

}
