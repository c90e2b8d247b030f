/*
 * Base of the answer beans. Subclasses add only the response body; code and msg have no setters.
 */
package com.pelrevia.hbpay.entity;

/**
 * The code and msg that every back-end answer carries; "0000" is success.
 */
public class BaseBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
