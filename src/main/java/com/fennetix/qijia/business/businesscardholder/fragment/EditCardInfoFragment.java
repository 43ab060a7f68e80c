/*
 * Lets the user select cards in bulk to delete or export them. The cards from the "infos" argument
 * are sorted and grouped by name_pinyin into an expandable list with every group open, and each
 * card's checked flag holds the selection. Deleting gathers the checked ids into one
 * comma-separated string, confirms in a dialog, then sends one delete request; exporting runs
 * ExportCardTask. On leaving, the list goes back as a fragment result with code 100 when
 * hasChanges is set; otherwise every check is cleared.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.adapter.CardGroupAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.NameGroupBean;
import com.fennetix.qijia.business.businesscardholder.dao.CardInfoDao;
import com.fennetix.qijia.business.qijia.bean.CommonCompanyInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * 批量编辑名片
 *
 */
@Deprecated
public class EditCardInfoFragment extends SuperBaseLoadingFragment {
	CheckBox selectAllCheck;
	private TextView chosenCountText;
	private ExpandableListView expandableList;

	private int groupCount;

	private LinearLayout noResultsLayout;

	ArrayList<CardInfoNew> cardList;

	CardGroupAdapter groupAdapter;

	private TextView deleteButton;

	private TextView exportButton;

	private LinearLayout editTabLayout;

	CardInfoDao dataHelper;

	boolean hasChanges = false;

	Handler handler = new Handler();

	private List<CommonCompanyInfo> companyInfos;

	private String infoType = "2";


	@Override
	public int getContentResouceId() {
		return R.layout.fragment_card_info_edit;
	}


	@Override
	public void dealLogicBeforeInitView() {
		cardList = (ArrayList<CardInfoNew>) getArguments().getSerializable(
				"infos");

		// The adapter must exist before regroupCards, which writes its groups into it;
		// regroupCards also sets groupCount, which initView uses to expand the groups.
		groupAdapter = new CardGroupAdapter(mAct);
		regroupCards();
		dataHelper = new CardInfoDao(mAct);

	}

	@Override
	public void initView(View view) {
		initConnonHeadView(view);
		setHeadLeftNavIconVisiable(true);
		setHeadRightFuctionIconVisiable(false);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightMoreIconVisiable(false);
		setHeadTitle("批量编辑");
		selectAllCheck = (CheckBox) view
				.findViewById(R.id.cb_edit_card_check_all);
		chosenCountText = (TextView) view
				.findViewById(R.id.tv_edit_card_have_choosed);
		editTabLayout = (LinearLayout) view.findViewById(R.id.ll_tab_edit);

		noResultsLayout = (LinearLayout) view.findViewById(R.id.ll_edit_card_no_results);

		expandableList = (ExpandableListView) view
				.findViewById(R.id.expandableListView_edit_card_info);
		expandableList.setEmptyView(noResultsLayout);
		expandableList.setAdapter(groupAdapter);

		for (int i = 0; i < groupCount; i++) {
			expandableList.expandGroup(i);

		}

		expandableList
				.setOnChildClickListener(new CardChildClickListener(this));

		deleteButton = (TextView) view.findViewById(R.id.tv_delate_choose);
		exportButton = (TextView) view.findViewById(R.id.tv_export_contact);
		deleteButton.setOnClickListener(this);
		exportButton.setOnClickListener(this);
		editTabLayout.setOnClickListener(this);
	}

	/**
	 * When containsAll is false the count shown is 0 without looking at the cards; when true,
	 * checked cards are counted, e.g. 2 of 5 checked shows 2 through the card_info_checked string.
	 */
	protected void updateCheckedCount(boolean containsAll) {
		int count = 0;
		if (containsAll) {
			for (CardInfoNew card : cardList) {
				if (card.isChecked()) {
					count++;
				}
			}
		}
		chosenCountText.setText(getString(R.string.card_info_checked,count+""));
	}

