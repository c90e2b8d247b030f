/*
 * Reads the server's JSON envelope: checkCode tests the code field and getMsg reads the msg field,
 * each parsing the text anew; e wraps Log.e.
 */
package com.pelrevia.hbpay.utils;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * True only for a JSON answer whose code is "0000".
     */
    public static boolean checkCode(String json) {
        try {
            // optString gives an empty string for a missing code, which fails the comparison, and
            // text that is not JSON also yields false.
            return "0000".equals(new JSONObject(json).optString("code"));
        } catch (JSONException e) {
            return false;
        }
    }

    public static String getMsg(String json) {
        try {
            return new JSONObject(json).optString("msg");
        } catch (JSONException e) {
            // Unparseable text returns this fixed fallback message instead of throwing.
            return "数据异常";
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
