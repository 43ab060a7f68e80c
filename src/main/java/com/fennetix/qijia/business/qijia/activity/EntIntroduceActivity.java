/*
 * Shows a company's introduction, website, address and telephone, with buttons that open the
 * website, a map and the dialer. initStubData takes its data from a serialized detail extra, or
 * builds an empty detail holding only the lcid, and copies the fields out of it. initExtras then
 * either fills the views from those fields when no type was passed, or, when a type was passed,
 * requests the introduction for the lcid over HTTP. Each contact row is hidden when its value is
 * empty or the literal text "null". The phone button asks for confirmation in a dialog before
 * opening the dialer.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.DialogHelper;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.StringUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 企业介绍
 */
public class EntIntroduceActivity extends SuperStubActivity implements
        View.OnClickListener {
    String companyDescription;
    String address;
    /**
     * Passed unchanged to the map page as "jingdu" (longitude) and "weidu" (latitude).
     */
    String fgg_googlelon, fgg_googlelat;//地图的经度和纬度
    String telephone;
    String website;
	/* view 变量 */
    TextView introText, websiteText, addressText, telText;
    private TextView headerText;
    private ImageButton websiteButton, addressButton, phoneButton, backButton;
    LinearLayout websiteLayout, addressLayout, telLayout;
    /**
     * Holds either the passed-in detail or a bare one carrying just the lcid; its getters feed the
     * fields copied in initStubData.
     */
    private CompanyDetailResponse.CompanyDetailResponseBody detail;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initStubData() {
        // Requires extras: a "companydetail" serializable one, or the "lcid" alone.
        detail = (CompanyDetailResponse.CompanyDetailResponseBody) getIntent().getExtras()
                .getSerializable("companydetail");
        if (detail == null) {
            // The followed-company timeline passes only the lcid (and a type): the detail is
            // fetched by it in initExtras.
            detail = new CompanyDetailResponse.CompanyDetailResponseBody();
            detail.setLcid(getIntent().getStringExtra("lcid"));
        }
        companyDescription = detail.getCompanyDescription();
        address = detail.getFei_dom();
        telephone = detail.getEntTelphone();
        website = detail.getFei_weburl();
        fgg_googlelat = detail.getFgg_googlelat();
        fgg_googlelon = detail.getFgg_googlelon();
        // A non-empty type switches initExtras to the network request; its value is otherwise not
        // used.
        type = getIntent().getStringExtra("type");
        super.initStubData();
    }

    @Override
    protected void initStubViews() {
        setContentView(R.layout.ent_introduce_detail);
        introText = (TextView) findViewById(R.id.tv_qyjj);
        websiteText = (TextView) findViewById(R.id.tv_wangzhi);
        addressText = (TextView) findViewById(R.id.tv_dizhi);
        telText = (TextView) findViewById(R.id.tv_tel);
        websiteButton = (ImageButton) findViewById(R.id.iv_chakan_wangzhi);
        addressButton = (ImageButton) findViewById(R.id.iv_chakan_weizhi);
        phoneButton = (ImageButton) findViewById(R.id.iv_chakan_phone);
        backButton = (ImageButton) findViewById(R.id.title_back_qyjj);
        websiteLayout = (LinearLayout) findViewById(R.id.ll_wangzhi);
        addressLayout = (LinearLayout) findViewById(R.id.ll_dizhi);
        telLayout = (LinearLayout) findViewById(R.id.ll_tel);
        websiteButton.setOnClickListener(this);
        addressButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        super.initStubViews();
    }

    @Override
    protected void initExtras() {
        if (StringUtils.isEmpty(type)) {
            // The five leading spaces indent the first line of the description.
            introText.setText("     " + companyDescription);
            // The literal text "null" is treated like an empty value, so a row appears only when
            // it has real data; the website and address rows below follow the same rule.
            if (StringUtils.isEmpty(telephone) || telephone.equals("null")) {
                telLayout.setVisibility(View.GONE);
            } else {
                telText.setText(telephone);
            }
            if (StringUtils.isEmpty(website) || website.equals("null")) {
                websiteLayout.setVisibility(View.GONE);
            } else {
                websiteText.setText(website);
            }
            if (StringUtils.isEmpty(address) || address.equals("null")) {
                addressLayout.setVisibility(View.GONE);
            } else {
                addressText.setText(address);
            }
        } else {
            // With a type, the views are not filled from the copied fields here; only the request
            // for the lcid is sent.
            requestIntroduce(detail.getLcid());
        }
        super.initExtras();
    }

    // 打开拨号界面
    final void dialPhone(final String telphone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        // The raw number goes straight after the "tel:" scheme, e.g. "tel:01012345678".
        intent.setData(Uri.parse("tel:" + telphone));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_qyjj:
                EntIntroduceActivity.this.finish();
                break;
            case R.id.iv_chakan_wangzhi:
                // 跳转到企业网站
                Intent intent = new Intent(EntIntroduceActivity.this,
                        WebSiteActicity.class);
                intent.putExtra("webURL", website);
                intent.putExtra("dataFrom", 0);
                startActivity(intent);
                break;
            case R.id.iv_chakan_weizhi:
                // 跳转到地图页面
                Intent dituIntent = new Intent(EntIntroduceActivity.this,
                        ShowMapActivity.class);
                // The map page receives the address text and the coordinate strings as they are,
                // with no parsing here.
                dituIntent.putExtra("companyAddress", address);
                dituIntent.putExtra("jingdu", fgg_googlelon);
                dituIntent.putExtra("weidu", fgg_googlelat);
                startActivity(dituIntent);

                break;
            case R.id.iv_chakan_phone:
                // 拨打企业对应的电话号码
                DialogHelper.CustomDialogBuilder callDialog = new DialogHelper.CustomDialogBuilder(EntIntroduceActivity.this);
                callDialog.setContent("是否拨打");
                // The confirm button runs DialPhoneClickListener.onConfirm, which dials; cancel
                // does nothing.
                callDialog.setButtons("确定", "取消", new DialPhoneClickListener());
                callDialog.create().show();
                break;
            default:
                break;
        }
    }

    private void requestIntroduce(final String lcid) {


                // The constructor argument sets a 10000 ms connection timeout for this client.
                HttpUtils httpUtils = new HttpUtils(10000);
                httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());
                // A GET with no body parameters: lcid and the user id are appended to the query as
                // they are, so lcid "c9" and user "u1" give "...?lcid=c9&userId=u1". A logged-in
                // user is required, because getUserInfo() is dereferenced directly. The response
                // goes to IntroduceInfoCallback.
                httpUtils.send(
                        HttpRequest.HttpMethod.GET,
                        ServerConfig.BASE_URL
                                + ApiDefinition.GET_ATTENNTION_ENTINTRODUCEDETAIL
                                .getAction()
                                + "?lcid="
                                + lcid
                                + "&userId="
                                + FenneTixApplication.getUserInfo().getUserId(),
                        null, new IntroduceInfoCallback(
                                EntIntroduceActivity.this)

                );

    }

    /**
     * Non-static so that it reads the activity's current telephone value at confirm time and can
     * call dialPhone.
     */
    private class DialPhoneClickListener implements DialogHelper.ConfirmCallback {

        @Override
        public void onConfirm() {
            // Dials the telephone value read from the detail (the dialog closes itself first).
            dialPhone(telephone);
        }

        /**
         * Cancelling leaves the page as it is.
         */
        @Override
        public void onCancel() {
        }

    }

}
