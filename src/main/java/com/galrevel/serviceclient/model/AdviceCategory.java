/*
 * Models a serializable tree of categories, each node holding an id, a text value and a list of
 * child nodes of the same type.
 */
package com.galrevel.serviceclient.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdviceCategory implements Serializable {
    private Integer id ;
    private String value;
    private List<AdviceCategory> nextCategory;

    public AdviceCategory() {
        nextCategory = new ArrayList<>();
    }

    public Integer getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the live list, so adding to it changes this node's children.
     */
    public List<AdviceCategory> getNextCategory() {
        return nextCategory;
    }
}
