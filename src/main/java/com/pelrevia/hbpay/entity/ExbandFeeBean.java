/*
 * An answer whose entries each pair an event number and name with five rate fields. The rates are
 * held as text, so any comparison needs parsing first.
 */
package com.pelrevia.hbpay.entity;

import java.util.List;

/**
 * The event types of an agent and merchant type, each with the limits its fee rates must keep.
 */
public class ExbandFeeBean extends BaseBean {
    private List<ResponseBean> response;

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String eventname;
        private String eventnum;
        /**
         * Values are kept as String, so empty or non-numeric text passes through unchanged.
         */
        private String t1debitcardfee;
        private String t1debitcardfixed;
        private String t1creditcardfee;
        private String profitratio;
        private String t0fee;

        public String getEventname() {
            return eventname;
        }

        public String getEventnum() {
            return eventnum;
        }

        public String getT1debitcardfee() {
            return t1debitcardfee;
        }

        /**
         * The only setter here, so t1debitcardfee is the one rate that can be overwritten after
         * parsing.
         */
        public void setT1debitcardfee(String t1debitcardfee) {
            this.t1debitcardfee = t1debitcardfee;
        }

        public String getT1debitcardfixed() {
            return t1debitcardfixed;
        }

        public String getT1creditcardfee() {
            return t1creditcardfee;
        }

        public String getProfitratio() {
            return profitratio;
        }

        public String getT0fee() {
            return t0fee;
        }
    }
}
