package com.galrevel.serviceclient.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Page of organisation nodes and people for the agent / colleague pickers.
 */
public class AgencyUser {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * A node (type 7 = a person). As a list row, itemType 0 is a chosen colleague and -1 the add
     * row. Equal when id and itemType are equal.
     */
    public static class RecordsBean implements MultiItemEntity {
        private int id;
        private String name;
        private int type;
        private int itemType;

        public RecordsBean(int id, int itemType) {
            this.id = id;
            this.itemType = itemType;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RecordsBean)) {
                return false;
            }
            RecordsBean other = (RecordsBean) o;
            return id == other.id && itemType == other.itemType;
        }

        @Override
        public int hashCode() {
            return 31 * id + itemType;
        }
    }
}
