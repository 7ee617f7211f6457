// Stand-in for the NetEase IM UIKit class ContactGroupStrategy: the UIKit is not served as a
// library. Names and orders the groups a contact/search list is split into; belongs() picks an
// item's group (null = the "?" default group).
package com.netease.nim.uikit.business.contact.core.model;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

import java.util.ArrayList;
import java.util.List;

public class ContactGroupStrategy {

    public static final String GROUP_NULL = "?";

    static class Group {
        final String id;
        final int order;
        final String title;

        Group(String id, int order, String title) {
            this.id = id;
            this.order = order;
            this.title = title;
        }
    }

    private final List<Group> groups = new ArrayList<>();

    protected void add(String group, int order, String title) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).id.equals(group)) {
                groups.set(i, new Group(group, order, title));
                return;
            }
        }
        groups.add(new Group(group, order, title));
    }

    public String belongs(AbsContactItem item) {
        return item.belongsGroup();
    }

    List<Group> getGroups() {
        return groups;
    }
}
