/*
 * Holds a transaction summary answer: overall amount and count, plus separate counts and amounts
 * for agents and for merchants. Every value is kept as a String, so any sum or comparison needs
 * parsing by the caller, and a field absent from the answer stays null.
 */
package com.pelrevia.hbpay.entity;

public class TransAgentBean extends BaseBean {
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String transSumAmount;
        private String transCount;
        private String agentTransCount;
        private String agentTransAmount;
        private String mercTransCount;
        private String mercTransAmount;

        public String getTransSumAmount() {
            return transSumAmount;
        }

        public String getTransCount() {
            return transCount;
        }

        public String getAgentTransCount() {
            return agentTransCount;
        }

        public String getAgentTransAmount() {
            return agentTransAmount;
        }

        public String getMercTransCount() {
            return mercTransCount;
        }

        public String getMercTransAmount() {
            return mercTransAmount;
        }
    }
}
