package com.galrevel.serviceclient.dao;

/**
 * Unsent chat text of one session, keyed by the numeric session id.
 */
public class SessionDraft {

    public Long id;
    public String content;
    public long time;

    public SessionDraft(Long id, String content, long time) {
        this.id = id;
        this.content = content;
        this.time = time;
    }
}
