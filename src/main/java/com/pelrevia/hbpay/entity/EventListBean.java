/*
 * An answer listing events, each a number and name pair held as text and read only through
 * getters.
 */
package com.pelrevia.hbpay.entity;

import java.util.List;

public class EventListBean extends BaseBean {
    private List<ResponseBean> response;

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String eventNum;
        private String eventName;

        public String getEventNum() {
            return eventNum;
        }

        public String getEventName() {
            return eventName;
        }
    }
}
