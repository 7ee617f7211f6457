package com.galrevel.serviceclient.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Sub-organisations of the user, for setting department targets.
 */
public class SubOrgList {

    private List<OrgListBean> orgList;

    public List<OrgListBean> getOrgList() {
        return orgList;
    }

    /**
     * A node with its children; itemType is set by the screen (group header or selectable row).
     */
    public static class OrgListBean implements MultiItemEntity {
        private Long id;
        private String name;
        private int type;
        private int itemType;
        private List<OrgListBean> subList;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public List<OrgListBean> getSubList() {
            return subList;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
