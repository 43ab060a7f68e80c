/*
 * Shows the detail of one bid, identified by the "id" argument. initView binds three text views
 * and a WebView. dealLogicAfterInitView posts BidDetailDelayedLoadTask 500 ms later on the
 * WebView. loadDetail sends the detail request with a DetailResponseCallback. showBiddingInfo
 * fills the title, area and publish date, then renders the content as grey HTML in the WebView.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.BiddingInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;

/**
 * 招投标详情界面
 * 
 */
public class BidDetailFragment extends SuperBaseLoadingFragment {
    private WebView contentWebView;
    private TextView bidNameView;
    private TextView bidZoneView;
    private TextView createTimeView;
    private String id;

    @Override
    public int getContentResouceId() {
        // Sets isNeedBackTofinish as a side effect before returning the layout.
        isNeedBackTofinish = true;
        return R.layout.fragment_bid_detail;
    }

    @Override
    public void dealLogicBeforeInitView() {
        id = getArguments().getString("id");
    }

    @Override
    protected int getTargetId() {
        // A fixed target id, unlike BaseStatisticFragment, which picks its id from the module
        // type.
        return 34;
    }

    @Override
    public void initView(View v) {
        initConnonHeadView(v);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightMoreIconVisiable(false);
        setHeadRightFuctionIconVisiable(false);
        setHeadTitle("招投标详情");
        bidNameView = (TextView) v.findViewById(R.id.tv_biding_name);
        bidZoneView = (TextView) v.findViewById(R.id.tv_biding_zone);
        createTimeView = (TextView) v.findViewById(R.id.tv_create_time);
        contentWebView = (WebView) v.findViewById(R.id.wv_desc);
    }

    @Override
    public void dealLogicAfterInitView(View v) {
        contentWebView.postDelayed(new BidDetailDelayedLoadTask(this), 500);
    }

    @Override
    public void onClickEvent(View v) {

    }

    final void loadDetail() {
        Request request = RequestMaker.getInstance().getBidDetailInfoRequest(id);
        getNetWorkData(request, new DetailResponseCallback(this));
    }

    protected void showBiddingInfo(BiddingInfo detail) {
        bidNameView.setText(detail.getFti_title());
        bidZoneView.setText(detail.getFti_area());
        createTimeView.setText(detail.getFti_publishdate());
        // The text encoding is set before loading so that it matches the "UTF-8" passed with the
        // data.
        contentWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // The content is concatenated unescaped, so markup inside it is rendered. Example:
        // "<p>x</p>" becomes "<font color='#777777'><p>x</p></font>".
        String html = "<font color='#777777'>" + detail.getFti_contentvar() + "</font>";
        // A null base URL means no base is set for resolving relative links in the content.
        contentWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        popToBack();
    }

}
