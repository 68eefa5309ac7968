package com.example.utils;

import android.content.Context;

import com.example.Bean.UserInfo;
import com.google.gson.Gson;

/**
 * Keeps the signed-in user in SharedPreferences, as JSON. Without a stored user an empty
 * UserInfo comes back.
 */
public class UserManager {

    private static final String PREFS = "user";
    private static final String KEY_USER = "userInfo";

    public static UserInfo getUser(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_USER, null);
        UserInfo userInfo = json == null ? null : new Gson().fromJson(json, UserInfo.class);
        return userInfo == null ? new UserInfo() : userInfo;
    }

    public static void saveUser(Context context, UserInfo userInfo) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_USER, new Gson().toJson(userInfo)).apply();
    }
}
