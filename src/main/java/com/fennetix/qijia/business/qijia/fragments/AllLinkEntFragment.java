/*
 * Hosts three child list fragments for one company lcid, sorted by date, by industry and by area,
 * in one container. A top-right popup menu picks which one is shown. dealLogicBeforeInitView reads
 * lcid from the arguments, hands it to each child, then calls setUserVisibleHint(true) itself so
 * the children are added once. At that point the date list is shown and marked visible, and the
 * other two are added hidden. switchTab later shows the fragment whose tag matches, hides the rest
 * and marks the shown one visible, so a child that loads on first visibility starts loading then.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.widget.item.MenuItem2;
import com.fennetix.qijia.widget.item.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部关联企业页面
*/
public class AllLinkEntFragment extends SuperBaseLoadingFragment {
    private ImageButton backButton;
    private TextView titleText;
    TextView rightFunctionText;
    private LinearLayout rightMenuLayout;
    private ImageView arrowIcon;
    private LinearLayout contentLayout;
    private FragmentManager childFragmentManager;

    private AllLinkEntByDate dateFragment;
    private AllLinkEntByArea areaFragment;
    private AllLinkEntByBusiness businessFragment;
    /**
     * 接收到的lcid
     */
    private String lcid = "";

    /**
     * 设置lcid
     *
     * @param lcid
     */
    public void setLcid(String lcid) {
        // Any value set here is overwritten in dealLogicBeforeInitView by the lcid argument.
        this.lcid = lcid;
    }

    @Override
    public int getContentResouceId() {

        return R.layout.branch_struct;
    }

    /**
     * switchTab compares these strings with fragment.getTag(), so a caller must pass one of them
     * exactly to show a list.
     */
    private final String dateTag = "EmploySortedByDateFragment";
    private final String areaTag = "EmploySortedByAreaFragment";
    private final String businessTag = "EmploySortedByJobFragment";

    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public void dealLogicBeforeInitView() {
        // getArguments must be non-null here. Each child gets lcid before it is added, because the
        // date and industry lists send it in their requests.
        lcid = getArguments().getString("lcid");
        dateFragment = new AllLinkEntByDate();
        dateFragment.setLcid(lcid);

        areaFragment = new AllLinkEntByArea();
        areaFragment.setLcid(lcid);

        businessFragment = new AllLinkEntByBusiness();
        businessFragment.setLcid(lcid);

        // Assigned before the setUserVisibleHint call below, which uses childFragmentManager
        // without a null check.
        childFragmentManager = getChildFragmentManager();
        setUserVisibleHint(true);

        // Menu order is time, industry, area; the picked item is handed to AllLinkEntSortListener.
        menuItems = new ArrayList<MenuItem2>();
        menuItems.add(new MenuItem2("按时间"));
        menuItems.add(new MenuItem2("按行业"));
        menuItems.add(new MenuItem2("按地区"));
    }

    private ArrayList<MenuItem2> menuItems;

    @Override
    public void initView(View view) {
        backButton = (ImageButton)view.findViewById(R.id.ib_common_head_title_back);
        backButton.setOnClickListener(this);

        titleText = (TextView)view.findViewById(R.id.tv_common_head_title);
        titleText.setText("全部关联企业");

        rightFunctionText = (TextView)view.findViewById(R.id.ib_common_head_right_function_icon);
        arrowIcon = (ImageView)view.findViewById(R.id.iv_xiaosanjiao);
        rightMenuLayout = (LinearLayout)view.findViewById(R.id.head_right_menu_layout);
        rightMenuLayout.setOnClickListener(this);
        contentLayout = (LinearLayout)view.findViewById(R.id.scroll_view_structure_content);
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
        // firstVisible makes the children be added only once; later calls with true add nothing.
        if (firstVisible && isVisibleToUser) {
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.add(R.id.employ_container, dateFragment, dateTag);
            // Marking the date list visible here makes AllLinkEntByDate send its page 1 request
            // right away.
            dateFragment.setUserVisibleHint(true);
            fragments.add(dateFragment);

            transaction.add(R.id.employ_container, areaFragment, areaTag);
            fragments.add(areaFragment);
            transaction.add(R.id.employ_container, businessFragment, businessTag);
            fragments.add(businessFragment);

            // Area and industry lists are added hidden and not marked visible, so they stay
            // unloaded until switchTab shows them.
            transaction.hide(areaFragment);
            transaction.hide(businessFragment);
            transaction.commit();
            firstVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 显示右上角弹出菜单
     */
    private void showRightMenu() {
        // The popup is anchored at arrowIcon, and its selection goes to AllLinkEntSortListener,
        // which is given this fragment.
        PopupMenu.showMenuAt(mAct, menuItems, 100, 100, arrowIcon, new AllLinkEntSortListener(this), 1);
    }

    /**
     * 切换显示对应tag的列表Fragment
     *
     * @param tag
     */
    final void switchTab(String tag) {
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            // Every fragment in the list was added with a tag, so getTag is not null here. An
            // unknown tag hides all three lists.
            if (fragment.getTag().equals(tag)) {
                transaction.show(fragment);
                fragment.setUserVisibleHint(true);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }
}
