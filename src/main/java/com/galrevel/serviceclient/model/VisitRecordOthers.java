/*
 * Empty type with no fields or methods; its instances carry no data.
 */
package com.galrevel.serviceclient.model;

public class VisitRecordOthers {
}
