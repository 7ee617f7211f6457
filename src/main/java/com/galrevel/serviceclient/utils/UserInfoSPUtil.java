/*
 * Stores and reads the signed-in user's session data, permission list and on/off settings in one
 * private SharedPreferences file named USER_INFO, reached through the App singleton's application
 * context. Writers open an editor and commit synchronously. Readers fall back to an empty string,
 * 0, a one-element list holding an empty string, or true when a key is absent. All methods share
 * that single file, so clear() also erases permissions and settings, and setting keys share one
 * namespace with the login keys.
 */
package com.galrevel.serviceclient.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.galrevel.serviceclient.App;
import com.galrevel.serviceclient.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserInfoSPUtil {

    /**
     * 保存登录信息
     *
     */
    public static void saveLoginInfo(UserInfo userInfo) {
        // Each field is written under its own key; the IM password from userInfo is stored under
        // im_token, which getIMToken reads back. A null userInfo throws before anything is
        // written.
        SharedPreferences.Editor editor = App.getInstance().getApplicationContext().getSharedPreferences("USER_INFO", Activity.MODE_PRIVATE).edit();
        editor.putString("im_account", userInfo.getImAccount());
        editor.putString("im_token", userInfo.getImPassword());
        editor.putString("token", userInfo.getToken());
        editor.putInt("type", userInfo.getType());
        editor.putString("sid", userInfo.getSid());
        // commit writes synchronously on the calling thread, so the values are readable as soon as
        // this returns.
        editor.commit();
    }

    /**
     * 清除登录信息
     *
     */
    public static void clear() {
        SharedPreferences.Editor editor = App.getInstance().getApplicationContext().getSharedPreferences("USER_INFO", Activity.MODE_PRIVATE).edit();
        // Removes every key in USER_INFO, not just the login ones, so the permission list and
        // switch settings are reset as well.
        editor.clear();
        editor.commit();
    }

    /**
     * 获取IM账号ID
     *
     */
    public static String getIMAccount() {
        SharedPreferences sharedPreferences = App.getInstance().getApplicationContext().getSharedPreferences("USER_INFO", Activity.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return "";
        }
        return sharedPreferences.getString("im_account","");
    }

    /**
     * 获取IMToken
     *
     */
    public static String getIMToken() {
        SharedPreferences sharedPreferences = App.getInstance().getApplicationContext().getSharedPreferences("USER_INFO", Activity.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return "";
        }
        return sharedPreferences.getString("im_token","");
    }

    /**
     * 获取登录用户Token
     *
     */
    public static String getToken() {
        SharedPreferences sharedPreferences = App.getInstance().getApplicationContext().getSharedPreferences("USER_INFO", Activity.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return "";
        }
        return sharedPreferences.getString("token","");
    }

    /**
     * 获取用户类型
     *
     */
    public static Integer getType() {
        SharedPreferences sharedPreferences = App.getInstance().getApplicationContext().getSharedPreferences("USER_INFO", Activity.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return 0;
        }
        // 0 is returned both when no user type was ever saved and after clear().
        return sharedPreferences.getInt("type",0);
    }

    /**
     * 获取用户sid
     *
     */
    public static String getSid() {
        SharedPreferences sharedPreferences = App.getInstance().getApplicationContext().getSharedPreferences("USER_INFO", Activity.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return "";
        }
        return sharedPreferences.getString("sid","");
    }

    /**
     * 保存权限列表
     *
     */
    public static void savePermissionsInfo(List<String> datas) {
        SharedPreferences.Editor editor = App.getInstance().getApplicationContext().getSharedPreferences("USER_INFO", Activity.MODE_PRIVATE).edit();
        // A null or empty list writes nothing, so any previously saved permissions stay in place.
        if (datas != null && datas.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String s : datas) {
                builder.append(s).append(",");
            }
            // Drops the trailing comma added by the loop: for ["a", "b"] the builder holds "a,b,"
            // and becomes "a,b". An entry that itself contains a comma comes back as two entries
            // on read.
            builder.setLength(builder.length() - 1);
            editor.putString("permissions",builder.toString());
            editor.commit();
        }
    }

    /**
     * 获取权限列表
     *
     */
    public static List<String> getPermissionsInfo() {
        SharedPreferences sharedPreferences = App.getInstance().getApplicationContext().getSharedPreferences("USER_INFO", Activity.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return new ArrayList<>();
        }
        String s = sharedPreferences.getString("permissions", "");
        // When nothing is saved, splitting the empty default yields one empty string, so the list
        // is [""] rather than empty; "a,b" yields ["a", "b"].
        String[] s1 = s.split(",");
        // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add or
        // remove entries.
        return Arrays.asList(s1);
    }

    /**
     * 校验权限
     *
     */
    public static boolean checkPermission(String permission) {
        List<String> permissionList = getPermissionsInfo();
        // Exact, case-sensitive match against the saved list, re-read from preferences on every
        // call.
        return permissionList.contains(permission);
    }

    /**
     * 保存开关设置信息
     *
     */
    public static void saveSettingInfo(String key, boolean on) {
        SharedPreferences.Editor editor = App.getInstance().getApplicationContext().getSharedPreferences("USER_INFO", Activity.MODE_PRIVATE).edit();
       // The key is caller-chosen and lives beside im_account, token and the other login keys in
       // the same file.
       editor.putBoolean(key,on);
        editor.commit();
    }

    /**
     * 获取开关设置信息
     *
     */
    public static boolean getSettingInfo(String key) {
        SharedPreferences sharedPreferences = App.getInstance().getApplicationContext().getSharedPreferences("USER_INFO", Activity.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return true;
        }
        // Switches default to on: a key that was never saved reads as true.
        return sharedPreferences.getBoolean(key,true);
    }
}
