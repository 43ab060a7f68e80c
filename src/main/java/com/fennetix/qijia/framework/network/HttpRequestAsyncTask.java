/*
 * Runs one API call off the main thread and hands the result to a listener. doInBackground merges
 * the request's parameters with signed common parameters. It then sends them as a GET query string
 * or a UTF-8 form POST, chosen by the API definition's request method, and parses a 200 response
 * body as JSON into the request's response class. When the request is marked for caching, the raw
 * body is also stored through HttpRequestCacheManager. onPostExecute passes the parsed object, or
 * null on any failure, to the listener along with the raw body kept in resultString.
 */
package com.fennetix.qijia.framework.network;

import android.util.Log;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.framework.async.AsyncTask;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.Logger;
import com.fennetix.qijia.utils.ServerConfig;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * HttpRequest 异步任务
 */
public class HttpRequestAsyncTask extends AsyncTask<Request, Void, Object> {
	/**
	 * Socket read timeout in milliseconds (60000 ms = 60 s), applied as SO_TIMEOUT in
	 * buildHttpClient.
	 */
	private static final int RESPONSE_TIME_OUT = 60000;
	/**
	 * Connection timeout in milliseconds (60 s), applied as CONNECTION_TIMEOUT.
	 */
	private static final int REQUEST_TIME_OUT = 60000;
	private OnLoadingListener onCompleteListener;
	/**
	 * Raw body of the response; it stays null when the status is not 200 or the call fails before
	 * the body is read.
	 */
	private String resultString;

	/**
	 * 异步加载回调方法接口
	 * 
	 * @param <T>
	 */
	public static interface OnLoadingListener<T> {
		void onPreExecute();

		/**
		 * resp is the parsed object or null; resultString is the raw body, or null when no body
		 * was read or the result comes from the cache path.
		 */
		void onComplete(T resp, String resultString);
	}

