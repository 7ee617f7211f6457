/*
 * Declares an empty class with no fields or methods.
 */
package com.galrevel.serviceclient.utils;

public class ActivityUtil {
}
