/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.galrevel.serviceclient.model;

public class BaseModel {
}
