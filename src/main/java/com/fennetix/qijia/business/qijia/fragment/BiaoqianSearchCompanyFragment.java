/*
 * Lets the user look up a company by name and lists the matches, with the current search text
 * shown in red inside each name. The initial name comes from the "companyName" argument. When it
 * is present, it fills the input, enables the header confirm button and starts a first search once
 * the view exists. Text changes go to SearchTextWatcher, and results come back through
 * CompanySearchCallback into the shared companies list, which the adapter reads directly. Both
 * header buttons pop the fragment and hide the keyboard.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.KeyboardUtil;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class BiaoqianSearchCompanyFragment extends SuperBaseLoadingFragment {

	private ClearEditText companyEditText;
	private ListView resultListView;

	/**
	 * The adapter and this fragment hold the same companies list object, so a callback that
	 * refills that list and notifies the adapter updates the rows without building a new adapter.
	 */
	BiaoqianSearchCompanyFragment.SearchResultAdapter resultAdapter;
	List<SimpleCompnayInfo> companies;

	LinearLayout nonDataLayout;
	LinearLayout waitLayout;

	String companyName = "";
	TextView nonDataTextView;

	@Override
	public int getContentResouceId() {

		return R.layout.auto_search_company_fragment;
	}

	@Override
	public void dealLogicBeforeInitView() {
		companies = new ArrayList<SimpleCompnayInfo>();

		companyName = getArguments().getString("companyName");
	}

	@Override
	public void initView(View root) {
		initConnonHeadView(root);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		setHeadTitle("企业名称");
		// The confirm button starts greyed and disabled when no initial name was passed, and
		// active when one was.
		if (StringUtils.isEmpty(companyName)) {
			setHeadRightFuctionIcon(R.drawable.common_head_bingo_hui);
			setHeadRightFuctionEnable(false);
		} else {
			setHeadRightFuctionIcon(R.drawable.common_head_bingo);
			setHeadRightFuctionEnable(true);
		}
		

		waitLayout = (LinearLayout) root.findViewById(R.id.layout_wait);

		nonDataTextView = (TextView) root.findViewById(R.id.nondata_textview);
		companyEditText = (ClearEditText) root.findViewById(R.id.et_company);
		companyEditText.setText(companyName);
		companyEditText.addTextChangedListener(new SearchTextWatcher(this));

		resultListView = (ListView) root.findViewById(R.id.list_result);

		resultAdapter = new SearchResultAdapter(companies);
		resultListView.setAdapter(resultAdapter);

		nonDataLayout = (LinearLayout) root.findViewById(R.id.layout_nondata);

		resultListView.setOnItemClickListener(new SearchItemClickListener(this));

	}

	private class CompanyViewHolder {
		private TextView nameView;
	}

	class SearchResultAdapter extends BaseAdapter {

		private List<SimpleCompnayInfo> companies;

		public SearchResultAdapter(List<SimpleCompnayInfo> companies) {
			this.companies = companies;
		}

		@Override
		public int getCount() {
			return companies.size();
		}

		@Override
		public Object getItem(int position) {
			return companies.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BiaoqianSearchCompanyFragment.CompanyViewHolder viewHolder = null;

			// A new row is inflated and tagged with its holder only when no recycled view is
			// offered; a recycled row gives back its holder through getTag.
			if (convertView == null) {
				convertView = LayoutInflater.from(mAct).inflate(
						R.layout.item_company_search_result, null);
				viewHolder = new BiaoqianSearchCompanyFragment.CompanyViewHolder();
				viewHolder.nameView = (TextView) convertView
						.findViewById(R.id.company_name);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (BiaoqianSearchCompanyFragment.CompanyViewHolder) convertView
						.getTag();
			}
			String compName = this.companies.get(position).getFei_entname();
			
			// Plain text is set first so that a recycled row never keeps the previous row's
			// highlighted text when this name does not match.
			viewHolder.nameView.setText(compName);
			
			// 名称中包含搜索关键字时高亮显示
			if (!StringUtils.isEmpty(compName) && compName.contains(companyName)) {
				highlightKeyword(viewHolder.nameView, compName, companyName);
			}
			return convertView;
		}

	}

	/**
	 * Splits content around the first occurrence of key and rebuilds it as HTML with only that
	 * part in red. For content "ABC科技" and key "科技", index is 3, which gives prefix "ABC", keyword
	 * "科技" and an empty suffix. If key is absent, all three parts stay empty and the view ends up
	 * blank, but getView calls this only after contains succeeds.
	 */
	private void highlightKeyword(TextView view, String content, String key) {
		int index = content.indexOf(key);
		String prefix = "";
		String keyword = "";
		String suffix = "";
		if (index >= 0) {
			prefix = content.substring(0, index);
			keyword = content.substring(index, index + key.length());
			suffix = content.substring(index + key.length(), content.length());
		}

		view.setText(Html.fromHtml(prefix + "<font color='red'>" + keyword
				+ "</font>" + suffix));

	}

	@Override
	public void dealLogicAfterInitView(View root) {
		// Searching before focusing runs the prefilled name at once; the keyboard is then opened
		// on the input.
		if (!StringUtils.isEmpty(companyName)) {
			searchCompany(companyName, false);
		}
		companyEditText.setFocusable(true);
		companyEditText.requestFocus();
		KeyboardUtil.showKeyboard(companyEditText);
	}

	@Override
	protected void onLeftNavClick() {
		popToBack();
		KeyboardUtil.hideKeyboard(mAct);
		super.onLeftNavClick();
	}

	@Override
	protected void onRightFunctionClick() {
		super.onRightFunctionClick();
		popToBack();
		KeyboardUtil.hideKeyboard(mAct);
	}

	/**
	 * Always asks for page 1 with 10 results. This request variant leaves the keyboard open, so
	 * typing can continue while results load.
	 */
	final void searchCompany(String key, boolean changed) {

		getNetWorkDataNotHideKeyBoard(RequestMaker.getInstance()
				.getCompanySearchRequest(key, 1, 10), new CompanySearchCallback(this));
	}

	@Override
	public void onClickEvent(View v) {
	}
}
