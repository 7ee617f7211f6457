package com.galrevel.serviceclient.entity;

import java.util.Arrays;

/**
 * Request body naming the option lists wanted (codes). Equal when the codes are equal, so a
 * screen can tell which request an answer belongs to.
 */
public class ListConfigKey {

    private String[] codes;

    public ListConfigKey(String[] codes) {
        this.codes = codes;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof ListConfigKey && Arrays.equals(codes, ((ListConfigKey) o).codes));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(codes);
    }
}
