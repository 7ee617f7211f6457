/*
 * Holds the organisation tree behind the statistics filter. orgList gives the top nodes and each
 * node's subList its children. Nodes double as selectable options, and equality rests only on
 * getmId, so two nodes with the same id but different names or types count as equal.
 */
package com.galrevel.serviceclient.model;

import com.galrevel.serviceclient.entity.SelectEntity;

import java.util.List;

/**
 * Organisation tree of the customer statistics filter (three levels).
 */
public class CustomerStatisticsDepartment {

    private List<ListBean> orgList;

    public List<ListBean> getOrgList() {
        return orgList;
    }

    /**
     * A node; also a selectable option (getmId is the id, getmText the name).
     */
    public static class ListBean extends SelectEntity {
        private long id;
        private String name;
        private int type;
        private List<ListBean> subList;

        /**
         * The int id is widened to long for this node's own field and is also passed with the name
         * to the SelectEntity constructor.
         */
        public ListBean(String name, int id, int type) {
            super(id, name);
            this.name = name;
            this.id = id;
            this.type = type;
        }

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public List<ListBean> getSubList() {
            return subList;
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
            // Folds the high and low 32 bits of id together, as Long.hashCode does, so equal ids
            // give equal hashes; for example, id 5 hashes to 5.
            return (int) (id ^ (id >>> 32));
        }
    }
}
