/*
 * Shows the "my card" page reached after registration. The user can scan a business card or skip
 * to the main page. The scan area opens PreviewActivity, and the scan result comes back as a local
 * broadcast that ScanResultReceiver hands to gotoMainPage. uploadCard posts card fields, signed
 * common parameters and an image, with CardUploadCallback reporting back. Every path forward goes
 * through gotoMainPage, which opens MainFragment and one second later clears the earlier pages.
 */
package com.fennetix.qijia.business.regist.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.fennetix.qijia.R;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.main.fragment.MainFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selnoren.common.cardcapture.PreviewActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

public class FirstGuideFragment extends SuperBaseLoadingFragment {

    private LinearLayout scanLayout;

    /**
     * Built together with the fragment, so it already exists when initView registers it.
     */
    private BroadcastReceiver scanResultReceiver = new ScanResultReceiver(this);
    /**
     * Sent to the scanner activity. ScanResultReceiver only reacts to broadcasts whose requestCode
     * extra equals this value.
     */
    public static final int REQUEST_CODE_SCAN = 303;

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_first_guide;
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView(View view) {
        // The header has no back icon, only the right-hand skip icon, which onRightFunctionClick
        // turns into a jump to the main page.
        initConnonHeadView(view);
        setHeadLeftNavIconVisiable(false);
        setHeadRightFuctionIcon(R.drawable.tiaoguo);
        setHeadRightMoreIconVisiable(false);
        setHeadTitle("我的名片");
        scanLayout = (LinearLayout) view.findViewById(R.id.ll_scan);
        scanLayout.setOnClickListener(this);

        // Listens on the app-wide local broadcast manager for the Scan_Result action. The default
        // category is added so that intents carrying that category still match.
        IntentFilter filter = new IntentFilter();
        filter.addAction("Scan_Result");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().registerReceiver(scanResultReceiver, filter);

    }

    @Override
    public void dealLogicAfterInitView(View view) {
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_scan:
                Intent intent = new Intent(getActivity(), PreviewActivity.class);
                // Started from the activity, so onActivityResult fires on the activity rather than
                // on this fragment.
                getActivity().startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;

            default:
                break;
        }

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRightFunctionClick() {
        super.onRightFunctionClick();
        // Skipping goes straight to the main page without uploading a card.
        gotoMainPage();
    }

    final void gotoMainPage() {
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, such as the UI thread these callbacks use. The removal runs 1000 ms after the
        // main page is opened.
        openPage(MainFragment.class.getName(), null, SuperBaseFragment.Anim.default_anim);
        Handler handler = new Handler();
        handler.postDelayed(new JumpStackRunnable(this), 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is caught. It exits the whole app instead of returning
        // to registration, and returning true consumes the event.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            FenneTixApplication.onAppExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a multipart POST from the nine card fields of info, then every entry from
     * buildSignedParams, then the file at imgPath as the img part. The request goes to
     * ServerConfig.BASE_URL followed by url. info must be non-null, or the first getter call
     * throws.
     */
    protected void uploadCard(String imgPath, String url, CardInfoNew info) {

        RequestParams params = new RequestParams();
        params.addBodyParameter("address", info.getAddress());
        params.addBodyParameter("dept", info.getDept());
        params.addBodyParameter("email", info.getEmail());
        params.addBodyParameter("name", info.getName());
        params.addBodyParameter("position", info.getPosition());
        params.addBodyParameter("website", info.getWebsite());
        params.addBodyParameter("zip_code", info.getZip_code());
        params.addBodyParameter("mobile", info.getMobile());
        params.addBodyParameter("company", info.getCompany());

        HashMap<String, String> hashMap = FenneTixApplication.instance.buildSignedParams();
        Set<String> keys = hashMap.keySet();
        for (String key : keys) {
            params.addBodyParameter(key, hashMap.get(key));
        }

        File file = new File(imgPath);
        params.addBodyParameter("img", file);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL + url, params,
                new CardUploadCallback(this));
    }

}
