/*
 * Holds process-wide state: the static list of open activities, which BaseActivity keeps, and text
 * settings in the private "hbpay" preferences file. onCreate must run before any get, set or
 * getToken, because they reach the preferences through sInstance.
 */
package com.pelrevia.hbpay;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.List;

/**
 * The app class: keeps the open activities and the signed-in agent's values in SharedPreferences.
 */
public class BaseApplication extends Application {
    /**
     * Static, so it outlives any single activity.
     */
    public static List<Activity> activityList = new ArrayList<>();
    private static BaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    /**
     * Throws NullPointerException if called before onCreate has set sInstance.
     */
    private static SharedPreferences getPreferences() {
        return sInstance.getSharedPreferences("hbpay", MODE_PRIVATE);
    }

    public static String get(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /**
     * Every value is stored as its String.valueOf text, so set("isLogin", true) saves "true",
     * which must be read back with get.
     */
    public static void set(String key, Object value) {
        getPreferences().edit().putString(key, String.valueOf(value)).apply();
    }

    /**
     * Returns an empty string when no token has been saved.
     */
    public static String getToken() {
        return get("token", "");
    }

    /**
     * Every later request carries the token as a common header.
     */
    public static void initOkgoToken(String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        OkGo.getInstance().addCommonHeaders(headers);
    }
}
