/*
 * Hosts three child list fragments for one lcid: by date, by work area and by job. They are
 * stacked in employ_container with one shown at a time. dealLogicBeforeInitView reads lcid, builds
 * the children, takes back any children the child manager restored by tag, and then calls its own
 * setUserVisibleHint(true). On its first run that call adds all three children in one transaction
 * and hides area and job. showTab shows the child with a given tag, hides the rest, and gives the
 * shown child its visible hint. The header menu opens a popup of three sort labels, and
 * EmploySortSelectListener handles the choice.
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
import android.widget.RadioGroup;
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
 * 企业信息－招聘信息：按时间、地点、职位排序
 */
public class EmployFragment extends SuperBaseLoadingFragment {

    private String lcid = "";

    EmploySortedByDateFragment dateFragment;
    private EmploySortedByAreaFragment areaFragment;
    private EmploySortedByJobFragment jobFragment;
    private FragmentManager fragmentManager;

    /**
     * These tags must match the ones used in setUserVisibleHint's add calls, because restore and
     * showTab both look children up by tag.
     */
    private final String dateTag = "EmploySortedByDateFragment";
    private final String areaTag = "EmploySortedByAreaFragment";
    private final String jobTag = "EmploySortedByJobFragment";

    RelativeLayout noDataLayout;
    LinearLayout contentLayout;

    /**
     * 后退按钮
     */
    private ImageButton backButton;
    //头标栏右边的菜单区域
    private LinearLayout rightMenuLayout;
    //头标栏右边的文字
    TextView rightFunctionText;
    //箭头
    private ImageView  triangleView;
    private RadioGroup radioGroup;
    //排序菜单中存放MenuItem的ArrayList
    private ArrayList<MenuItem2> menuItems;

    /**
     * 重新加载按钮
     */
    private Button refreshButton;



    /**
     * Holds the children in date, area, job order. showTab walks this list, so it must hold every
     * added child.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_employ;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The arguments must be set before this runs. Without them getArguments() returns null and
        // this line throws.
        lcid = getArguments().getString("lcid");
        // New children are always built first. They are swapped for restored ones below when the
        // child manager still has them.
        dateFragment = new EmploySortedByDateFragment();
        dateFragment.setLcId(lcid);
        areaFragment = new EmploySortedByAreaFragment();
        areaFragment.setLcid(lcid);
        jobFragment = new EmploySortedByJobFragment();
        jobFragment.setLcId(lcid);

        fragmentManager = getChildFragmentManager();
        Fragment restoredDate = fragmentManager.findFragmentByTag(dateTag);
        // Once date is found, area and job are expected back under their tags too. The casts and
        // setLcid calls rely on all three being present.
        if (restoredDate != null) {
            // Children restored by the child manager are reused instead of being added again.
            dateFragment = (EmploySortedByDateFragment) restoredDate;
            dateFragment.setLcId(lcid);
            areaFragment = (EmploySortedByAreaFragment) fragmentManager.findFragmentByTag(areaTag);
            areaFragment.setLcid(lcid);
            jobFragment = (EmploySortedByJobFragment) fragmentManager.findFragmentByTag(jobTag);
            jobFragment.setLcId(lcid);
            // Rebuilt because the restored children were never added through setUserVisibleHint,
            // which normally fills this list.
            fragments.clear();
            fragments.add(dateFragment);
            fragments.add(areaFragment);
            fragments.add(jobFragment);
            // Stops the setUserVisibleHint call below from adding the restored children a second
            // time. Its initializer has already set it to true when the fragment was constructed.
            isFragmentInit = false;
            // A restored child has not loaded yet, and the label shows "按时间" again, so the
            // date child is shown and given its visible hint.
            showTab(dateTag);
        }
        // Calls this class's own override, which adds the three children when they were not
        // restored.
        setUserVisibleHint(true);

        // The label order here, time, area, job, is the order the popup offers the sorts.
        menuItems = new ArrayList<>();
        menuItems.add(new MenuItem2("按时间"));
        menuItems.add(new MenuItem2("按工作地点"));
        menuItems.add(new MenuItem2("按职位"));
    }

    @Override
    public void initView(View contentView) {
        contentLayout = (LinearLayout) contentView.findViewById(R.id.scroll_view_structure_content);

        backButton = (ImageButton) contentView.findViewById(R.id.ib_common_head_title_back);
        backButton.setOnClickListener(this);

        rightMenuLayout = (LinearLayout) contentView.findViewById(R.id.head_right_menu_layout);
        rightMenuLayout.setOnClickListener(this);

        rightFunctionText = (TextView) contentView.findViewById(R.id.ib_common_head_right_function_icon);
        //小三角形
        triangleView = (ImageView) contentView.findViewById(R.id.iv_xiaosanjiao);
        //无数据布局与重新加载按钮
        noDataLayout = (RelativeLayout) contentView.findViewById(R.id.layout_nodata);
        refreshButton = (Button) contentView.findViewById(R.id.button_click_refresh);
        // Checked only once when the view is built. Without network the content is replaced by the
        // no-data layout, and refreshButton's EmployNetClickListener takes over.
        if (!NetUtil.isNetworkAvailable(mAct)) {
            noDataLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
        refreshButton.setOnClickListener(new EmployNetClickListener(this));

    }

    @Override
    public void dealLogicAfterInitView(View contentView) {

    }


    /**
     * 在小三角形处弹出排序菜单
     */
    private void showMenu() {
        // The listener gets this fragment so the chosen sort can act on it, for example through
        // showTab.
        PopupMenu.showMenuAt(mAct, menuItems, 100, 100, triangleView, new EmploySortSelectListener(this), 1);
    }

    private boolean isFragmentInit = true;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Needs dealLogicBeforeInitView to have run already, since fragmentManager and the
        // children are created there.
        if (isFragmentInit&&isVisibleToUser){
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.employ_container, dateFragment, "EmploySortedByDateFragment");
            // Only the date child gets a visible hint here, so only it can start its first load.
            // Area and job wait until showTab picks them.
            dateFragment.setUserVisibleHint(true);
            fragments.add(dateFragment);
            transaction.add(R.id.employ_container,areaFragment,"EmploySortedByAreaFragment");
            fragments.add(areaFragment);
            transaction.add(R.id.employ_container,jobFragment,"EmploySortedByJobFragment");
            fragments.add(jobFragment);

            // All three sit in the same container. Hiding two leaves only the date list visible.
            transaction.hide(areaFragment);
            transaction.hide(jobFragment);
            transaction.commit();

            // Cleared after the one commit, so later visibility changes never add the children
            // again.
            isFragmentInit = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.head_right_menu_layout:
                showMenu();
                break;
            case R.id.ib_common_head_title_back:
                popToBack();
                break;
        }
    }

    /**
     * 选择Tab标签
     */
    final void showTab(String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment fragment: fragments) {
            // Compares against the tag each child was added or restored with. A child with no tag
            // would throw here.
            if (fragment.getTag().equals(tag)) {
                ft.show(fragment);
                // The shown child is told it is visible, which is what starts its first load.
                // Hidden children get no false hint.
                fragment.setUserVisibleHint(true);
            } else {
                ft.hide(fragment);
            }
        }
        ft.commit();
    }
}
