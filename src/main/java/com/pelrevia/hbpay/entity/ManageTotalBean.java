/*
 * An answer whose response is a single object, not a list, holding five merchant count fields as
 * text.
 */
package com.pelrevia.hbpay.entity;

public class ManageTotalBean extends BaseBean {
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    /**
     * Has no setters, so the values are only read.
     */
    public static class ResponseBean {
        private String addMercForDay;
        private String totalMerc;
        private String other;
        private String oneYard;
        private String stand;

        public String getAddMercForDay() {
            return addMercForDay;
        }

        public String getTotalMerc() {
            return totalMerc;
        }

        public String getOther() {
            return other;
        }

        public String getOneYard() {
            return oneYard;
        }

        public String getStand() {
            return stand;
        }
    }
}
