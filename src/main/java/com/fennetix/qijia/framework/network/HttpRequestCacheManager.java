/*
 * Caches raw response bodies in two tiers, keyed by a request URL string with its parameters. One
 * tier is a static map of soft references, which the garbage collector may clear; the other is a
 * database table reached through RequestCacheDao. saveHttpRequest updates or inserts the database
 * row, then writes the memory entry. findCacheData reads memory first, falls back to the database,
 * and parses the body as JSON into the given class. getResultFromCache rebuilds the key the way
 * HttpRequestAsyncTask does and runs the lookup in the background.
 */
package com.fennetix.qijia.framework.network;

import android.content.Context;
import android.text.TextUtils;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.framework.async.AsyncTask;
import com.fennetix.qijia.framework.database.RequestCacheDao;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask.OnLoadingListener;
import com.fennetix.qijia.framework.network.bean.RequestCache;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.Logger;
import com.fennetix.qijia.utils.ServerConfig;
import com.lidroid.xutils.exception.DbException;

import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 请求缓存管理: 内存软引用与数据库
 * 
 */
public class HttpRequestCacheManager {

	/**
	 * LinkedHashMap with initial capacity 10 sets no size limit. Entries are only put or replaced
	 * in this class, never removed; a cleared reference just reads as a miss.
	 */
	private static LinkedHashMap<String, SoftReference<String>> memoryCache = new LinkedHashMap<String, SoftReference<String>>(
			10);
	private RequestCacheDao requestCacheDao;
	private static HttpRequestCacheManager instance;

	private HttpRequestCacheManager(Context cxt) {
		requestCacheDao = new RequestCacheDao(cxt);
	}

	/**
	 * Lazy singleton: the Context of the first call builds the DAO, and later calls ignore their
	 * argument.
	 */
	public static HttpRequestCacheManager getCacheManager(Context cxt) {
		if (instance == null) {
			instance = new HttpRequestCacheManager(cxt);
		}
		return instance;
	}

	/**
	 * 保存到数据库和内存中
	 * 
	 * @param url
	 *            保存的唯一标识
	 * @param body
	 *            主体数据
	 */
	public void saveHttpRequest(String url, String body) {
		// A database error is logged and swallowed; the memory entry is then not written, since it
		// comes after the database step.
		try {
			RequestCache requestCache = requestCacheDao.findByUrl(url);
			long time = System.currentTimeMillis();
			if (requestCache != null) {
				requestCache.setSaveTime(time);
				requestCache.setContent(body);
				Logger.logErrorWithTag(
						"HttpRequestCacheManager", "更新数据" + url);
				updateDb(requestCache);
			} else {
				requestCache = new RequestCache();
				// A new row uses the current time in milliseconds both as id and as save time.
				requestCache.setId(time);
				requestCache.setUrl(url);
				requestCache.setSaveTime(time);
				requestCache.setSpan("0");
				requestCache.setContent(body);
				saveTodb(requestCache);
				Logger.logErrorWithTag("HttpRequestCacheManager",
						"保存数据" + url);
			}
			putStringForSoftReference(url, body);
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.logErrorWithTag("HttpRequestCacheManager",
					ex.getMessage());
		}
	}

	/**
	 * 查找对应的Url下的数据
	 * 
	 * @param url
	 *            请求对应的标识
	 * @return 返回相应的数据实体
	 */
	@SuppressWarnings({ "unchecked" })
	public Object findCacheData(String url, Class<?> clazz) {
		try {
			// An empty string from memory counts as a miss (absent key, cleared reference or empty
			// body) and falls through to the database. A body read from the database is not put
			// back into memory.
			String body = getStringFromSoftReference(url);

			if (!TextUtils.isEmpty(body)) {
				Logger.logInfo("HttpRequestCacheManager",
						"从内存取出");
				return JsonUtils.fromJson(body,clazz);
			}

			RequestCache requestCache = requestCacheDao.findByUrl(url);
			if (requestCache != null) {
				Logger.logInfo("HttpRequestCacheManager",
						"从数据库取出");
				return JsonUtils.fromJson(requestCache.getContent(),clazz);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Reached on a miss in both tiers or on any exception, including a JSON parse failure.
		Logger.logInfo("HttpRequestCacheManager", "未找到");
		return null;
	}

	private void updateDb(RequestCache requestCache) throws DbException {
		requestCacheDao.update(requestCache);
	}

	private void saveTodb(RequestCache requestCache) throws DbException {
		requestCacheDao.save(requestCache);
	}

	private static void putStringForSoftReference(String url, String body) {

		SoftReference<String> softReference = new SoftReference<String>(body);
		memoryCache.put(url, softReference);

	}

	/**
	 * Returns "" on a miss, never null, so the caller's TextUtils.isEmpty check covers every case.
	 */
	private static String getStringFromSoftReference(String url) {

		if (memoryCache.containsKey(url)) {
			SoftReference<String> softReference = memoryCache.get(url);
			String content = softReference.get();
			if (content != null && !content.equals("")) {
				return content;
			}
		}

		return "";

	}
	/**
	 * The key must match the one HttpRequestAsyncTask saves under: base URL, action, merged signed
	 * parameters, time_stamp left out. Values are encoded in map iteration order, so a different
	 * order gives a different key. An encoding failure leaves that value out but keeps its "key="
	 * part.
	 */
	public void getResultFromCache(final Request request,
			final OnLoadingListener listener) {
		String action = ServerConfig.BASE_URL;
		final String url = action + request.getApiDefinition().getAction();
		Map<String, String> paramsMap = request.getParamsMap();
		if (paramsMap == null) {
			paramsMap = new HashMap<String, String>();
		}
		Map<String, String> commonParams = FenneTixApplication.instance.buildSignedParams();
		paramsMap.putAll(commonParams);
		final StringBuilder sb = new StringBuilder();
		sb.append(url);
		sb.append("?");
		Set<Entry<String, String>> entrySet = paramsMap.entrySet();
		for (Entry<String, String> entry : entrySet) {
			String key = entry.getKey();
			if (!key.equals("time_stamp")) {
				sb.append(key);
				sb.append('=');
				try {
					sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				sb.append('&');
			}
		}
		sb.deleteCharAt(sb.length() - 1);
		// The computed key stays on the request, readable later through getCacheUrl.
		request.setCacheUrl(sb.toString());
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				listener.onPreExecute();
			}

			@Override
			protected Object doInBackground(Void... params) {
				return findCacheData(sb.toString(), request.getRespClazz());
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// No raw body is passed on this path; resultString is always null.
				listener.onComplete(result, null);
			}
		}.execute();
	}
}
