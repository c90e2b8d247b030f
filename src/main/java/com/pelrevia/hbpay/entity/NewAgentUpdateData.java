/*
 * Nests ParentFeeListBean three types deep, and only the innermost type holds data. It has the
 * same six fee fields as ExbandFeeBean.ResponseBean, without the event name. Every field has a
 * setter, so an entry can be built one field at a time.
 */
package com.pelrevia.hbpay.entity;

public class NewAgentUpdateData {
    /**
     * SdPayBean and FeeListBean have no fields and only group the types inside them.
     */
    public static class SdPayBean {
        public static class FeeListBean {
            /**
             * One event's saved fee rates.
             */
            public static class ParentFeeListBean {
                /**
                 * Every field starts null and stays null until set; nothing here checks the
                 * values.
                 */
                private String eventnum;
                private String t1debitcardfee;
                private String t1debitcardfixed;
                private String t1creditcardfee;
                private String profitratio;
                private String t0fee;

                public String getEventnum() {
                    return eventnum;
                }

                public void setEventnum(String eventnum) {
                    this.eventnum = eventnum;
                }

                public String getT1debitcardfee() {
                    return t1debitcardfee;
                }

                public void setT1debitcardfee(String t1debitcardfee) {
                    this.t1debitcardfee = t1debitcardfee;
                }

                public String getT1debitcardfixed() {
                    return t1debitcardfixed;
                }

                public void setT1debitcardfixed(String t1debitcardfixed) {
                    this.t1debitcardfixed = t1debitcardfixed;
                }

                public String getT1creditcardfee() {
                    return t1creditcardfee;
                }

                public void setT1creditcardfee(String t1creditcardfee) {
                    this.t1creditcardfee = t1creditcardfee;
                }

                public String getProfitratio() {
                    return profitratio;
                }

                public void setProfitratio(String profitratio) {
                    this.profitratio = profitratio;
                }

                public String getT0fee() {
                    return t0fee;
                }

                public void setT0fee(String t0fee) {
                    this.t0fee = t0fee;
                }
            }
        }
    }
}
