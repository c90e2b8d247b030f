/*
 * Holds a list of POS models; unlike the other beans, response is a JSON array, so each entry is
 * one ResponseBean carrying a model name.
 */
package com.pelrevia.hbpay.entity;

import java.util.List;

public class TypeBean extends BaseBean {
    private List<ResponseBean> response;

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String posModel;

        public String getPosModel() {
            return posModel;
        }
    }
}
