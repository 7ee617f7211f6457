package com.galrevel.serviceclient.model;

import com.galrevel.serviceclient.entity.SelectEntity;

import java.util.List;

/**
 * One level of the organisation tree.
 */
public class OrganizationDepartment {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A node; the id and type are sent back to get its children. Also a selectable option
     * (getmId is the id, getmText the name).
     */
    public static class ListBean extends SelectEntity {
        private long id;
        private String name;
        private int type;

        public ListBean(String name, int id, int type) {
            super(id, name);
            this.name = name;
            this.id = id;
            this.type = type;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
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
}
