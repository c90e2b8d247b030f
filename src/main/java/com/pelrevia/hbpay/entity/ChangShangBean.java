/*
 * An answer listing POS vendors, each a vendor number and name held as text and read only through
 * getters.
 */
package com.pelrevia.hbpay.entity;

import java.util.List;

public class ChangShangBean extends BaseBean {
    private List<ResponseBean> response;

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String posVendorNum;
        private String posVendorName;

        public String getPosVendorNum() {
            return posVendorNum;
        }

        public String getPosVendorName() {
            return posVendorName;
        }
    }
}
