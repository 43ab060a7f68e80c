/*
 * Handles one page request of the paged bidding-by-date list, with the progress dialog spanning
 * the request. A success appends that page's biddings and sets totalPages and the load-more state.
 * Code 203 shows a dialog whose button closes the screen. Any other failure ends load-more and
 * steps currentPage back by one, never below 1.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.Bidding;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

class BiddingDateResponseCallback extends RequestCallBack<String> {
    final BiddingSortedByDateFragment fragment;

    BiddingDateResponseCallback(BiddingSortedByDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        this.fragment.showProgressDialog();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        this.fragment.dismissProgressDialog();

        try {
            if (responseInfo != null) {
                HttpResponse response = JSON.parseObject(responseInfo.result, HttpResponse.class);
                if(response.getRespCode() == 0) {
                    JSONObject data = new JSONObject(response.getData());
                    // Rows are parsed from the list array in data and appended to biddings, so
                    // each page adds to the ones before it.
                    List bidding_list = JSON.parseArray(data.getString("list"), Bidding.class);
                    this.fragment.totalPages = data.getInt("totalPages");
                    this.fragment.biddings.addAll(bidding_list);
                    this.fragment.adapter.notifyDataSetChanged();
                    // Visibility follows this page's rows only. An empty reply hides the list and
                    // shows the empty layout; a non-empty one shows the list and enables
                    // pull-to-load.
                    if(bidding_list.size() == 0) {
                        this.fragment.listView.setVisibility(View.GONE);
                        this.fragment.emptyLayout.setVisibility(View.VISIBLE);
                    }else{
                        this.fragment.emptyLayout.setVisibility(View.GONE);
                        this.fragment.listView.setVisibility(View.VISIBLE);
                        this.fragment.listView.setPullLoadEnable(true);
                    }
                    // A single page leaves nothing more to load. This check must come after the
                    // branch above, because it turns off the load-more that branch may have just
                    // enabled.
                    if(this.fragment.totalPages == 1) {
                        this.fragment.listView.setPullLoadEnable(false);
                    }
                } else if(response.getRespCode() == 203) {
                    String desc = response.getRespDesc();
                    if(TextUtils.isEmpty(desc)) {
                        desc = "\u60a8\u4eca\u5929\u8bbf\u95ee\u7684\u6b21\u6570\u592a\u591a\u4e86\uff0c\u8bf7\u660e\u5929\u518d\u6765\u5427\uff01";
                    }

                    this.fragment.showSingleDialog(desc, new BiddingDateDialogClickListener(this));
                } else {
                    this.fragment.showToastCry(response.getRespDesc());
                    this.fragment.listView.stopLoadMore();
                    // Stepping back undoes the page advance: page 3 becomes 2, while page 1 stays
                    // 1 because of Math.max.
                    this.fragment.currentPage = Math.max(1, this.fragment.currentPage - 1);
                }
            } else {
                this.fragment.showToastCry("\u83b7\u53d6\u62db\u6295\u6807\u5931\u8d25");
            }
        } catch (Exception e) {
            // A parse error is printed and handled like a server error, but without a toast.
            e.printStackTrace();
            this.fragment.listView.stopLoadMore();
            this.fragment.currentPage = Math.max(1, this.fragment.currentPage - 1);
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A network failure shows the empty layout, ends load-more and steps the page back the
        // same way as a server error.
        fragment.dismissProgressDialog();
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        fragment.listView.stopLoadMore();
        fragment.currentPage = Math.max(1, fragment.currentPage - 1);
    }
}
