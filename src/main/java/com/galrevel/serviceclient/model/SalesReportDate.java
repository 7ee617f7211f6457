/*
 * Holds three totals for a sales report: a money cost as a double, and visit and client counts as
 * ints, all defaulting to zero until set.
 */
package com.galrevel.serviceclient.model;

public class SalesReportDate {

    private double cost;
    private int visitCount;
    private int clientCount;

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public int getClientCount() {
        return clientCount;
    }

    public void setClientCount(int clientCount) {
        this.clientCount = clientCount;
    }
}
