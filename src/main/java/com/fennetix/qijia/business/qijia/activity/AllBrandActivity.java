/*
 * Shows a company's trademarks in two fragments, one by validity date and one by type, stacked in
 * the same container and switched by hiding and showing them. initViews reads lcid from the
 * Intent, creates both fragments and the two-entry menu, and obtains the fragment manager.
 * initData inflates the layout, adds the fragments once and posts the REGLOGO request for page 1,
 * so it depends on initViews having run. The header menu opens a popup whose selection goes to
 * AllBrandTabSelectListener, and showFragment makes the fragment with a given tag the visible one.
 */
package com.fennetix.qijia.business.qijia.activity;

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
import com.fennetix.qijia.business.qijia.fragments.BrandBydateFragment;
import com.fennetix.qijia.business.qijia.fragments.BrandBytypeFragment;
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
 * 全部商标
 *
 */
public class AllBrandActivity extends SuperBaseLoadingActivity implements View.OnClickListener , TwoStringCallback{

    private String lcid;
    private BrandBydateFragment dateFragment;
    private BrandBytypeFragment typeFragment;
    /**
     * A support fragment manager: getSupportFragmentManager() returns it in initViews, and
     * beginTransaction() begins a transaction.
     */
    private android.support.v4.app.FragmentManager fragmentManager;
    private ImageButton backButton;
    private LinearLayout rightMenuLayout;
    TextView rightTitleView;
    private ImageView arrowView;
    /**
     * Entries in popup order: index 0 is 按有效期 and index 1 is 按类别.
     */
    private ArrayList<MenuItem2> menuItems;
    private TextView titleView;
    private RelativeLayout branchContainer;
    private RadioButton radioButtonDate;
    private RadioButton radioButtonType;
    private RadioGroup radioGroup;
    private String selectedType;
    /**
     * Tags given to the fragments when they are added; showFragment matches them against
     * Fragment.getTag().
     */
    private final String typeTag = "BrandBytypeFragment";
    private final String dateTag = "BrandBydateFragment";
    /**
     * Keeps the fragments from being added a second time if initData runs again on this instance.
     */
    private boolean firstLoad = true;
    private ImageButton headerButton;
    /**
     * Filled in the order date, then type; showFragment walks this list.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_right_menu_layout:
                showTabMenu();
                break;
            case R.id.ib_common_head_title_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    private void showTabMenu() {
        // Passes the menu items, the arrow view and the container to PopupMenu; the selected item
        // is delivered to AllBrandTabSelectListener.
        PopupMenu.showMenuWithBackdrop(this, menuItems, 100, 70, arrowView,
                new AllBrandTabSelectListener(this), 1,
                branchContainer);
    }

    @Override
    public void initViews() {
        lcid = getIntent().getStringExtra("lcid");
        typeFragment = new BrandBytypeFragment();
        // Both fragments receive the same lcid before they are added.
        typeFragment.setLcid(lcid);
        dateFragment = new BrandBydateFragment();
        dateFragment.setLcid(lcid);
        // initData begins transactions on this manager, so it must be set before initData runs.
        fragmentManager = getSupportFragmentManager();
        menuItems = new ArrayList<MenuItem2>();
        menuItems.add(new MenuItem2("按有效期"));
        menuItems.add(new MenuItem2("按类别"));
    }

    @Override
    public void initData() {
        setContentView(R.layout.activity_all_branches);
        titleView = (TextView) findViewById(R.id.tv_common_head_title);
        titleView.setText("全部商标");
        backButton = (ImageButton) findViewById(R.id.ib_common_head_title_back);
        backButton.setOnClickListener(this);
        rightMenuLayout = (LinearLayout) findViewById(R.id.head_right_menu_layout);
        rightMenuLayout.setOnClickListener(this);
        rightTitleView = (TextView) findViewById(R.id.ib_common_head_right_function_icon);
        rightTitleView.setText("按有效期");
        arrowView = (ImageView) findViewById(R.id.iv_xiaosanjiao);
        branchContainer = (RelativeLayout) findViewById(R.id.branch_container);

        if (firstLoad) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            //首次加载，将所有的Fragment全部加入到FragmentTransaction事务中
            //默认显示按有效期
            transaction.add(R.id.branch_container,dateFragment,dateTag);
            // Only the date fragment is marked visible at the start; the type fragment is added
            // and hidden in the same transaction.
            dateFragment.setUserVisibleHint(true);
            fragments.add(dateFragment);

            transaction.add(R.id.branch_container,typeFragment,typeTag);
            fragments.add(typeFragment);

            //控制Fragment显示/隐藏
            transaction.hide(typeFragment);
            // commitAllowingStateLoss does not throw if the activity state was already saved, at
            // the cost of losing the transaction if that state is restored.
            transaction.commitAllowingStateLoss();
            firstLoad = false;


        }
        // Unlike the fragment setup, this request is sent every time initData runs; it asks for
        // type 全部 on the given page.
        loadPage(1);

    }

    @Override
    public void initListeners() {
    }


    @Override
    public void onResult(String id, String name) {
    }


    private void loadPage(int page) {
        RequestParams params = new RequestParams();
        HashMap<String,String> paramsMap = FenneTixApplication.instance.buildSignedParams();
        for (String key : paramsMap.keySet()) {
            params.addBodyParameter(key, paramsMap.get(key));
        }
        params.addBodyParameter("lcid", lcid);
        params.addBodyParameter("type", "全部");
        params.addBodyParameter("page",Integer.toString(page));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());
        httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL + ApiDefinition.REGLOGO.getAction(), params, new AllBrandLogoCallback(this));
    }
    /**
     * Shows the fragment whose tag equals the argument and hides every other one:
     * showFragment("BrandBytypeFragment") shows typeFragment and hides dateFragment. A tag
     * matching neither leaves both hidden.
     */
    void showFragment(String tag) {
        FragmentTransaction transaction= fragmentManager.beginTransaction();
        for (Fragment frag : fragments) {
            if (frag.getTag().equals(tag)) {
                transaction.show(frag);
                frag.setUserVisibleHint(true);
            }else {
                transaction.hide(frag);
            }
        }
        // Plain commit() throws IllegalStateException if it is called after the activity state is
        // saved.
        transaction.commit();
    }

}