	@Override
	public void dealLogicAfterInitView(View view) {


	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
			case R.id.ll_tab_edit:
				// Flips the select-all box and sets every card to the new state, so one tap checks
				// or unchecks all cards whatever mix was checked before; the list is then redrawn
				// without rebuilding the adapter.
				boolean isChecked = selectAllCheck.isChecked();
				selectAllCheck.setChecked(!isChecked);
				for (CardInfoNew card : cardList) {
					card.setChecked(!isChecked);
				}
				refreshList(false);
				updateCheckedCount(true);
				break;
			case R.id.tv_delate_choose:
				confirmDelete();
				break;
			case R.id.tv_export_contact:
				exportContacts();
				break;
		}
	}

	private void confirmDelete() {
		// Ids get a trailing comma, e.g. cards 12 and 15 give "12,15,"; with no checked card the
		// builder stays empty and the method stops with a toast.
		StringBuilder ids = new StringBuilder();
		for (CardInfoNew card : cardList) {
			if (card.isChecked()) {
				ids.append(card.getId());
				ids.append(",");
			}
		}
		if (ids.length() == 0) {
			showToastSmile("请至少选择一项");
			return;
		}
		this.showMutiDialog("确定", "取消", "是否删除所选信息",
				new EditCardInfoCallback(this, ids));
	}

	void deleteCards(final StringBuilder ids) {
		// Drops the trailing comma, turning "12,15," into "12,15"; an empty builder would make
		// substring throw, so this relies on the check in confirmDelete.
		String cardIdString = ids.substring(0, ids.length() - 1);
		getNetWorkData(RequestMaker.getInstance().getCardDeleteRequest(
				cardIdString), new DeleteCardListener(this));
	}

	protected void loadCardInfo() {
		// Requests the cards of the type held in infoType, "2".
		getNetWorkData(RequestMaker.getInstance().getCardInfoRequest(
				infoType), new ReloadCardInfoListener(this));
	}

	private void exportContacts() {
		new ExportCardTask(this).execute();
	}

	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		exitEdit();
	}

	private void exitEdit() {
		// When cards changed, the caller receives the whole list under "infos"; otherwise every
		// card's check is cleared before the page closes.
		if (hasChanges) {
			Intent data = new Intent();
			data.putExtra("infos", cardList);
			setFragmentResult(100, data);
			popToBack();
		} else {
			if (cardList != null) {
				for (CardInfoNew card : cardList) {
					card.setChecked(false);
				}
			}
			popToBack();
		}
	}

	// onKeyDown返回
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		// A back press leaves through exitEdit.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			exitEdit();
			res = true;
		} else {
			// Keys other than a back press go to the base class's dispatchKeyEvent, and its result
			// is returned.
			res = super.dispatchKeyEvent(event);
		}
		return res;
	}

	final void refreshList(boolean reregroup) {
		// Passing true throws the adapter away and builds a new one that is set on the list; false
		// regroups into the existing adapter and invalidates it. Either way every group is
		// expanded again.
		if (reregroup) {
			groupAdapter = null;
		}
		if (groupAdapter == null) {
			groupAdapter = new CardGroupAdapter(mAct);
			regroupCards();
			expandableList.setAdapter(groupAdapter);
		} else {
			regroupCards();
			groupAdapter.notifyDataSetInvalidated();
		}

		for (int i = 0; i < groupCount; i++) {
			expandableList.expandGroup(i);
		}
	}

	private void regroupCards() {
		LinkedHashMap<String, List<CardInfoNew>> children = new LinkedHashMap<String, List<CardInfoNew>>();
		ArrayList<NameGroupBean> group = new ArrayList<NameGroupBean>();
		ArrayList<List<CardInfoNew>> child = new ArrayList<List<CardInfoNew>>();

		// 排序
		Collections.sort(cardList, new CardPinyinComparator(this));
		for (int j = 0; j < cardList.size(); j++) {
			CardInfoNew card = cardList.get(j);
			String initial = card.getName_pinyin();
			// Cards are grouped by their whole name_pinyin value, and the LinkedHashMap keeps
			// groups in the order their first card appears after sorting. Example: values "A",
			// "A", "B" give group A with two cards, then group B with one.
			if (children.containsKey(initial)) {
				children.get(initial).add(card);
			} else {
				List<CardInfoNew> cardsForIndex = new ArrayList<CardInfoNew>();
				cardsForIndex.add(card);
				children.put(initial, cardsForIndex);
			}
		}
		Set<String> set = children.keySet();
		for (String initial : set) {
			NameGroupBean nGroup = new NameGroupBean();
			nGroup.setTitle(initial);
			group.add(nGroup);
			List<CardInfoNew> cardsPerAlpha = children.get(initial);
			child.add(cardsPerAlpha);
		}
		// Read by the expand loops in initView and refreshList.
		groupCount = group.size();
		groupAdapter.setGroups(group);
		groupAdapter.setChildCards(child);

	}

	protected void saveCardsAsync(final List<CardInfoNew> cards) {
		// Saving runs on a new plain thread, off the UI thread.
		new Thread(new SaveCardsRunnable2(this, cards)).start();
	}

}
