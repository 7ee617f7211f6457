/*
 * Answers whether the current user's role, found from UserInfoSPUtil.getType() through
 * RoleList.Role.getRole, lists a given action name.
 */
package com.galrevel.serviceclient.utils;

import com.galrevel.serviceclient.common.RoleList;

/**
 * 角色操作判断
 */

public class ActionHelper {

    /**
     * 查看此Action是否有这个权限
     *
     * @param action Action name
     * @return boolean
     */
    public static boolean isAction(String action) {

        RoleList.Role role = RoleList.Role.getRole(UserInfoSPUtil.getType());
        // An unrecognised type gives no role, and every action is then refused.
        if (role == null) return false;

        boolean isAct = false;
        // The scan runs to the end even after a match. The answer is true if any entry equals
        // action.
        for (int i = 0; i < role.getActionList().size(); i++) {
            String actionItem = role.getActionList().get(i);
            if (actionItem.equals(action)) {
                isAct = true;
            }
        }
        return isAct;
    }
}
