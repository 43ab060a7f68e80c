/*
 * Shows a company's patents in two fragments that share one container and are switched by tag, one
 * ordered by application date and one by patent type. initViews reads lcid from the intent, gives
 * it to both fragments and prepares the two filter menu entries. initData then builds the title
 * bar, adds both fragments once with the date fragment visible, and sends a first request. The
 * right-hand title menu opens a popup whose choice goes to PatentSortSelectListener, and
 * showFragment changes which fragment is visible.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.callback.TwoStringCallback;
import com.fennetix.qijia.business.qijia.fragments.PatentByDateFragment;
import com.fennetix.qijia.business.qijia.fragments.PatentBytypeFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingActivity;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.widget.item.MenuItem2;
import com.fennetix.qijia.widget.item.PopupMenu;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全部专利
 */
public class AllPatentActivity extends SuperBaseLoadingActivity implements View.OnClickListener, TwoStringCallback {

    // 按钮
    private TextView titleView;
    private ImageButton backButton;
    private ImageButton unusedButton;
    private LinearLayout rightMenuLayout;
    TextView filterText;
    private ImageView arrowImage;
    private RelativeLayout branchContainer;

    private RadioGroup filterGroup;
    private RadioButton byTypeRadio;
    private RadioButton byDateRadio;

    private PatentBytypeFragment byTypeFragment;
    private PatentByDateFragment byDateFragment;

    private android.support.v4.app.FragmentManager fragmentManager;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * These tags are matched against the tag given to showFragment, so they must stay distinct.
     */
    private final String byTypeFragmentTag = "BrandBytypeFragment";
    private final String byDateFragmentTag = "BrandBydateFragment";

    /**
     * Stops initData from adding the two fragments again if it runs a second time; it is cleared
     * right after the first commit.
     */
    private boolean firstShow = true; // 是否第一次显示Fragment
    private String unusedText;
    private ArrayList<MenuItem2> filterItems;
    private String lcid;


    @Override
    public void onClick(View view) {
        // Serves both the back button and the right-hand menu layout, which are told apart by view
        // id; any other id does nothing.
        switch (view.getId()) {
            case R.id.head_right_menu_layout: // 右键菜单
                showFilterPopup();
                break;
            case R.id.ib_common_head_title_back: // 返回按钮
                finish();
                break;
        }
    }

    /**
     * 展示排序弹出框
     */
    private void showFilterPopup() {
        // Passes the selected index 1, a fixed width of 100 and height of 70, the arrow image and
        // branchContainer to PopupMenu. The picked entry is handled by a PatentSortSelectListener
        // given this activity.
        int selectItem = 1;
        int width = 100;
        int height = 70;
        PatentSortSelectListener listener = new PatentSortSelectListener(this);
        PopupMenu.showMenuWithBackdrop(AllPatentActivity.this, filterItems, width, height
                , arrowImage, listener, selectItem, branchContainer);
    }

    @Override
    public void initViews() {

        Intent intent = getIntent();
        this.lcid = intent.getStringExtra("lcid");
        // 初始化类型Fragment
        byTypeFragment = new PatentBytypeFragment();
        byTypeFragment.setLcid(this.lcid);
        // 初始化日期Fragment
        byDateFragment = new PatentByDateFragment();
        byDateFragment.setLcid(this.lcid);
        fragmentManager = getSupportFragmentManager();

        // The menu lists date first and type second, and the starting text of filterText in
        // initData matches the first entry.
        filterItems = new ArrayList<>();
        filterItems.add(new MenuItem2("按申请日期"));
        filterItems.add(new MenuItem2("按专利类型"));

    }

    @Override
    public void initData() {
        // Relies on initViews having created fragmentManager and both fragments, because the
        // transaction below uses them.
        setContentView(R.layout.activity_all_branches);

        titleView = (TextView) findViewById(R.id.tv_common_head_title);
        titleView.setText("全部专利");

        backButton = (ImageButton) findViewById(R.id.ib_common_head_title_back);
        backButton.setOnClickListener(this);

        rightMenuLayout = (LinearLayout) findViewById(R.id.head_right_menu_layout);
        rightMenuLayout.setOnClickListener(this);

        filterText = (TextView) findViewById(R.id.ib_common_head_right_function_icon);
        filterText.setText("按申请日期");

        arrowImage = (ImageView) findViewById(R.id.iv_xiaosanjiao);

        branchContainer = (RelativeLayout) findViewById(R.id.branch_container);
        // Both fragments go into the same container in one transaction, date first with its
        // visible hint set and type hidden. They are recorded in fragments in that order so
        // showFragment can find them, and commitAllowingStateLoss lets this commit go through even
        // after state was saved.
        if (firstShow) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.branch_container, byDateFragment, byDateFragmentTag);
            byDateFragment.setUserVisibleHint(true);
            fragments.add(byDateFragment);
            transaction.add(R.id.branch_container, byTypeFragment, byTypeFragmentTag);
            fragments.add(byTypeFragment);
            transaction.hide(byTypeFragment);
            transaction.commitAllowingStateLoss();
            firstShow = false;
        }
        // Always requests page 1.
        loadPage(1);
    }

    @Override
    public void initListeners() {
    }


    /**
     * 选择Fragment
     *
     * @param tag
     */
    void showFragment(String tag) {
        // Works only on fragments already added in initData; before that the list is empty and the
        // transaction changes nothing. It uses commit, which throws if called after the activity
        // has saved its state.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            // The fragment whose tag equals the argument is shown and every other one is hidden. A
            // tag matching no fragment hides all of them.
            if (fragment.getTag().equals(tag)) {
                fragmentTransaction.show(fragment);
                fragment.setUserVisibleHint(true);
            } else {
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentTransaction.commit();
    }


    @Override
    public void onResult(String title, String cardText) {
    }


    /**
     * 加载专利数据
     */
    private void loadPage(int page) {
        // Sends the base parameters, lcid, the page and the fixed type 全部 by POST. The reply is
        // handled by an AllPatentLoadCallback built with this activity.
        RequestParams requestParams = new RequestParams();
        HashMap<String, String> paramsMap = FenneTixApplication.instance.buildRequestParams();
        HttpUtils httpUtils = new HttpUtils();
        for (String key : paramsMap.keySet()) {
            requestParams.addBodyParameter(key, paramsMap.get(key));
        }
        requestParams.addBodyParameter("lcid", this.lcid);
        requestParams.addBodyParameter("page", Integer.toString(page));
        requestParams.addBodyParameter("type", "全部");
        httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());
        AllPatentLoadCallback callback = new AllPatentLoadCallback(AllPatentActivity.this);
        httpUtils.send(HttpRequest.HttpMethod.POST
                , ServerConfig.BASE_URL + ApiDefinition.ALLPATENT.getAction()
                , requestParams, callback);
    }
}
