/*
 * Wraps one private SharedPreferences file in a process-wide singleton, with instance setters and
 * getters plus static helpers that pick a method from the runtime type of a value. init must run
 * with the Application before instance() or any static helper, which otherwise throw. Construction
 * stamps a format version and wipes the file when the stored version is lower. Besides scalar
 * values it keeps simple lists by joining entries with "&&" into one string under the key and
 * splitting them back on read. Every list write reads the current list, edits it and rewrites the
 * whole string.
 */
package com.galrevel.serviceclient.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SPManager {
    private static Application context;

    /**
     * Name of the preferences file and also the key under which the format version int is stored,
     * so callers must not use it as a key of their own.
     */
    private static final String PERF_NAME = "preference_config";
    /**
     * Raising this above the value stored on a device makes the next init clear the whole file
     * before it writes the new number.
     */
    private static final int CURRENT_VERSION_CODE = 1;
    private final SharedPreferences preferences;

    /**
     * volatile so that the double-checked locking in init publishes a fully constructed instance
     * to other threads.
     */
    private static volatile SPManager instance;

    /**
     * Double-checked locking means only the first successful call creates the instance. The null
     * check on application runs only while no instance exists, so later calls return the existing
     * one whatever is passed.
     */
    public static SPManager init(Application application) {
        if (instance == null) {
            synchronized (SPManager.class) {
                if (application == null) {
                    throw new RuntimeException("Application is null");
                }
                if (instance == null) {
                    instance = new SPManager(application);
                }
            }
        }
        return instance;
    }

    /**
     * Accessor used by every static helper; it throws RuntimeException until init has succeeded.
     */
    public static SPManager instance() {
        if (instance == null) {
            throw new RuntimeException("SPManager is no init");
        }
        return instance;
    }

    /**
     * Private so that instances come only from init; the version check runs last because it needs
     * preferences to be opened.
     */
    private SPManager(Application context) {
        SPManager.context = context;
        preferences = context.getSharedPreferences(PERF_NAME, Context.MODE_PRIVATE);
        checkPrefVersion();
    }

    /**
     * Boolean, Integer and Long keep their native type, and any other value, Float or Double
     * included, is stored as its toString text. A null value passes no instanceof test and reaches
     * toString, which throws NullPointerException.
     */
    public static void put(String key, Object object) {
        if (object instanceof Boolean) {
            instance().putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            instance().putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            instance().putLong(key, (Long) object);
        } else {
            // 其余情况全部存为String
            instance().putString(key, object.toString());
        }
    }

    /**
     * The type of defaultObject picks the getter, so it must match how put stored the key.
     * SharedPreferences throws ClassCastException when the stored type differs, e.g. a key stored
     * as a Long read with an Integer default. A null default reads a string with "" as fallback.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultObject) {
        final SPManager sp = instance();
        if (defaultObject instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultObject));
        } else if (defaultObject instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) defaultObject));
        } else if (defaultObject instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, (Long) defaultObject));
        } else {
            // defaultObject为String或其它情况时都返回string
            return (T) sp.getString(key, defaultObject == null ? "" : defaultObject.toString());
        }
    }

    public static boolean has(String key) {
        return instance().preferences.contains(key);
    }

    public static void remove(String key) {
        instance().deleteValue(key);
    }

    /**
     * Each put commits its own editor with apply, which updates memory at once and writes to disk
     * in the background; returning this allows chained calls.
     */
    public final SPManager putString(String key, String val) {
        preferences.edit().putString(key, val).apply();
        return this;
    }

    public final SPManager putBoolean(String key, boolean val) {
        preferences.edit().putBoolean(key, val).apply();
        return this;
    }

    public final SPManager putInt(String key, int val) {
        preferences.edit().putInt(key, val).apply();
        return this;
    }

    public final SPManager putLong(String key, long val) {
        preferences.edit().putLong(key, val).apply();
        return this;
    }

    public final String getString(String key, String defaultVal) {
        return preferences.getString(key, defaultVal);
    }

    public final boolean getBoolean(String key, boolean defaultVal) {
        return preferences.getBoolean(key, defaultVal);
    }

    public final int getInt(String key, int defaultVal) {
        return preferences.getInt(key, defaultVal);
    }

    public final long getLong(String key, long defaultVal) {
        return preferences.getLong(key, defaultVal);
    }

    public final void deleteValue(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Clearing also removes the version stamp, so anything written after clear in the same process
     * is wiped again at the next init.
     */
    public final void clear() {
        preferences.edit().clear().apply();
    }

    /**
     * A missing stamp reads as 0, so on first launch the empty file is cleared and stamped with 1;
     * after that the check passes until CURRENT_VERSION_CODE is raised.
     */
    private void checkPrefVersion() {
        if (preferences.getInt(PERF_NAME, 0) < CURRENT_VERSION_CODE) {
            preferences.edit().clear().putInt(PERF_NAME, CURRENT_VERSION_CODE).apply();
        }
    }

    /**
     * Only Integer and Long get numeric lists; every other value, Boolean included, goes to the
     * string list through toString, and null throws NullPointerException.
     */
    public static void putList(String key, Object object) {
        if (object instanceof Integer) {
            instance().putListInt(key, (int) object);
        } else if (object instanceof Long) {
            instance().putListLong(key, (long) object);
        } else {
            instance().putListString(key, object.toString());
        }
    }



    /**
     * Removes by value from the list of the matching type; a value not in the list leaves the
     * entries as they were, though the string is still rewritten.
     */
    public static void removeListValue(String key, Object object) {
        if (object instanceof Integer) {
            instance().removeListValueForInt(key, (int) object);
        } else if (object instanceof Long) {
            instance().removeListValueForLong(key, (long) object);
        } else {
            instance().removeListValueForString(key, object.toString());
        }
    }

    /**
     * defaultObject only selects which list parser to use and is never returned, so a key must be
     * read with a default of the type it was written with; an Integer list read with a String
     * default comes back as strings.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getList(String key, T defaultObject) {
        final SPManager sp = instance();
        if (defaultObject instanceof Integer) {
            return (List) sp.getListInt(key);
        } else if (defaultObject instanceof Long) {
            return (List) sp.getListLong(key);
        } else {
            return (List) sp.getListString(key);
        }
    }

    /**
     * 存储List
     *
     * @param key  key值
     * @param text 要存的值
     */

    public void putListString(String key, String text) {
        // getListString builds a fresh list, so editing it here changes nothing stored until the
        // joined string is written.
        List<String> list = getListString(key);
        // Duplicates are ignored, so each text appears at most once; new texts go to the front,
        // keeping the newest first.
        if (list.contains(text)) {
            return;
        }
        list.add(0, text);
        // Every entry is followed by "&&", e.g. ["b","a"] becomes "b&&a&&", and the reader skips
        // the empty trailing piece. An entry that itself contains "&&" is read back as separate
        // entries.
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(s);
            sb.append("&&");
        }
        preferences.edit().putString(key, sb.toString()).apply();
    }


    public void putListInt(String key, int text) {
        List<Integer> list = getListInt(key);
        if (list.contains(text)) {
            return;
        }
        // getListInt returns entries reversed from storage, so reversing restores stored order,
        // oldest first, before the newest is appended. E.g. stored "1&&2&&" reads as [2,1],
        // becomes [1,2,3] and is written "1&&2&&3&&", which reads back as [3,2,1].
        Collections.reverse(list);
        list.add(text);
        StringBuilder sb = new StringBuilder();
        for (Integer s : list) {
            sb.append(s);
            sb.append("&&");
        }
        preferences.edit().putString(key, sb.toString()).apply();
    }

    public void putListLong(String key, long text) {
        List<Long> list = getListLong(key);
        if (list.contains(text)) {
            return;
        }
        // Same ordering as putListInt: stored oldest first, read back newest first.
        Collections.reverse(list);
        list.add(text);
        StringBuilder sb = new StringBuilder();
        for (Long s : list) {
            sb.append(s);
            sb.append("&&");
        }
        preferences.edit().putString(key, sb.toString()).apply();
    }

    public void removeListValueForString(String key, String text) {
        List<String> list = getListString(key);
        // Removes the first equal entry and keeps the rest in stored order.
        list.remove(text);
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(s);
            sb.append("&&");
        }
        preferences.edit().putString(key, sb.toString()).apply();
    }

    public void removeListValueForInt(String key, int text) {
        List<Integer> list = getListInt(key);
        // Boxing with Integer.valueOf selects remove(Object); passing the int directly would call
        // remove(int index).
        list.remove(Integer.valueOf(text));
        // Undoes the reversal done by getListInt so the remaining entries are written back in
        // stored order.
        Collections.reverse(list);
        StringBuilder sb = new StringBuilder();
        for (Integer s : list) {
            sb.append(s);
            sb.append("&&");
        }
        preferences.edit().putString(key, sb.toString()).apply();
    }

    public void removeListValueForLong(String key, long text) {
        List<Long> list = getListLong(key);
        // A long cannot widen to int, so this boxes to Long and calls remove(Object), removing by
        // value.
        list.remove(text);
        Collections.reverse(list);
        StringBuilder sb = new StringBuilder();
        for (Long s : list) {
            sb.append(s);
            sb.append("&&");
        }
        preferences.edit().putString(key, sb.toString()).apply();
    }

    /**
     * 获取List
     */

    public List<String> getListString(String key) {
        List<String> list = new ArrayList<>();
        String text = preferences.getString(key, "");
        // An unset key reads as "", whose split gives one empty piece that the isEmpty check
        // drops, so the result is an empty list.
        String[] split = text.split("&&");
        for (String s : split) {
            if (!StringUtil.isEmpty(s)) {
                list.add(s);
            }
        }
        return list;
    }

    public List<Integer> getListInt(String key) {
        List<Integer> list = new ArrayList<>();
        String text = preferences.getString(key, "");
        String[] split = text.split("&&");
        for (String s : split) {
            if (!StringUtil.isEmpty(s)) {
                // Inserting each parsed value at index 0 reverses stored order, giving newest
                // first; an entry that is not a valid int throws NumberFormatException.
                list.add(0, Integer.valueOf(s));
            }
        }
        return list;
    }

    public List<Long> getListLong(String key) {
        List<Long> list = new ArrayList<>();
        String text = preferences.getString(key, "");
        String[] split = text.split("&&");
        for (String s : split) {
            if (!StringUtil.isEmpty(s)) {
                // Same reversal as getListInt, parsing with Long.valueOf.
                list.add(0, Long.valueOf(s));
            }
        }
        return list;
    }

}
