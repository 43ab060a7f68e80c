/*
 * Shows importable cards as rows with a check box and a letter header, in a layout chosen by mode.
 * setCardList keeps the caller's list, reorders it in place and rebuilds letterIndex, which maps
 * each index key to the first position of its run. getView and findPositionByLetter only read that
 * map, so setCardList must run before rows are bound. Check state comes from each card's
 * isChecked, so selection lives on the card objects rather than in the adapter.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;

import java.util.ArrayList;
import java.util.HashMap;

public class CardImportAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<CardInfoNew> cardList;
	private CheckChangeListener callback;
	/** 模式：0表示展示名字、职务、公司；1表示只展示名字 */
	private int mode;

	public ArrayList<CardInfoNew> getCardList() {
		return cardList;
	}

	/**
	 * buildIndex reorders the given list itself, so the caller sees the new order, and it may
	 * rewrite card names or pinyins.
	 */
	public void setCardList(ArrayList<CardInfoNew> cardList) {
		this.cardList = cardList;
		buildIndex();
	}

	public CheckChangeListener getCallback() {
		return callback;
	}

	public void setCallback(CheckChangeListener callback) {
		this.callback = callback;
	}

	/** 字母索引列表 */
	private HashMap<String, Integer> letterIndex;

	/**
	 * 构造字母索引列表
	 */
	private void buildIndex() {
		// Reorders the list in place so names starting with a Latin letter come first and all
		// others follow, each keeping its order. An empty pinyin is placed among the others.
		if (cardList != null && cardList.size() > 0) {
			ArrayList<CardInfoNew> headCard = new ArrayList<>();
			ArrayList<CardInfoNew> tailCard = new ArrayList<>();
			for (CardInfoNew cin : cardList) {
				if (TextUtils.isEmpty(cin.getName_pinyin())
						|| !(cin.getName_pinyin().charAt(0) + "")
						.matches("[A-Za-z]")) {
					tailCard.add(cin);
				} else {
					headCard.add(cin);
				}
			}
			cardList.clear();
			cardList.addAll(headCard);
			cardList.addAll(tailCard);
		}
		// Keys are the whole pinyin for cards starting with a Latin letter and "#" for all others,
		// each mapped to the index where a run of that key begins. With pinyins A, A, B, 3, "" the
		// map becomes A→0, B→2, #→3, because after the reorder all "#" cards form one run at the
		// end.
		int i = 0;
		String currentStr = "";
		String previewStr = "";
		letterIndex = new HashMap<>();
		for (int j = 0; j < this.cardList.size(); j++) {
			CardInfoNew cin = cardList.get(j);
			currentStr = cin.getName_pinyin();
			// An empty pinyin gives the key "#" and replaces the card's name with "#"; the card's
			// pinyin is not changed at this step.
			if (TextUtils.isEmpty(currentStr)) {
				currentStr = "#";
				cin.setName("#");
			}
			// A single digit, and in the next test any pinyin whose first character is not a Latin
			// letter, is rewritten to "#" on the card as well as in the key.
			if (currentStr.matches("[0-9]")) {
				currentStr = "#";
				cin.setName_pinyin("#");
			}
			if (!(currentStr.charAt(0) + "").matches("[A-Za-z]")) {
				currentStr = "#";
				cin.setName_pinyin("#");
			}
			// An entry is made only where the key differs from the previous row, so equal keys
			// must be adjacent to share one header. A key that appears again after a different key
			// is overwritten with the later start.
			if (!previewStr.equals(currentStr)) {
				i = j;
				previewStr = currentStr;
				letterIndex.put(currentStr, i);
			}
		}
	}

	/**
	 * 获取该字母首次出现的position
	 * 
	 * @param letter
	 * @return
	 */
	public int findPositionByLetter(char letter) {
		// Returns -1 before the first setCardList and for a letter with no key. The letter is
		// looked up as a one-character string with no case folding, so only keys exactly equal to
		// it, such as "A" or "#", match.
		if (letterIndex == null) {
			return -1;
		}
		Integer i = letterIndex.get(letter + "");
		if (i == null) {
			return -1;
		} else {
			return i;
		}

	}

	public CardImportAdapter(Context context) {
		super();
		this.context = context;
	}

	public CardImportAdapter(Context context, int mode) {
		super();
		this.context = context;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return cardList == null ? 0 : cardList.size();
	}

	@Override
	public Object getItem(int position) {
		return cardList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ImportViewHolder {
		TextView name;// 姓名
		TextView position;// 职位
		TextView company;// 公司
		CheckBox checkBox;// 选择框
		/** 字母索引 */
		View indexLayout;
		/** 字母 */
		TextView indexLetter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImportViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_card_import, null);
			viewHolder = new ImportViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_card_import_name);
			viewHolder.position = (TextView) convertView.findViewById(R.id.tv_card_import_position);
			viewHolder.company = (TextView) convertView.findViewById(R.id.tv_card_import_company);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.card_import_checked);
			viewHolder.indexLetter = (TextView) convertView.findViewById(R.id.tv_card_index_letter);
			viewHolder.indexLayout = convertView.findViewById(R.id.layout_card_index_letter);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ImportViewHolder) convertView.getTag();
		}
		CardInfoNew cin = cardList.get(position);
		// The header shows when this row is the stored start of its pinyin's run, and its text is
		// the pinyin itself. The unboxing needs letterIndex to hold a key equal to the card's
		// pinyin.
		if (letterIndex.get(cin.getName_pinyin()).intValue() == position) {
			viewHolder.indexLayout.setVisibility(View.VISIBLE);
			viewHolder.indexLetter.setText(cin.getName_pinyin());
		} else {
			viewHolder.indexLayout.setVisibility(View.GONE);
		}

		String pName = cin.getName();
		if (TextUtils.isEmpty(pName)) {
			pName = "#";
			// An empty name is written back to the card as "#" as well as displayed.
			cin.setName("#");
		}
		viewHolder.name.setText(pName);

		// Mode 0 shows the first positionList entry and the first entList company, and hides each
		// view when its list is null or empty. A mode other than 0 or 1 leaves both views as the
		// recycled row had them.
		if (mode == 0) {
			viewHolder.position.setVisibility(View.VISIBLE);
			viewHolder.company.setVisibility(View.VISIBLE);
			ArrayList<String> positionList = cin.getPositionList();
			if (positionList != null && positionList.size() > 0) {
				String firstPosition = positionList.get(0);
				viewHolder.position.setVisibility(View.VISIBLE);
				viewHolder.position.setText(firstPosition);
			} else {
				viewHolder.position.setVisibility(View.GONE);
			}

			ArrayList<CardCompanyInfo> cardList = cin.getEntList();
			if (cardList != null && cardList.size() > 0) {
				CardCompanyInfo card = cardList.get(0);
				viewHolder.company.setVisibility(View.VISIBLE);
				viewHolder.company.setText(card.getCompanyName());
			} else {
				viewHolder.company.setVisibility(View.GONE);
			}
		} else if (mode == 1) {
			viewHolder.position.setVisibility(View.GONE);
			viewHolder.company.setVisibility(View.GONE);
		}
		viewHolder.checkBox.setChecked(cin.isChecked());
		return convertView;
	}

	/** 点击列表的checkbox */
	interface CheckChangeListener {
		void onCheckChanged(boolean isChecked);
	}
}
