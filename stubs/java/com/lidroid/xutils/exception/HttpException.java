// Stands in for xUtils 2's com.lidroid.xutils.exception.HttpException: the failure that HttpUtils hands to
// RequestCallBack.onFailure, with a message (the HTTP reason, or the I/O error's).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private static final long serialVersionUID = 1L;

    public HttpException(Throwable ex) {
        super(ex);
    }

    public HttpException(String detailMessage) {
        super(detailMessage);
    }
}
