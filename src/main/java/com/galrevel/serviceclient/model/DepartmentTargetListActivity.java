/*
 * Declares an empty model class with no fields or methods.
 */
package com.galrevel.serviceclient.model;

public class DepartmentTargetListActivity {}
