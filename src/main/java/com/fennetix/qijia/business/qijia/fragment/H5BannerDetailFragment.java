/*
 * Shows a focus item's web page in a WebView, built from fragment arguments with the user id
 * appended, under a bottom bar for comment, praise and share. dealLogicBeforeInitView reads the
 * arguments, initView wires the views and WebView client, and dealLogicAfterInitView loads the
 * page and asks for the praise status. Navigation inside the WebView is routed through
 * DetailWebViewClient. The back key and the header back button both walk the WebView history
 * before leaving. The bottom bar is shown only while the page that contains loadedUrl is on
 * screen. Sharing opens the share page and separately uploads a timestamped share record. An
 * optional StackCallback is told when the fragment is destroyed.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.bean.ShareInfo;
import com.fennetix.qijia.business.qijia.event.BusEvent;
import com.fennetix.qijia.business.share.fragment.ShareNewFragment;
import com.fennetix.qijia.framework.base.StackCallback;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.eventbus.EventBus;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.widget.JsBridgeWebView.BridgeWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class H5BannerDetailFragment extends SuperBaseLoadingFragment {
    String focusUrl;
    private BridgeWebView webView;
    /**
     * Full URL of the first page; the back logic and the bottom-bar visibility are decided by
     * comparing history entries against it.
     */
    String loadedUrl;
    private String focusId;
    private String title;
    private String description;

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_h5_focus_detail;
    }



    @Override
    protected int getTargetId() {
        return 9;
    }

    @Override
    public void dealLogicBeforeInitView() {
        focusUrl = getArguments().getString("focusUrl");
        title = getArguments().getString("title");
        focusId = getArguments().getString("focusId");
        description = getArguments().getString("description");
    }
    /**
     * Bottom bar views; bottomLayout is hidden whenever the WebView navigates away from loadedUrl.
     */
    private TextView shareView;
    private LinearLayout bottomLayout;
    @Override
    public void initView(View rootView) {
        initConnonHeadView(rootView);
        setHeadBg(R.color.bg_color_white);
        setHeadLeftNavIconVisiable(true);
        setHeadLeftNavIcon(R.drawable.common_head_blue_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadTitleColor(R.color.black);
        setHeadTitle("焦点详情");

        commentView = (TextView) rootView.findViewById(R.id.tv_focus_detail_comment);
        commentView.setOnClickListener(this);
        praiseView = (TextView) rootView.findViewById(R.id.tv_focus_detail_praise);
        praiseView.setOnClickListener(this);
        shareView = (TextView) rootView.findViewById(R.id.tv_focus_detail_share);
        shareView.setOnClickListener(this);

        webView = (BridgeWebView) rootView.findViewById(R.id.web_focus_detail);

        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setBuiltInZoomControls(true);// 显示放大缩小
        webViewSettings.setSupportZoom(true);// 支持放大缩小
        // JavaScript must be on for the bridged page, and shouldOverrideUrlLoading relies on it
        // for its non-http links.
        webViewSettings.setJavaScriptEnabled(true);// 支持js
        webView.setWebViewClient(new DetailWebViewClient());
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.focus_bottom_function_layout);
    }

    public void onFocusEvent(BusEvent event) {

    }

    protected void openCompanyDetail(String companyId) {
        Bundle bundle = CompanyDetailFragment.createTypeArguments(companyId, "2");
        openPage(CompanyDetailFragment.class.getName(), bundle, Anim.default_anim);
    }

    @Override
    public void dealLogicAfterInitView(View rootView) {
        // focusUrl is expected to already carry a query string, since the user id is joined with
        // "&", e.g. "page?id=5" becomes BASE_URL + "page?id=5&userId=7".
        loadedUrl = ServerConfig.BASE_URL+focusUrl+"&userId="+ FenneTixApplication.getUserInfo().getUserId();
        webView.loadUrl(loadedUrl);
        loadPraiseStatus();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.tv_focus_detail_praise:
                if(praised){
                    praised = false;
                    savePraise();
                }else{
                    showToast("您已经喜欢过了");
                }

                break;
            case R.id.tv_focus_detail_share:
                shareFocus();
                break;
        }
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        WebBackForwardList backForwardList = webView.copyBackForwardList();
        // Index 0 means there is no earlier page in the WebView, so the fragment itself is closed.
        if (backForwardList.getCurrentIndex() > 0) {
            String url = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() - 1).getUrl();
            String currentUrl = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex()).getUrl();
            // Only pages reached from the first page are stepped back through; on the first page
            // itself the fragment closes, and the bar is shown again when the previous entry
            // contains loadedUrl.
            if (!currentUrl.contains(loadedUrl)) {
                webView.goBack();
                if (url.contains(loadedUrl)) {
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
            } else {
                popToBack();
            }
        } else {
            popToBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // helper is optional and set from outside via setHelper; it is told the stack is empty
        // only when one was supplied.
        if (helper != null) {
            helper.onStackEmpty();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same history walk as onLeftNavClick; returning true consumes the back key in every case,
        // so super only sees other keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WebBackForwardList backForwardList = webView.copyBackForwardList();
            if (backForwardList.getCurrentIndex() > 0) {
                String url = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() - 1).getUrl();

                String currentUrl = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex()).getUrl();
                if (!currentUrl.contains(loadedUrl)) {
                    webView.goBack();
                    if (url.contains(loadedUrl)) {
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                } else {
                    popToBack();
                }
            } else {
                popToBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Keeps all navigation inside this fragment: http links load in the same WebView, and
     * openCompanyDetail links open a native page.
     */
    class DetailWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http")) {
                // The bar shows only on an exact match with loadedUrl, whereas the back handling
                // uses a contains test.
                if(loadedUrl.equals(url)){
                    bottomLayout.setVisibility(View.VISIBLE);
                }else{
                    bottomLayout.setVisibility(View.GONE);
                }
                view.loadUrl(url);
            } else if (url.contains("openCompanyDetail")) {
                String id = url.substring(url.indexOf("?")+1);
                Bundle bundle = CompanyDetailFragment.createTypeArguments(id, "2");
                openPage(CompanyDetailFragment.class.getName(), bundle, Anim.default_anim, true);
            }
            // Returning true for every URL means the WebView never loads a link on its own, so
            // schemes not matched above are dropped.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }
    }

    /**
     * Receiver of onStackEmpty when this fragment is destroyed.
     */
    private StackCallback helper;

    public StackCallback getHelper() {
        return helper;
    }

    public void setHelper(StackCallback helper) {
        this.helper = helper;
    }

    private void shareFocus() {
        // Nothing happens when description is null.
        if (description != null) {
            // A description of 30 or more characters is cut to 30 and given "..."; the shortened
            // text is written back into the field, so later shares reuse it.
            if (description.length() >= 30) {
                description = description.substring(0, 30) + "...";
            }
            String url = ServerConfig.BASE_URL + ApiDefinition.SHARE_FOCUS.getAction() + "?focusId=" + focusId + "&userId=" + FenneTixApplication.getUserInfo().getUserId();
            int logoId = R.drawable.app_icon;
            // Falls back to a fixed app label when title is null or empty.
            String siteName = TextUtils.isEmpty(title) ? "企+APP的分享" : title;
            Bundle bundle = ShareNewFragment.createArgsWithImage(description, url, logoId, siteName, 4, 4);
            openPageForResult(ShareNewFragment.class.getName(), bundle, Anim.present, 0);
            long nowTime = System.currentTimeMillis();
            Date date = new Date(nowTime);
            // Share time is formatted in the device's default time zone, e.g. "2000-01-31
            // 08:05:09".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String nowTimeStr = sdf.format(date);
            ArrayList<ShareInfo> shareList = new ArrayList<>();
            ShareInfo shareBean = new ShareInfo(title, FenneTixApplication.getUserInfo().getUserId(), focusId, "1", nowTimeStr);
            shareList.add(shareBean);
            // The single record is sent as a one-element JSON array.
            uploadShareData(JsonUtils.toJson(shareList));
        }
    }

    private void uploadShareData(String json) {
        getNetWorkData(RequestMaker.getInstance().sendShareData(json), new HomeFocusLogListener(this));
    }

    private void savePraise() {
        getNetWorkData(RequestMaker.getInstance().getSaveFocusPraiseRequestOld(focusId), new BannerPraiseListener(this));
    }
    TextView commentView;
    TextView praiseView;
    /**
     * Starts false and is read by the praise click handler in onClickEvent.
     */
    boolean praised = false;
    private void loadPraiseStatus() {
        getNetWorkData(RequestMaker.getInstance().getFocusPraiseStatusRequestOld(focusId), new BannerPraiseStatusListener(this));
    }
}
