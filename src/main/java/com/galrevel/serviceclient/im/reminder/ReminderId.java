/*
 * Holds integer IDs for red-dot reminders, with -1 marking an invalid ID.
 */
package com.galrevel.serviceclient.im.reminder;

public class ReminderId {

    public final static int INVALID = -1;

    /**
     * 最近联系人 全局红点的ID
     */
    public final static int SESSION = 0;

    /**
     * 联系人 Tab的红点 ID
     */
    public final static int CONTACT = 1;
}
