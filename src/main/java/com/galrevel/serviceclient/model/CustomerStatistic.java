package com.galrevel.serviceclient.model;

import java.util.List;

/**
 * Page of customer counts per person or team.
 */
public class CustomerStatistic {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * type 1 = a person, else a team (topType is the node type to drill down with); num is the
     * private-sea quota per person.
     */
    public static class RecordsBean {
        private long id;
        private String name;
        private int type;
        private int topType;
        private int userCount;
        private int num;
        private int clientCount;
        private int privateSeaCount;
        private int orderedCount;
        private int renewCount;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getTopType() {
            return topType;
        }

        public int getUserCount() {
            return userCount;
        }

        public int getNum() {
            return num;
        }

        public int getClientCount() {
            return clientCount;
        }

        public int getPrivateSeaCount() {
            return privateSeaCount;
        }

        public int getOrderedCount() {
            return orderedCount;
        }

        public int getRenewCount() {
            return renewCount;
        }
    }
}
