/*
 * Holds the app update answer: response.app carries the version code and name, the release notes,
 * a flag and the download url.
 */
package com.pelrevia.hbpay.entity;

public class UpdateBean extends BaseBean {
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private AppBean app;

        public AppBean getApp() {
            return app;
        }

        public static class AppBean {
            /**
             * The only numeric field in these beans; as an int it is 0 when the answer leaves it
             * out, while the String fields are then null.
             */
            private int versionCode;
            private String versionName;
            private String content;
            private String flag;
            private String url;

            public int getVersionCode() {
                return versionCode;
            }

            public String getVersionName() {
                return versionName;
            }

            public String getContent() {
                return content;
            }

            public String getFlag() {
                return flag;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
