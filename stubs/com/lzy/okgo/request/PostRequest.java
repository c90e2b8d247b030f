// Stand-in for OkGo 2's PostRequest (com.lzy.okgo.request), which no registry here serves: posts
// its parameters as a form (or multipart form) through OkHttp 3 and calls back on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String mUrl;
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private boolean mMultipart;

    public PostRequest(String url) {
        mUrl = url;
    }

    public PostRequest params(Map<String, String> params) {
        mParams.putAll(params);
        return this;
    }

    public PostRequest params(String key, String value, boolean... isReplace) {
        mParams.put(key, value);
        return this;
    }

    public PostRequest isMultipart(boolean isMultipart) {
        mMultipart = isMultipart;
        return this;
    }

    public void execute(final StringCallback callback) {
        Request.Builder builder = new Request.Builder().url(mUrl).post(body());
        for (Map.Entry<String, String> header : OkGo.getInstance().getCommonHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                if (response.isSuccessful()) {
                    MAIN.post(() -> callback.onSuccess(text, call, response));
                } else {
                    MAIN.post(() -> callback.onError(call, response, new IOException("HTTP " + response.code())));
                }
            }
        });
    }

    private RequestBody body() {
        if (mMultipart) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : mParams.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return form.build();
    }
}
