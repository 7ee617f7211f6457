/*
 * Holds two maps from long ids to strings behind plain getters and setters; each stays null until
 * set, and each setter stores the caller's map itself, not a copy.
 */
package com.galrevel.serviceclient.model;

import java.util.Map;

public class DepartmentTargetConfig {

    private Map<Long, String> targetType;
    private Map<Long, String> targetOrgType;

    public Map<Long, String> getTargetType() {
        return targetType;
    }

    public void setTargetType(Map<Long, String> targetType) {
        this.targetType = targetType;
    }

    public Map<Long, String> getTargetOrgType() {
        return targetOrgType;
    }

    public void setTargetOrgType(Map<Long, String> targetOrgType) {
        this.targetOrgType = targetOrgType;
    }
}
