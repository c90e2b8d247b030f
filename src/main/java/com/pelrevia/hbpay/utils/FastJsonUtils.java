/*
 * Parses a JSON string into an instance of the given class using fastjson.
 */
package com.pelrevia.hbpay.utils;

import com.alibaba.fastjson.JSON;

public class FastJsonUtils {
    public static <T> T getBean(String jsonString, Class<T> cls) {
        return JSON.parseObject(jsonString, cls);
    }
}
