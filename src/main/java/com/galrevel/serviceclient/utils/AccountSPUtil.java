/*
 * Keeps one account name and password in the private SharedPreferences file "ACCOUNT_INFO", reads
 * each back with "" when missing, and wipes both on clear. Each method reopens that file through
 * App.getInstance(), so the App instance must exist before any call.
 */
package com.galrevel.serviceclient.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrevel.serviceclient.App;

/**
 * 保存账号密码
 */

public class AccountSPUtil {

    public static void saveAccountInfo(String account,String password) {
        SharedPreferences sp = App.getInstance().getApplicationContext()
                .getSharedPreferences("ACCOUNT_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("account", account);
        editor.putString("password", password);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    public static void clear(){
        SharedPreferences sp = App.getInstance().getApplicationContext().getSharedPreferences("ACCOUNT_INFO", Context.MODE_PRIVATE);
        // Removes every key in the file, not only the two that saveAccountInfo writes.
        sp.edit().clear().commit();
    }

    public static String getAccount() {
        SharedPreferences sp = App.getInstance().getApplicationContext().getSharedPreferences("ACCOUNT_INFO", Context.MODE_PRIVATE);
        if(sp==null){
            return "";
        }
        // An absent key yields "" rather than null, so callers can test the result with isEmpty.
        String account = sp.getString("account", "");
        return account;
    }

    public static String getPassword() {
        SharedPreferences sp = App.getInstance().getApplicationContext().getSharedPreferences("ACCOUNT_INFO", Context.MODE_PRIVATE);
        if(sp==null){
            return "";
        }
        String password = sp.getString("password", "");
        return password;
    }
}
