// Stands in for xUtils 2's com.lidroid.xutils.exception.HttpException: the failure that HttpUtils hands to
// RequestCallBack.onFailure, with the HTTP status code (0 when the request failed before an answer) and a message.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private static final long serialVersionUID = 1L;

    private int exceptionCode;

    public HttpException(Throwable ex) {
        super(ex);
    }

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    /** The HTTP status code of the answer, or 0 when no answer came. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
