/*
 * Key and value pairs like ActiveListBean, but every field has a setter, so entries can also be
 * built or changed in code.
 */
package com.pelrevia.hbpay.entity;

import java.util.List;

public class PayTypeBean extends BaseBean {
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

        /**
         * Setters store the values exactly as given, with no check.
         */
        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
