// Stands in for xUtils 2's com.lidroid.xutils.http.ResponseInfo: what HttpUtils hands to
// RequestCallBack.onSuccess; result holds the answer's body (a String for the app's callbacks).
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
