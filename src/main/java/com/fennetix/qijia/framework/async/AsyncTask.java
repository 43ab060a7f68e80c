package com.fennetix.qijia.framework.async;

/**
 * 应用内的异步任务基类：后台线程执行 doInBackground，主线程回调 onPreExecute / onPostExecute
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
