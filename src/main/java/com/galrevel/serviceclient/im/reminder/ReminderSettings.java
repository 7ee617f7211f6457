/*
 * Caps the unread count shown to users at a fixed maximum of 99.
 */
package com.galrevel.serviceclient.im.reminder;

public class ReminderSettings {
    /**
     * 未读数显示上限
     */
    public static final int MAX_UNREAD_SHOW_NUMBER = 99;

    /**
     * 消息未读数的处理规则
     *
     * @param unreadNumber 未读数
     * @return 未读数信息
     */
    public static int unreadMessageShowRule(int unreadNumber) {
        // For example, 150 gives 99 and 7 gives 7.
        return Math.min(MAX_UNREAD_SHOW_NUMBER, unreadNumber);
    }
}
