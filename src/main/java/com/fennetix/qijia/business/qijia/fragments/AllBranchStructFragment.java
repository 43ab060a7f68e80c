/*
 * Hosts three sorted views of an enterprise's branches as child fragments stacked in one
 * container, with one visible at a time. The lcid from the arguments is handed to each child
 * before any is added. initView adds all three once, showing the by-date child and hiding the
 * others. The header arrow opens a popup with three sort labels, whose listener holds this
 * fragment. switchFragment shows the child with a given tag and hides the rest in a single
 * transaction.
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
import com.fennetix.qijia.widget.item.MenuItem2;
import com.fennetix.qijia.widget.item.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分支机构
 *
 */
public class AllBranchStructFragment extends SuperBaseLoadingFragment {

    /**
     * The child fragment manager keeps the three children attached to, and restored with, this
     * fragment.
     */
    private FragmentManager fragmentManager;

    private String lcid = "";

    private ImageButton backButton;
    private TextView titleView;
    TextView rightFunctionText;

    private Button actionButton;
    private ImageView arrowView;

    private LinearLayout rightMenuLayout;

    private RelativeLayout headerLayout;

    private BranchStructSortedByDateFragment byDateFragment;
    private BranchStructSortedByEstablishDateFragment byEstablishDateFragment;
    private BranchStructSortedByArea byAreaFragment;
    private final String TAG_BY_DATE = "EmploySortedByDateFragment";
    private final String TAG_BY_ESTABLISH_DATE = "EmploySortedByAreaFragment";
    private final String TAG_BY_AREA = "EmploySortedByJobFragment";

    private RadioGroup sortGroup;

    private LinearLayout contentLayout;

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    @Override
    public int getContentResouceId() {
        return R.layout.branch_struct;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The argument value replaces anything passed to setLcid earlier.
        lcid = getArguments().getString("lcid");
        // Children are created here, before initView adds them, and each gets the lcid it loads
        // for.
        byDateFragment = new BranchStructSortedByDateFragment();
        byDateFragment.setLcid(lcid);
        byEstablishDateFragment = new BranchStructSortedByEstablishDateFragment();
        byEstablishDateFragment.setLcid(lcid);
        byAreaFragment = new BranchStructSortedByArea();
        byAreaFragment.setLcid(lcid);
        fragmentManager = getChildFragmentManager();

        // Three labels, shown in this order in the popup.
        menuItems = new ArrayList<MenuItem2>();
        menuItems.add(new MenuItem2("按时间"));
        menuItems.add(new MenuItem2("按成立时间"));
        menuItems.add(new MenuItem2("按地区"));
    }

    @Override
    public void initView(View view) {
        backButton = (ImageButton) view.findViewById(R.id.ib_common_head_title_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) view.findViewById(R.id.tv_common_head_title);
        titleView.setText("全部分支机构");
        rightFunctionText = (TextView) view.findViewById(R.id.ib_common_head_right_function_icon);
        arrowView = (ImageView) view.findViewById(R.id.iv_xiaosanjiao);
        rightMenuLayout = (LinearLayout) view.findViewById(R.id.head_right_menu_layout);
        rightMenuLayout.setOnClickListener(this);
        contentLayout = (LinearLayout) view.findViewById(R.id.scroll_view_structure_content);
        // firstShow stops the children from being added a second time when the view is rebuilt
        // while this instance and its fragments list survive.
        if(firstShow){
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.employ_container, byDateFragment, TAG_BY_DATE);
            // Only the first visible child gets a true visibility hint at setup.
            byDateFragment.setUserVisibleHint(true);
            fragments.add(byDateFragment);
            // The tag texts do not match the content: the establish-date child is tagged
            // "EmploySortedByAreaFragment" and the area child "EmploySortedByJobFragment".
            // switchFragment callers must use these tags.
            transaction.add(R.id.employ_container, byEstablishDateFragment, TAG_BY_ESTABLISH_DATE);
            fragments.add(byEstablishDateFragment);
            transaction.add(R.id.employ_container, byAreaFragment, TAG_BY_AREA);
            fragments.add(byAreaFragment);
            transaction.hide(byEstablishDateFragment);
            transaction.hide(byAreaFragment);
            transaction.commit();
            firstShow = false;
        }
    }

    private ArrayList<MenuItem2> menuItems;

    private void showPopupMenu() {
        // The popup is anchored to the arrow view, and each selection goes to SortOptionListener
        // with this fragment.
        PopupMenu.showMenuAt(mAct, menuItems, 100, 100, arrowView, new SortOptionListener(this), 1);
    }

    @Override
    public void dealLogicAfterInitView(View view) {
    }


    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.head_right_menu_layout:
                showPopupMenu();
                break;
            case R.id.ib_common_head_title_back:
                popToBack();
                break;
        }
    }

    /**
     * Matches every child on its tag, so tag must be one of the three TAG_ constants, or every
     * child is hidden. The shown child gets a true visibility hint on each switch. Hidden children
     * keep whatever hint they had.
     */
    final void switchFragment(String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment f : fragments) {
            if (f.getTag().equals(tag)) {
                transaction.show(f);
                f.setUserVisibleHint(true);
            } else {
                transaction.hide(f);
            }
        }
        transaction.commit();
    }

    /**
     * Filled in add order by initView and walked by switchFragment.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    private boolean firstShow = true;
}
