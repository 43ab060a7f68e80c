// Stands in for xUtils 2's com.lidroid.xutils.http.callback.RequestCallBack: the callback of HttpUtils.send. HttpUtils
// calls every method on the main thread: onStart before the request, onLoading while the body goes up or the answer
// comes down, then onSuccess or onFailure.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
