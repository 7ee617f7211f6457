/*
 * Holds three independent int counts of service list entries: case resource, door service and case
 * law. Each defaults to 0 until set, so a count missing from the source reads as zero rather than
 * null.
 */
package com.galrevel.serviceclient.model;

/**
 * 面对面服务列表数量
 */
public class ServiceFaceToFaceListCount {

    private int caseResourceCount;
    private int doorServiceCount;
    private int caseLawCount;

    public int getCaseResourceCount() {
        return caseResourceCount;
    }

    public void setCaseResourceCount(int caseResourceCount) {
        this.caseResourceCount = caseResourceCount;
    }

    public int getDoorServiceCount() {
        return doorServiceCount;
    }

    public void setDoorServiceCount(int doorServiceCount) {
        this.doorServiceCount = doorServiceCount;
    }

    public int getCaseLawCount() {
        return caseLawCount;
    }

    public void setCaseLawCount(int caseLawCount) {
        this.caseLawCount = caseLawCount;
    }
}
