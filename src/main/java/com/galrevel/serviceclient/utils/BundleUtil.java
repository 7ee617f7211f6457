/*
 * Packs alternating key/value arguments into a Bundle and reads typed values back out of a Bundle
 * or an Intent's extras. The runtime type of the value, or of the default, picks which Bundle
 * method is used.
 */
package com.galrevel.serviceclient.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class BundleUtil {

    public static Bundle buildBundle(Object... value) {
        Bundle bundle = new Bundle();
        // Arguments are read in pairs of key and value, and fewer than two gives an empty Bundle.
        // An odd count such as three makes the second pass read value[3], which throws
        // ArrayIndexOutOfBoundsException.
        if (value != null && value.length >= 2) {
            for (int i = 0; i < value.length; i += 2) {
                // Concatenating with "" turns any key object into its string, so a null key
                // becomes "null".
                String key = value[i] + "";
                Object obj = value[i + 1];
                if (obj instanceof Integer) {
                    bundle.putInt(key, (int) obj);
                } else if (obj instanceof Boolean) {
                    bundle.putBoolean(key, (boolean) obj);
                } else if (obj instanceof Long) {
                    bundle.putLong(key, (long) obj);
                } else if (obj instanceof Float) {
                    bundle.putFloat(key, (float) obj);
                } else if (obj instanceof Double) {
                    bundle.putDouble(key, (double) obj);
                } else if (obj instanceof Parcelable) {
                    bundle.putParcelable(key, (Parcelable) obj);
                } else if (obj instanceof Serializable) {
                    bundle.putSerializable(key, (Serializable) obj);
                } else if (obj != null) {
                    throw new RuntimeException("自己来写其他的类型代码");
                }
            }
        }
        return bundle;
    }

    /**
     * The type of defultValue chooses the getter. String, Boolean, Integer and Long defaults use
     * typed getters that take the default. Parcelable and Serializable defaults use untyped reads.
     * Float, Double or a null default fall through to bundle.get. T is an unchecked cast, so a
     * type mismatch fails only as a ClassCastException where the result is assigned.
     */
    public static <T> T getBundle(Bundle bundle, String key, Object defultValue) {
        if (bundle == null) {
            return (T) defultValue;
        }
        Object ret = null;
        if (defultValue instanceof String) {
            ret = bundle.getString(key, (String) defultValue);
        } else if (defultValue instanceof Boolean) {
            ret = bundle.getBoolean(key, (boolean) defultValue);
        } else if (defultValue instanceof Integer) {
            ret = bundle.getInt(key, (int) defultValue);
        } else if (defultValue instanceof Long) {
            ret = bundle.getLong(key, (long) defultValue);
        } else if (defultValue instanceof Parcelable) {
            ret = bundle.getParcelable(key);
        } else if (defultValue instanceof Serializable) {
            ret = bundle.getSerializable(key);
        } else {
            ret = bundle.get(key);
        }
        // A missing key or a stored null returns defultValue. For example, getBundle(bundle, "id",
        // 0L) with no "id" yields 0L.
        return (T) (ret != null ? ret : defultValue);
    }

    /**
     * intent itself must not be null. Null extras are handled by the Bundle overload, which then
     * returns the default.
     */
    public static <T> T getBundle(Intent intent, String key, Object defultValue) {
        return getBundle(intent.getExtras(), key, defultValue);
    }


}
