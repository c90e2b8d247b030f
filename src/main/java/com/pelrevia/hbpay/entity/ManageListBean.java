/*
 * An answer listing merchants with their number, name, agent number and creation time, all as
 * text, feeding BusinessManageAdapter rows.
 */
package com.pelrevia.hbpay.entity;

import java.util.List;

public class ManageListBean extends BaseBean {
    private List<ResponseBean> response;

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String mercNum;
        private String mercName;
        private String agentNum;
        private String createTime;

        public String getMercNum() {
            return mercNum;
        }

        /**
         * The only setter. Setting mercNum to "0000" makes BusinessManageAdapter, through
         * GroupListAdapter, show the row as the no-data row.
         */
        public void setMercNum(String mercNum) {
            this.mercNum = mercNum;
        }

        public String getMercName() {
            return mercName;
        }

        public String getAgentNum() {
            return agentNum;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
