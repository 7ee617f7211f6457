package com.galrevel.serviceclient.entity;

/**
 * An id with its name (companies, users, regions). Also a selectable option: getmId is the id and
 * getmText the name.
 */
public class IdName extends SelectEntity {

    private long id;
    private String name;

    public IdName(String name, long id) {
        super(id, name);
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public long getmId() {
        return id;
    }

    @Override
    public String getmText() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SelectEntity && ((SelectEntity) obj).getmId() == getmId();
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
