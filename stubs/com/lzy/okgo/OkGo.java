// Stand-in for OkGo 2 (com.lzy.okgo), which no registry here serves: the members this app calls,
// handing the real work to OkHttp 3.
package com.lzy.okgo;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private final OkHttpClient mClient = new OkHttpClient();
    private final HttpHeaders mCommonHeaders = new HttpHeaders();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        mCommonHeaders.putAll(headers);
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return mClient;
    }

    public HttpHeaders getCommonHeaders() {
        return mCommonHeaders;
    }
}
