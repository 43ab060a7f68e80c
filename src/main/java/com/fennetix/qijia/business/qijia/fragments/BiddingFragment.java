/*
 * Hosts two child lists of tenders and bids for one company lcid, one ordered by publish time and
 * one by region, in one container, with a popup menu to switch between them.
 * dealLogicBeforeInitView reads lcid, passes it to both children, then calls
 * setUserVisibleHint(true). That call adds both children once, with the date list shown and marked
 * visible and the region list hidden. switchTab shows the list whose tag matches and hides the
 * other. initView shows the no-data layout when the network is unavailable and hands the refresh
 * button to BiddingFilterClickListener.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.widget.item.MenuItem2;
import com.fennetix.qijia.widget.item.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部招投标页面
*/
public class BiddingFragment extends SuperBaseLoadingFragment {
    private ImageButton backButton;
    LinearLayout rightMenuLayout;
    TextView rightFunctionText;
    private ImageView arrowIcon;
    private TextView titleText;
    private FragmentManager childFragmentManager;

    private BiddingSortedByAreaFragment areaFragment;
    BiddingSortedByDateFragment dateFragment;
    
    private Button refreshButton;


    /**
     * Made visible by initView when there is no network; nothing in this class hides it again.
     */
    RelativeLayout noDataLayout;


    @Override
    public int getContentResouceId() {
        return R.layout.fragment_bidding;
    }

    private final String dateTag = "BiddingSortedByDateFragment";
    private final String areaTag = "BiddingSortedByAreaFragment";

    private List<Fragment> fragments = new ArrayList<Fragment>();


    @Override
    public void dealLogicBeforeInitView() {
        // Replaces the "" default of the lcid field declared at the end of the class; getArguments
        // must be non-null.
        lcid = getArguments().getString("lcid");
        dateFragment = new BiddingSortedByDateFragment();
        dateFragment.setLcid(lcid);

        areaFragment = new BiddingSortedByAreaFragment();
        areaFragment.setLcid(lcid);

        childFragmentManager = getChildFragmentManager();
        // Runs after childFragmentManager is set, so the null check in setUserVisibleHint passes
        // and the children are added now.
        setUserVisibleHint(true);

        menuItems = new ArrayList<MenuItem2>();
        // Order is publish time first, region second, matching the two tags.
        menuItems.add(new MenuItem2("按发布时间"));
        menuItems.add(new MenuItem2("按标讯地区"));
    }

    private ArrayList<MenuItem2> menuItems;

    @Override
    public void initView(View view) {
        backButton = (ImageButton)view.findViewById(R.id.ib_common_head_title_back);
        backButton.setOnClickListener(this);

        rightMenuLayout = (LinearLayout) view.findViewById(R.id.head_right_menu_layout);
        rightMenuLayout.setOnClickListener(this);
        rightFunctionText = (TextView)view.findViewById(R.id.ib_common_head_right_function_icon);
        // The starting label names the publish-time order, matching the date list shown at start.
        rightFunctionText.setText("按发布时间");
        arrowIcon = (ImageView)view.findViewById(R.id.iv_xiaosanjiao);
        titleText = (TextView)view.findViewById(R.id.tv_common_head_title);
        titleText.setText("全部招投标");

        noDataLayout= (RelativeLayout) view.findViewById(R.id.layout_nodata);
        if(!NetUtil.isNetworkAvailable(mAct)){
            noDataLayout.setVisibility(View.VISIBLE);
        }
        refreshButton= (Button) view.findViewById(R.id.button_click_refresh);
        // The refresh button goes to BiddingFilterClickListener rather than onClickEvent, so the
        // switch below has no case for it.
        refreshButton.setOnClickListener(new BiddingFilterClickListener(this));
    }

    @Override
    public void dealLogicAfterInitView(View view) {

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.head_right_menu_layout:
                showRightMenu();
                break;
            case R.id.ib_common_head_title_back:
                popToBack();
                break;
            default:
                break;
        }
    }

    private boolean firstVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The null check lets framework calls that arrive before dealLogicBeforeInitView pass
        // without adding anything or clearing firstVisible, so the first call after setup still
        // adds the children.
        if (isVisibleToUser && firstVisible && childFragmentManager != null) {
            FragmentTransaction transactions = childFragmentManager.beginTransaction();
            transactions.add(R.id.biding_container, dateFragment, dateTag);
            // The date list is marked visible here. The region list is hidden and not marked, so
            // it is left alone until switchTab shows it.
            dateFragment.setUserVisibleHint(true);
            fragments.add(dateFragment);
            transactions.add(R.id.biding_container, areaFragment, areaTag);
            fragments.add(areaFragment);
            transactions.hide(areaFragment);
            // This commit uses commitAllowingStateLoss() while switchTab uses commit(); the commit
            // call must still come after the add and hide calls.
            transactions.commitAllowingStateLoss();
            firstVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 显示右上角弹出菜单
     */
    private void showRightMenu() {
        // The popup is anchored at arrowIcon, and the picked item goes to BiddingSortListener,
        // which is given this fragment.
        PopupMenu.showMenuAt(mAct, menuItems, 100, 70, arrowIcon, new BiddingSortListener(this), 1);
    }

    /**
     * 切换显示对应tag的列表Fragment
     *
     * @param tag
     */
    final void switchTab(String tag) {
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            // getTag returns the tag given when the fragment was added; an unmatched tag hides
            // both lists.
            if (fragment.getTag().equals(tag)) {
                transaction.show(fragment);
                fragment.setUserVisibleHint(true);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    /**
     * 接收到的lcid
     */
    private String lcid = "";

}
