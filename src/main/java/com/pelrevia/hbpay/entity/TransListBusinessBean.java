/*
 * Holds a merchant transaction list answer: the overall amount and count, plus one ListBean per
 * transaction with merchant name, number, system number, amount and time. All values are Strings
 * as received, and response or list stays null if the answer lacks it.
 */
package com.pelrevia.hbpay.entity;

import java.util.List;

public class TransListBusinessBean extends BaseBean {
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String transSumAmount;
        private String transSumCount;
        private List<ListBean> list;

        public String getTransSumAmount() {
            return transSumAmount;
        }

        public String getTransSumCount() {
            return transSumCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One transaction row; transAmount and transTime are raw text, so any formatting, summing
         * or sorting by them is up to the caller.
         */
        public static class ListBean {
            private String mercName;
            private String mercNum;
            private String mercSysNo;
            private String transAmount;
            private String transTime;

            public String getMercName() {
                return mercName;
            }

            public String getMercNum() {
                return mercNum;
            }

            public String getMercSysNo() {
                return mercSysNo;
            }

            public String getTransAmount() {
                return transAmount;
            }

            public String getTransTime() {
                return transTime;
            }
        }
    }
}
