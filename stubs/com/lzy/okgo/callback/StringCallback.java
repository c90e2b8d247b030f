// Stand-in for OkGo 2's StringCallback (com.lzy.okgo.callback), which no registry here serves:
// receives the answer's body as text on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {
    public abstract void onSuccess(String s, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }
}
