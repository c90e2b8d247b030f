/*
 * Builds the back-end root URL once, when the class loads; changing the property later has no
 * effect.
 */
package com.pelrevia.hbpay.config;

public class URLManager {
    /**
     * The back-end on this machine; the port is the setting "hbpay.port", shared with the
     * back-end stand-in in stubs/.
     */
    public static final String BASE_URL = "http://127.0.0.1:" + System.getProperty("hbpay.port", "18091") + "/";
}
