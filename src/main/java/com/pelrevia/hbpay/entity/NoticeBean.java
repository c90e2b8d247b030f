/*
 * An answer listing notices, each carrying only its text content.
 */
package com.pelrevia.hbpay.entity;

import java.util.List;

public class NoticeBean extends BaseBean {
    private List<ResponseBean> response;

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
