package com.fennetix.qijia.business.qijia.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.adapter.TabFragmentPagerAdapter;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业搜索结果：两页，按企业搜索（SearchEntFragment）和按法人搜索（SearchByArtificialPerson），
 * 以及结果排序的浮层
 */
public class CompanySearchResultFragment extends SuperBaseLoadingFragment {

    /** 排序方式，位置即发给服务器的 orderType */
    static final String[] SORT_NAMES = { "默认排序", "注册资本从高到低", "注册资本从低到高", "成立时间从近到远", "成立时间从远到近" };

    private String keyword;
    private String cityName;
    private String areaCode;

    private RadioGroup tabGroup;
    private ViewPager resultPager;
    private TextView sortText;

    PopupWindow resultPopup;
    /**
     * Replaced each time the popup opens.
     */
    ResultAdapter filterAdapter;
    /** Every sort choice by its position. */
    Map<Integer, String> currentStates = new HashMap<Integer, String>();
    /** The sort choice confirmed when the popup was last closed. */
    Map<Integer, String> savedStates = new HashMap<Integer, String>();

    /**
     * The keys are the ones both result pages read: "companyName", "cityName" and "area_code".
     */
    public static Bundle createArgumentsWithName(String cityName, String areaCode, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("companyName", keyword);
        bundle.putString("cityName", cityName);
        bundle.putString("area_code", areaCode);
        return bundle;
    }

    @Override
    protected int getTargetId() {
        return 3;
    }

    @Override
    public int getContentResouceId() {
        isNeedBackTofinish = true;
        return R.layout.fragment_company_search_result;
    }

    @Override
    public void dealLogicBeforeInitView() {
        Bundle arguments = getArguments();
        // The keys match createArgumentsWithName; getArguments must not be null, so the page has
        // to be created with those arguments.
        keyword = arguments.getString("companyName");
        cityName = arguments.getString("cityName");
        areaCode = arguments.getString("area_code");
        // Every position is listed once; only savedStates marks a choice, starting with 默认排序 at
        // position 0.
        for (int i = 0; i < SORT_NAMES.length; i++) {
            currentStates.put(i, SORT_NAMES[i]);
        }
        savedStates.put(0, SORT_NAMES[0]);
    }

    @Override
    public void initView(View view) {
        initConnonHeadView(view);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadTitle(keyword);

        tabGroup = (RadioGroup) view.findViewById(R.id.rg_search_result);
        sortText = (TextView) view.findViewById(R.id.tv_search_sort);
        sortText.setOnClickListener(this);
        resultPager = (ViewPager) view.findViewById(R.id.vp_search_result);

        List<Fragment> pages = new ArrayList<Fragment>();
        SearchEntFragment entPage = new SearchEntFragment();
        // Both pages get the same city, area code and keyword, each through its own builder.
        entPage.setArguments(SearchEntFragment.createArguments(cityName, areaCode, keyword));
        pages.add(entPage);
        SearchByArtificialPerson personPage = new SearchByArtificialPerson();
        personPage.setArguments(SearchByArtificialPerson.buildArguments(cityName, areaCode, keyword));
        pages.add(personPage);
        // Page order fixes the indexes used below: 0 for companies, 1 for the person search.
        resultPager.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(), pages));

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any tab other than the person tab shows page 0.
                resultPager.setCurrentItem(checkedId == R.id.rb_search_person ? 1 : 0);
            }
        });
        // Tab child at position must be that page's RadioButton; checking it sets the same page
        // again, which fires no new selection, so there is no loop.
        resultPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) tabGroup.getChildAt(position)).setChecked(true);
                // Sorting applies to the company results only.
                sortText.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void dealLogicAfterInitView(View view) {
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.tv_search_sort) {
            // Only the sort text opens the popup; other clicks are ignored here.
            showResultPopup(v);
        }
    }

    private void showResultPopup(View anchor) {
        // A new popup and adapter are built on every tap; only savedStates carries over.
        View contentView = LayoutInflater.from(mAct).inflate(R.layout.popwindow_search_result_sort, null);
        resultPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        // An empty background is what lets a tap outside dismiss the popup on older Android
        // versions.
        resultPopup.setBackgroundDrawable(new BitmapDrawable());
        resultPopup.setOnDismissListener(new ResultPopupDismissListener(this));
        contentView.findViewById(R.id.iv_sort_close).setOnClickListener(new PopupCloseClickListener(this));
        filterAdapter = new ResultAdapter(this);
        // The popup opens with the choice that was confirmed last time.
        filterAdapter.selectedPositions.putAll(toChecked(savedStates));
        ((ListView) contentView.findViewById(R.id.lv_sort)).setAdapter(filterAdapter);
        resultPopup.showAsDropDown(anchor);
    }

    private static Map<Integer, Boolean> toChecked(Map<Integer, String> states) {
        // Only keys matter: savedStates {0: 默认排序} gives {0: true}.
        Map<Integer, Boolean> checked = new HashMap<Integer, Boolean>();
        for (Integer position : states.keySet()) {
            checked.put(position, true);
        }
        return checked;
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        popToBack();
    }

    /**
     * The sort choices of the popup; a tap on one checks it alone and closes the popup.
     */
    class ResultAdapter extends BaseAdapter {

        final CompanySearchResultFragment resultFragment;
        /**
         * A present key means checked; getView tests containsKey, so a false value still shows the
         * mark.
         */
        final Map<Integer, Boolean> selectedPositions = new HashMap<Integer, Boolean>();

        ResultAdapter(CompanySearchResultFragment fragment) {
            this.resultFragment = fragment;
        }

        /**
         * Returns the live map, not a copy; changes show on the next redraw.
         */
        Map<Integer, Boolean> getCheckedStates() {
            return selectedPositions;
        }

        @Override
        public int getCount() {
            // Row count follows SORT_NAMES, so a row's position is also its orderType.
            return SORT_NAMES.length;
        }

        @Override
        public Object getItem(int position) {
            return SORT_NAMES[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Views are recycled, so every bound field, the click listener included, is set
                // again below.
                convertView = LayoutInflater.from(mAct).inflate(R.layout.item_search_result_sort, null);
            }
            TextView nameText = (TextView) convertView.findViewById(R.id.txt_sort_name);
            TextView checkText = (TextView) convertView.findViewById(R.id.txt_sort_check);
            nameText.setText(SORT_NAMES[position]);
            // INVISIBLE rather than GONE keeps the mark's space, so the rows stay aligned.
            checkText.setVisibility(selectedPositions.containsKey(position) ? View.VISIBLE : View.INVISIBLE);
            // A new listener per bind carries this row's position.
            nameText.setOnClickListener(new ResultFilterClickListener(this, position));
            return convertView;
        }
    }
}
