package com.galrevel.serviceclient.entity;

/**
 * An organisation node of the report filters: id, name and node type. Also a selectable option:
 * getmId is the id and getmText the name.
 */
public class IdTypeName extends SelectEntity {

    private long id;
    private String name;
    private long type;

    public IdTypeName(long id, String name, long type) {
        super(id, name);
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public long getType() {
        return type;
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
