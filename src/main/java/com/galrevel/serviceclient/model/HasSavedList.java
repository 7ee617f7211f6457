package com.galrevel.serviceclient.model;

import java.util.List;

/**
 * Organisations that already have a target for the chosen period.
 */
public class HasSavedList {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private long orgId;

        public long getOrgId() {
            return orgId;
        }
    }
}
