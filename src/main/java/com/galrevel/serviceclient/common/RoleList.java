package com.galrevel.serviceclient.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * User types (UserInfo.type) and the actions each role may perform.
 */
public class RoleList {

    /**
     * 律师/服务人员. Kept in the Integer cache range: callers compare it with == against a boxed
     * type.
     */
    public static Integer LAWER = 1;

    /**
     * 销售
     */
    public static Integer SELL = 2;

    public enum Role {
        LAWER_ROLE(RoleList.LAWER, "GROUP_EDIT", "GROUP_JOIN", "GROUP_MEMBER", "SERVICE_ADD",
                "SERVICE_EDIT", "SERVICE_LOG_ADD", "SERVICE_SCRECT"),
        SELL_ROLE(RoleList.SELL);

        private final Integer type;
        private final List<String> actionList;

        Role(Integer type, String... actions) {
            this.type = type;
            this.actionList = Collections.unmodifiableList(Arrays.asList(actions));
        }

        public List<String> getActionList() {
            return actionList;
        }

        /**
         * Role of a user type, or null for an unknown type.
         */
        public static Role getRole(Integer type) {
            if (type == null) {
                return null;
            }
            for (Role role : values()) {
                if (role.type.equals(type)) {
                    return role;
                }
            }
            return null;
        }
    }
}
