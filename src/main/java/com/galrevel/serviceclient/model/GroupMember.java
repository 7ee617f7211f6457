package com.galrevel.serviceclient.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A tile of the team member grid: type 1 a member (team id and IM account), 2 the add tile, 3 the
 * delete tile.
 */
public class GroupMember implements MultiItemEntity {

    private String tid;
    private String account;
    private int type = 1;

    public GroupMember(String tid, String account) {
        this.tid = tid;
        this.account = account;
    }

    public String getTid() {
        return tid;
    }

    public String getAccount() {
        return account;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
