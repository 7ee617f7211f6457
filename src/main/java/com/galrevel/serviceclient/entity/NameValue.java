package com.galrevel.serviceclient.entity;

/**
 * A configured option: display name and numeric value. Also a selectable option: getmId is the
 * value and getmText the name.
 */
public class NameValue extends SelectEntity {

    private String name;
    private long value;

    public NameValue(String name, long value) {
        super(value, name);
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public long getValue() {
        return value;
    }

    @Override
    public long getmId() {
        return value;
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
        return (int) (value ^ (value >>> 32));
    }
}
