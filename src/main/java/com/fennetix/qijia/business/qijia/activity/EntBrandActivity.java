/*
 * Shows the details of one registered trademark. The activity reads an id and an optional type
 * from its intent, inflates the detail layout and wires the back button. It then fetches the
 * record in one of two ways. With no type, it posts the id together with the application's fixed
 * request parameters through an xUtils HttpUtils call. With a type, it sends the id as a mark-code
 * lookup through sendRequest. The two nested scroll views pass scrolling between each other
 * through touch listeners, which toggle which view is enabled based on the inner view's scroll
 * offset.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.StringUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Set;

/**
 * 注册商标详情
 */
public class EntBrandActivity extends SuperStubActivity {
    /**
     * Sent as the "id" body field in one request path and as the mark code in the other; type only
     * chooses between the two paths.
     */
    private String id;
    private String type;
    ImageView brandLogo;
    TextView brandName;
    TextView brandRegNum;
    TextView brandType;
    TextView brandTime;
    TextView brandAgentCompanyName;
    TextView brandDetail;
    private ScrollView parentScroll;
    private ScrollView childScroll;
    private ImageButton titleBack;
    private TextView titleText;

    @Override
    protected void initStubData() {
        // Both extras are read before super.initStubData(), so they are set when initExtras() later
        // picks the request path.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        super.initStubData();
    }

    @Override
    protected void initStubViews() {
        setContentView(R.layout.activity_ent_branches);
        titleBack = (ImageButton) findViewById(R.id.title_back);
        titleText = (TextView) findViewById(R.id.tv_common_head_title);
        brandLogo = (ImageView) findViewById(R.id.brand_logo);
        brandName = (TextView) findViewById(R.id.brand_name);
        brandRegNum = (TextView) findViewById(R.id.brand_reg_num);
        brandType = (TextView) findViewById(R.id.brand_type);
        brandTime = (TextView) findViewById(R.id.brand_time);
        brandAgentCompanyName = (TextView) findViewById(R.id.brand_agent_comapny_name);
        brandDetail = (TextView) findViewById(R.id.brand_detail);
        parentScroll = (ScrollView) findViewById(R.id.parent_scroll);
        childScroll = (ScrollView) findViewById(R.id.child_scroll);
        // Both listeners return false, so they only toggle enabled state and never consume the
        // touch; the scroll views still receive every event themselves.
        parentScroll.setOnTouchListener(new ScrollTouchListener(EntBrandActivity.this));
        childScroll.setOnTouchListener(new ChildScrollTouchListener(EntBrandActivity.this));
        titleText.setText("注册商标详情");
        super.initStubViews();
    }

    @Override
    protected void initStubListeners() {
        titleBack.setOnClickListener(new BackClickListener(EntBrandActivity.this));
        super.initStubListeners();
    }

    /**
     * Handles touches on the outer scroll view. When the inner view sits exactly at offset 0, or
     * has moved more than 20 pixels either way, the outer view is disabled and the inner one
     * enabled. Offsets from 1 to 20 (or -1 to -20) leave both views as they are.
     */
    private static class ScrollTouchListener implements View.OnTouchListener {
        /**
         * The weak reference lets this static listener point at the activity without keeping it
         * alive after it is destroyed.
         */
        WeakReference<EntBrandActivity> parent;
        public ScrollTouchListener(EntBrandActivity activity){
            parent = new WeakReference<EntBrandActivity>(activity);
        }
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (parent.get().childScroll.getScrollY() == 0) {
                parent.get().parentScroll.setEnabled(false);
                parent.get().childScroll.setEnabled(true);
            }
            if (parent.get().childScroll.getScrollY() > 20
                    || parent.get().childScroll.getScrollY() < -20) {
                parent.get().parentScroll.setEnabled(false);
                parent.get().childScroll.setEnabled(true);
            }
            return false;
        }
    }

    /**
     * Handles touches on the inner scroll view. Offsets from -2 to 2 enable the outer view and
     * disable the inner one, so a drag near the top goes to the outer view. Offsets from 3 to 20
     * (either sign) only re-enable the outer view and leave the inner one unchanged. For example,
     * scrollY 10 enables the outer view, while scrollY 25 changes nothing.
     */
    private static class ChildScrollTouchListener implements View.OnTouchListener {
        WeakReference<EntBrandActivity> parent;
        public ChildScrollTouchListener(EntBrandActivity activity){
            parent = new WeakReference<EntBrandActivity>(activity);
        }
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (parent.get().childScroll.getScrollY() <= 2
                    && parent.get().childScroll.getScrollY() >= -2) {
                parent.get().parentScroll.setEnabled(true);
                parent.get().childScroll.setEnabled(false);
            } else if (parent.get().childScroll.getScrollY() <= 20
                    && parent.get().childScroll.getScrollY() >= -20) {
                parent.get().parentScroll.setEnabled(true);
            }
            return false;
        }
    }
    @Override
    protected void initExtras() {
        // An empty type selects the plain detail request; any non-empty type, whatever its value,
        // selects the mark-code lookup.
        if (StringUtils.isEmpty(type)) {
            requestBrandDetail(id);
        }else {
            requestBrandByMarkCode(id);
        }
        super.initExtras();
    }
    private void requestBrandDetail(String id) {
        RequestParams params = new RequestParams();
        // 添加固定请求参数
        HashMap<String, String> requestParams = FenneTixApplication.instance.buildRequestParams();
        Set<String> keys = requestParams.keySet();
        for (String key : keys) {
            params.addBodyParameter(key, requestParams.get(key));
        }
        // 添加其他的参数
        params.addBodyParameter("id", id);
        // send request
        HttpUtils httpUtils = new HttpUtils();
        // The user agent comes from the application instead of the xUtils default.
        httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());
        //注册商标详情
        httpUtils.send(
                HttpRequest.HttpMethod.POST,
                ServerConfig.BASE_URL+ ApiDefinition.BRANDDETAIL.getAction(),
                params, new BrandInfoCallback(EntBrandActivity.this));
    }

    /**
     * Unlike requestBrandDetail, this builds its request with RequestMaker and sends it through
     * the activity's sendRequest; it adds neither the fixed parameters nor the user agent here.
     */
    private void requestBrandByMarkCode(final String id) {
        sendRequest(RequestMaker.getInstance().getFSbTardMarkByMarkcodekey(id),
                new BrandInfoLoadingListener(EntBrandActivity.this));
    }

}
