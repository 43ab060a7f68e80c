// Stands in for xUtils 2's com.lidroid.xutils.http.client.HttpRequest; here it only carries the HttpMethod enum
// that callers pass to HttpUtils.send.
package com.lidroid.xutils.http.client;

public final class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        GET, POST
    }
}
