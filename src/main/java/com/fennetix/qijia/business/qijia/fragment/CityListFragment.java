/*
 * Loads a list of cities, sorts it by short code with the "全" entry first, and shows it in a
 * sticky-header list with a letter side bar. The request is sent 500 ms after the view is built,
 * and CityListLoadingListener handles the reply. showCities then fills CityAdapter and builds a
 * map from each first character to a row index, which it hands to the adapter. addAllCity can
 * prepend a nationwide entry whose short code "全" makes it sort first.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.adapter.CityAdapter;
import com.fennetix.qijia.business.qijia.bean.CityModel;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.widget.CitySideBar;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class CityListFragment extends SuperBaseLoadingFragment {

	StickyListHeadersListView listView;
	private View emptyView;

	CityAdapter cityAdapter;

	private CitySideBar sideBar;
	private TextView letterHint;
	private HashMap<String, Integer> letterIndex;

	@Override
	public int getContentResouceId() {
		// The flag is set as a side effect whenever the base class asks for the layout, so it is
		// in place before the view is built.
		isNeedBackTofinish = true;
		return R.layout.fragment_city_list;
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	protected int getTargetId() {
		return 4;
	}

	@Override
	public void initView(View root) {
		initConnonHeadView(root);
		setHeadLeftNavIcon(R.drawable.common_head_blue_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		setHeadTitleColor(Color.parseColor("#000000"));

		setHeadTitle("选择省份");

		setHeadBg(R.color.white);

		listView = (StickyListHeadersListView) root
				.findViewById(R.id.lv_city_list);
		emptyView = root.findViewById(R.id.ll_no_results);

		cityAdapter = new CityAdapter(mAct);
		listView.setAdapter(cityAdapter);

		letterHint = (TextView) root.findViewById(R.id.card_info_center_dialog);
		sideBar = (CitySideBar) root.findViewById(R.id.sb_letter);

		// Only these letters appear on the side bar; the first one matches the "全" entry.
		String[] letters = new String[] { "全", "A", "B", "C", "F", "G", "H",
				"J", "L", "N", "Q", "S", "T", "X", "Y", "Z" };
		sideBar.setLetters(letters);
		sideBar.setOnTouchingLetterChangedListener(new CitySideBarListener(this));

		listView.postDelayed(new CityListLoadRunnable(this), 500);
		listView.setOnItemClickListener(new CityListItemClickListener(this));
	}

	final void requestCityList() {
		getNetWorkData(RequestMaker.getInstance().getCityList(), new CityListLoadingListener(this));
	}

	/**
	 * Changes the passed list in place, inserting at index 0 an entry with area code "all", so the
	 * list must support add.
	 */
	protected void addAllCity(List<CityModel> cities) {
		CityModel all = new CityModel();
		all.setCityName("全国");
		all.setCityShort("全");
		all.setArea_code("all");
		cities.add(0, all);
	}

	final void showCities(List<CityModel> cities) {
		if (cities != null && cities.size() > 0) {
			// The sort runs before the 重庆 entry's code is changed below. That change therefore
			// does not move the entry in the list, but it does give it the index key "c".
			Collections.sort(cities, new CityShortComparator());
			emptyView.setVisibility(View.GONE);
			// cityCodes is only built up and never read.
			if (cities != null) {
				String cityCodes = "";
				for (CityModel cityModel : cities) {
					cityCodes += cityModel.getArea_code() + ":"
							+ cityModel.getCityName() + ":"
							+ cityModel.getCityShort() + "|";
					if (cityModel.getCityName().equals("重庆")) {
						cityModel.setCityShort("cq");
					}
				}
			}

			cityAdapter.setCities(cities);

			letterIndex = new HashMap<String, Integer>();
			// A later row overwrites an earlier one with the same first character, so each key
			// maps to the last row of its group. For codes 全, A, A, B the map is 全→0, A→2, B→3. An
			// empty code is read as "全".
			for (int i = 0; i < cities.size(); i++) {
				String short_city = cities.get(i).getCityShort();// 根据city对象来得到city拼音字母
				if (TextUtils.isEmpty(short_city)) {
					short_city = "全";// 容错处理
				}

				letterIndex.put("" + short_city.charAt(0), i);
			}

			cityAdapter.setIndexMap(letterIndex);
			cityAdapter.notifyDataSetChanged();
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hands the list to CityListSaveRunnable on a new thread so the caller is not blocked.
	 */
	final void sortCitiesAsync(List<CityModel> cities) {
		new Thread(new CityListSaveRunnable(this, cities)).start();
	}

	@Override
	public void dealLogicAfterInitView(View root) {

	}

	public class CityShortComparator implements Comparator<CityModel> {

		public int compare(CityModel o1, CityModel o2) {
			return compareCities(o1, o2);
		}

		/**
		 * An entry with an empty code compares equal to anything. Otherwise "全" goes before any
		 * other code, and the rest use String order, so uppercase codes come before lowercase
		 * ones.
		 */
		public int compareCities(CityModel o1, CityModel o2) {
			if (!TextUtils.isEmpty(o1.getCityShort())
					&& !TextUtils.isEmpty(o2.getCityShort())) {
				if ("全".equals(o1.getCityShort())) {
					return -1;
				} else if ("全".equals(o2.getCityShort())) {
					return 1;
				} else {
					return o1.getCityShort().compareTo(o2.getCityShort());
				}
			} else {
				return 0;
			}
		}
	}

	/**
	 * Treats every pair as equal, so Collections.sort with it, being stable, leaves the list's
	 * order unchanged.
	 */
	public class NoOpCityComparator implements Comparator<CityModel> {

		public int compare(CityModel o1, CityModel o2) {
			return compareEqual(o1, o2);
		}

		public int compareEqual(CityModel o1, CityModel o2) {
			return 0;
		}
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
	}

}
