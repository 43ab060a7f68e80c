/*
 * Fills BiddingDetailActivity from values that a previous screen stored in SharedPrefsUtil.
 * doInBackground copies the seven stored strings into the activity's fields, and onPostExecute
 * then renders them. The HTML content goes into the web view, and each text view gets its value or
 * the 暂无数据 placeholder when that value is empty. The installed touch listener lets the web view
 * scroll inside the outer scroll view, which becomes visible only after the progress dialog is
 * dismissed.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

import com.fennetix.qijia.framework.async.AsyncTask;
import com.fennetix.qijia.utils.SharedPrefsUtil;
import com.fennetix.qijia.utils.StringUtils;

/**
 * 异步加载
 */
class BiddingDetailLoadTask extends AsyncTask {
    final BiddingDetailActivity activity;

    BiddingDetailLoadTask(BiddingDetailActivity biddingDetailActivity) {
        this.activity = biddingDetailActivity;
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return loadCachedData();
    }

    @Override
    protected void onPostExecute(Object result) {
        updateViews((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void updateViews(String str) {
        // The content is loaded as an HTML string with no base URL, using UTF-8 encoding.
        this.activity.contentView.loadDataWithBaseURL(null, this.activity.content, "text/html", "UTF-8", null);
        this.activity.contentView.setOnTouchListener(new BiddingDetailTouchListener(this));
        this.activity.titleView.setText(StringUtils.isEmpty(this.activity.content) ? "暂无数据" : this.activity.title);
        this.activity.dateView.setText(StringUtils.isEmpty(this.activity.publishDate) ? "暂无数据" : this.activity.publishDate);
        this.activity.areaView.setText(StringUtils.isEmpty(this.activity.area) ? "暂无数据" : this.activity.area);
        this.activity.idView.setText(StringUtils.isEmpty(this.activity.projectNum) ? "暂无数据" : this.activity.projectNum);
        this.activity.purchaseView.setText(StringUtils.isEmpty(this.activity.purchaseAgent) ? "暂无数据" : this.activity.purchaseAgent);
        this.activity.agencyView.setText(StringUtils.isEmpty(this.activity.agency) ? "暂无数据" : this.activity.agency);
        // The scroll view is revealed only after every field has been set.
        this.activity.dismissProgressDialog();
        this.activity.scrollView.setVisibility(View.VISIBLE);
    }

    protected String loadCachedData(Void... voidArr) {
        // These reads use the same keys that BiddingAreaItemClickListener writes; the agency key
        // holds the item's fti_product.
        this.activity.content = SharedPrefsUtil.getString("publiccontent");
        this.activity.title = SharedPrefsUtil.getString("publictitle");
        this.activity.publishDate = SharedPrefsUtil.getString("publishdate");
        this.activity.area = SharedPrefsUtil.getString("ftiarea");
        this.activity.projectNum = SharedPrefsUtil.getString("projectnum");
        this.activity.purchaseAgent = SharedPrefsUtil.getString("puragent");
        this.activity.agency = SharedPrefsUtil.getString("agency");
        return "string";
    }
}