	/**
	 * The listener must be set before execute(), because it is called here without the null check
	 * that onPostExecute makes.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		onCompleteListener.onPreExecute();
	}

	/**
	 * A new client is built for every call, so tasks share no connection state.
	 */
	private HttpClient buildHttpClient() {
		HttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, REQUEST_TIME_OUT);
		httpClient.getParams().setParameter(
				CoreConnectionPNames.SO_TIMEOUT, RESPONSE_TIME_OUT);
		return httpClient;
	}

	/**
	 * Only params[0] is used. Any exception (encoding, network, JSON parsing) is printed and turns
	 * into a null result.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected Object doInBackground(Request... params) {
		// User-Agent 请求头
		String userAgent = FenneTixApplication.buildUserAgent();
		try {
			HttpClient httpClient = buildHttpClient();
			HttpPost httpPost = null;
			HttpGet httpGet = null;
			HttpResponse httpResponse;

			Request request = params[0];
			String action = ServerConfig.BASE_URL;
			Logger.logError(action);
			// When the request has a map, the signed common parameters are added into that same
			// map, so they stay on the Request afterwards; a key present in both ends up with the
			// common value.
			Map<String, String> paramsMap = request.getParamsMap();
			if (paramsMap == null) {
				paramsMap = new HashMap<String, String>();
			}
			Map<String, String> commonParams = FenneTixApplication.instance.buildSignedParams();
			paramsMap.putAll(commonParams);
			String url = action + request.getApiDefinition().getAction();
			StringBuilder sb = null;
			// The cache key, for GET and POST alike, leaves out time_stamp so that calls differing
			// only in that value map to the same cache entry.
			if (request.isCache()) {
				sb = new StringBuilder();
				sb.append(url);
				sb.append("?");
				Set<Entry<String, String>> entrySet = paramsMap.entrySet();
				for (Entry<String, String> entry : entrySet) {
					String key = entry.getKey();
					if (!key.equals("time_stamp")) {
						sb.append(key);
						sb.append('=');
						sb.append(URLEncoder.encode(entry.getValue(),
								"UTF-8"));
						sb.append('&');
					}
				}
				// Drops the trailing '&'; if no entry was appended, this removes the '?' instead
				// and leaves the bare URL.
				sb.deleteCharAt(sb.length() - 1);
			}
			if (RequestMethod.GET.equals(request.getApiDefinition()
					.getRequestMethod())) {
				// Example: params {a=1, b="x y"} give url?a=1&b=x+y, since URLEncoder turns a
				// space into '+'; the order follows the map's iteration.
				StringBuffer stringBuffer = new StringBuffer(url + "?");
				Set<Entry<String, String>> entrySet = paramsMap.entrySet();
				for (Entry<String, String> entry : entrySet) {
					stringBuffer.append(entry.getKey());
					stringBuffer.append('=');
					stringBuffer.append(URLEncoder.encode(entry.getValue(),
							"UTF-8"));
					stringBuffer.append('&');
				}
				stringBuffer.deleteCharAt(stringBuffer.length() - 1);
				Logger.logError("GET:" + stringBuffer.toString());
				httpGet = new HttpGet(stringBuffer.toString());
				httpGet.addHeader("User-Agent", userAgent);
				httpResponse = httpClient.execute(httpGet);
			} else {
				// For POST the parameters go only in the form-encoded body, not in the URL.
				httpPost = new HttpPost(url);
				httpPost.addHeader("User-Agent", userAgent);
				Logger.logWarn("请求url------" + url);
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
					pairs.add(new BasicNameValuePair(entry.getKey(), entry
							.getValue()));
					Logger.logError(entry.getKey() + "--------"
							+ entry.getValue());
				}
				httpPost.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
				httpResponse = httpClient.execute(httpPost);
			}
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			// Only status 200 counts as success; any other status aborts the request and ends in a
			// null result.
			if (statusCode == HttpStatus.SC_OK) {
				resultString = EntityUtils.toString(httpResponse.getEntity(),
						"UTF-8");
				Log.v("QHttp---", delHTMLTag(resultString));
				// sb was built above under this same isCache() condition, so it is set here.
				if (request.isCache()) {
					HttpRequestCacheManager cacheManager = HttpRequestCacheManager.getCacheManager(FenneTixApplication.instance);
					cacheManager.saveHttpRequest(sb.toString(), resultString);
				}
				Logger.logMessage("结果 result=" + resultString);

				// Parsing comes after caching, so a body that fails to parse is still cached, and
				// the listener gets null with resultString already filled.
				return JsonUtils.fromJson(resultString, request.getRespClazz());
			} else {
				Logger.logMessage("请求getStatusCode="
						+ httpResponse.getStatusLine().getStatusCode());
				// 中断请求
				if (httpPost != null) {
					httpPost.abort();
				}
				if (httpGet != null) {
					httpGet.abort();
					return null;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Called here to make the logged body readable. It removes script and style blocks with their
	 * contents, then every other tag, then trims. Example: "<p>Hi<script>x</script></p>" becomes
	 * "Hi". The lazy [\s\S]*? stops at the first closing tag, so text between two script blocks is
	 * kept.
	 */
	public static String delHTMLTag(String htmlStr) {
		String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; 
		String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; 
		String regEx_html = "<[^>]+>"; 
		Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
		Matcher m_script = p_script.matcher(htmlStr);
		htmlStr = m_script.replaceAll(""); 

		Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
		Matcher m_style = p_style.matcher(htmlStr);
		htmlStr = m_style.replaceAll(""); 

		Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
		Matcher m_html = p_html.matcher(htmlStr);
		htmlStr = m_html.replaceAll(""); 

		htmlStr = htmlStr.trim(); 

		return htmlStr;
	}

	@Override
	protected void onPostExecute(Object object) {
		super.onPostExecute(object);
		// Without a listener the result is dropped.
		if (onCompleteListener != null) {
			if (object == null) {
				onCompleteListener.onComplete(null, resultString);
			} else {
				onCompleteListener.onComplete(object, resultString);
			}
		}
	}

	public OnLoadingListener getOnCompleteListener() {
		return onCompleteListener;
	}

	public void setOnCompleteListener(OnLoadingListener onCompleteListener) {
		this.onCompleteListener = onCompleteListener;
	}

}
