/*
 * Holds the parsed answer of the terminal list: a response wrapping a list of POS rows, each with
 * a terminal number, vendor name, model and agent number. posNum is the only field with a setter;
 * the other fields can be read but not changed from outside.
 */
package com.pelrevia.hbpay.entity;

import java.util.List;

public class TerminalManageListBean extends BaseBean {
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private List<PosDetailsBean> posDetails;

        public List<PosDetailsBean> getPosDetails() {
            return posDetails;
        }

        public static class PosDetailsBean {
            private String posNum;
            private String posVendorName;
            private String posModel;
            private String agentNum;

            public String getPosNum() {
                return posNum;
            }

            /**
             * The only setter in these beans, so a caller can rewrite a row's terminal number in
             * place after the row is built.
             */
            public void setPosNum(String posNum) {
                this.posNum = posNum;
            }

            public String getPosVendorName() {
                return posVendorName;
            }

            public String getPosModel() {
                return posModel;
            }

            public String getAgentNum() {
                return agentNum;
            }
        }
    }
}
