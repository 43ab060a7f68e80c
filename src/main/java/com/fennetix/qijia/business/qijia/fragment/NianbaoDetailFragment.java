/*
 * Shows one yearly report in a JavaScript-enabled web view. initView reads the report id and title
 * from the arguments. It builds the detail URL from the server base, the API action, the current
 * user id and the report id, then loads it. The title-bar back button pops the page. The
 * StackCallback methods have empty bodies, and the callback field is only stored and returned.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.base.StackCallback;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.widget.JsBridgeWebView.BridgeWebView;

public class NianbaoDetailFragment extends SuperBaseLoadingFragment implements
        StackCallback {

    BridgeWebView webView;

    String ancheId;

    String title;

    String detailUrl;

    ImageButton actionButton;

    private TextView titleView;

    private ImageButton backButton;

    RelativeLayout contentEmptyView;

    private StackCallback callback;

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_nianbao_detail;
    }

    @Override
    public void initView(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_common_head_title);

        backButton = (ImageButton) view.findViewById(R.id.title_back);
        backButton.setOnClickListener(this);
        ancheId = getArguments().getString("ancheid");
        // The argument key is spelled "tiltle"; a missing or empty value falls back to the fixed
        // "年度" title.
        title = getArguments().getString("tiltle");
        if (TextUtils.isEmpty(title)) {
            titleView.setText("年度");
        } else {
            titleView.setText(title);
        }
        webView = (BridgeWebView) view.findViewById(R.id.webView1);
        contentEmptyView = (RelativeLayout) view.findViewById(R.id.conent_empty);
        actionButton = (ImageButton) view.findViewById(R.id.imageButton1);
        actionButton.setOnClickListener(this);

        // Concatenates the query by hand, so with ancheId "A1" the URL ends in "&ancheid=A1", and
        // a null id ends it in "ancheid=null". AppSettings.getUserInfo() must return a user here
        // or this line throws.
        detailUrl = ServerConfig.BASE_URL + ApiDefinition.YEARLYREPORT_DETAILINFO.getAction() + "?userId="
                + AppSettings.getUserInfo().getUserId() + "&role=qijiakeji&ancheid="
                + ancheId;
        WebSettings settings = webView.getSettings();
        // Zoom and JavaScript are turned on before loadUrl, so they apply to the first page load.
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);

        if (!TextUtils.isEmpty(detailUrl) && !detailUrl.startsWith("http://") && !detailUrl.startsWith("https://")) {
            String url = "http://" + detailUrl;
            webView.loadUrl(url);
        } else {
            webView.loadUrl(detailUrl);
        }

    }
    
    @Override
    public void onResume() {
        super.onResume();
    
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dealLogicAfterInitView(View view) {
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
        case R.id.title_back:
            popToBack();
            break;
        }
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    public StackCallback getCallback() {
        return callback;
    }

    public void setCallback(StackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStackEmpty() {
    }

    @Override
    public void onFragmentSwitch(String name) {
    }

}
