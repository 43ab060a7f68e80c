/*
 * Carries one API call's inputs to HttpRequestAsyncTask and HttpRequestCacheManager: the API
 * definition (action and request method), the parameter map, the class the JSON response is parsed
 * into, whether the response is cached, and the cache key once it is computed.
 */
package com.fennetix.qijia.framework.network;

import java.util.Map;

/**
 * 所有请求的包装对象 对http请求核心对象的2次包装
 * 
 */
public class Request {
    private ApiDefinition apiDefinition;// Api接口基本定义
    /**
     * May be null, and then a new map is used; otherwise signed common parameters are added into
     * this map in place.
     */
    private Map<String, String> paramsMap;// 请求的参数
    private Class<?> respClazz;// 返回的实体对象
    private boolean isCache = false;// 是否缓存
    /**
     * Set by HttpRequestCacheManager.getResultFromCache to the memory and database key; null until
     * then.
     */
    private String cacheUrl;

    public Request(ApiDefinition apiDefinition, Map<String, String> paramsMap,
                   Class respClazz) {
        this.apiDefinition = apiDefinition;
        this.paramsMap = paramsMap;
        this.respClazz = respClazz;
    }

    public String getCacheUrl() {
        return cacheUrl;
    }

    public void setCacheUrl(String cacheUrl) {
        this.cacheUrl = cacheUrl;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean isCache) {
        this.isCache = isCache;
    }

    public ApiDefinition getApiDefinition() {
        return apiDefinition;
    }

    public void setApiDefinition(ApiDefinition apiDefinition) {
        this.apiDefinition = apiDefinition;
    }

    public Map<String, String> getParamsMap() {
        return paramsMap;
    }

    public void setParamsMap(Map<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    public Class<?> getRespClazz() {
        return respClazz;
    }

    public void setRespClazz(Class<?> respClazz) {
        this.respClazz = respClazz;
    }

}
