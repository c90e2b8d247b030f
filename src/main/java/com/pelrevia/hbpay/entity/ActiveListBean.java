/*
 * An answer whose response is a list of key and value text pairs, readable only through getters;
 * code and msg come from BaseBean.
 */
package com.pelrevia.hbpay.entity;

import java.util.List;

public class ActiveListBean extends BaseBean {
    private List<ResponseBean> response;

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
