package com.galrevel.serviceclient.model;

/**
 * A chat session on the to-do list: IM account, scene ("p2p" or "team"), name and picture.
 */
public class BacklogSession {

    private String account;
    private String scene;
    private String name;
    private String img;

    public BacklogSession() {
    }

    /** A chat to put on or take off the to-do list. */
    public BacklogSession(String account, String scene) {
        this.account = account;
        this.scene = scene;
    }

    public String getAccount() {
        return account;
    }

    public String getScene() {
        return scene;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
