/*
 * Binds cards to selectable rows with a photo or initial, the name, the first company, the job and
 * a logo, plus a pinyin letter header on the first row of each letter. Rows reuse a view holder
 * stored in the tag. Check state lives in a static position-to-Boolean map, which the constructor
 * fills with false and getView reads. It differs from AddMemberAdapter by showing the job without
 * truncation and by loading the company logo from the card even when lcid is empty.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SimpleAddMemberAdapter extends BaseAdapter {

	private Context context;
	private List<CardInfoNew> cardList;
	/**
	 * Static, so a new instance of this class replaces the map every instance of this class sees;
	 * it is a separate field from AddMemberAdapter.checkedMap.
	 */
	public static HashMap<Integer, Boolean> checkedMap;
	public SimpleAddMemberAdapter(List<CardInfoNew> list, Context context) {
		super();
		this.cardList = list;
		this.context = context;
		checkedMap=new HashMap<>();
		for (int i=0; i<this.cardList.size(); i++) {
			checkedMap.put(i, false);
		}
	}

	@Override
	public int getCount() {
		return cardList.size();
	}

	@Override
	public Object getItem(int position) {
		return cardList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SimpleAddMemberViewHolder viewHolder = null;
		// A new row is inflated once and its children are cached in the tag. A recycled row reuses
		// them, so every view below is set again on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_addmember_xsipelist, null);
			viewHolder = new SimpleAddMemberViewHolder();
			viewHolder.photo = (CircleImageView) convertView.findViewById(R.id.photo);
			viewHolder.photoText = (TextView) convertView.findViewById(R.id.photo_text);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.job = (TextView) convertView.findViewById(R.id.job);
			viewHolder.company = (TextView) convertView.findViewById(R.id.company);
			viewHolder.companyLogo = (ImageView) convertView
					.findViewById(R.id.commpay_logo);
			viewHolder.pinyinLayout = (LinearLayout) convertView
					.findViewById(R.id.pinyin_layout);
			viewHolder.namePinyin = (TextView) convertView
					.findViewById(R.id.name_pinyin);
			viewHolder.checkBox= (CheckBox) convertView
					.findViewById(R.id.note_delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SimpleAddMemberViewHolder) convertView.getTag();
		}
		CardInfoNew cin = cardList.get(position);
		
		// A position with no entry, which happens when the list grew after
		// construction, shows unchecked.
		viewHolder.checkBox.setChecked(Boolean.TRUE.equals(checkedMap.get(position)));

			// The pinyin text is set on every row while only the header's visibility changes; the
			// pinyin must be non-empty, since its first character is read.
			if (viewHolder.namePinyin != null) {
				viewHolder.namePinyin.setText(cin.getName_pinyin());
			}
			// Header shows on the first row of a pinyin letter; needs a sorted list. The first
			// letter is upper-cased as the search upper-cases.
			if (position == findPositionByLetter(cin.getName_pinyin().toUpperCase().charAt(
					0))) {
				viewHolder.pinyinLayout.setVisibility(View.VISIBLE);
			} else {
				viewHolder.pinyinLayout.setVisibility(View.GONE);
			}
		String pName = StringUtils.truncate(cin.getName(),5);
		if (viewHolder.photo != null) {
			ImageLoader2.displayImage(context, cin.getPersonImg(), viewHolder.photo,R.drawable.bg_name);

			if (StringUtils.isEmpty(cin.getPersonImg()) && !StringUtils.isEmpty(cin.getName())) {
				// Shows the last character of the name when there is no photo; empty names show nothing.
				viewHolder.photoText.setText(""+ cin.getName().charAt(cin.getName().length()-1));
			} else {
				viewHolder.photoText.setText("");
			}
		}
		if (viewHolder.name != null) {
			viewHolder.name.setText(pName == null ? "" : pName.trim());
		}

		// This local shadows the field and holds the card's companies; only the first one is
		// shown.
		ArrayList<CardCompanyInfo> cardList = cin.getEntList();
		if (cardList != null && cardList.size() > 0) {
			CardCompanyInfo card = cardList.get(0);
			if (StringUtils.isEmpty(card.getCompanyName()))
				viewHolder.company.setText("");
			else
				viewHolder.company.setText(card.getCompanyName().trim());
			// The position is only trimmed here, not truncated, so the whole text is passed to the
			// view.
			if (StringUtils.isEmpty(card.getPosition()))
				viewHolder.job.setText("");
			else
				viewHolder.job.setText(card.getPosition().trim());

			// Both branches load the logo from getCompanyLogo; an empty lcid picks gray text and a
			// different placeholder.
			if (StringUtils.isEmpty(card.getLcid())) {
				viewHolder.company.setTextColor(context.getResources().getColor(R.color.gray));
				
				ImageLoader2.displayImage(context, card.getCompanyLogo(),
						viewHolder.companyLogo, R.drawable.weiguanlian_mpj_wo);
					
			} else {
				viewHolder.company.setTextColor(context.getResources().getColor(R.color.black333333));
				ImageLoader2.displayImage(context, card.getCompanyLogo(),
						viewHolder.companyLogo, R.drawable.logo_mpj_wox);
			}

		} else {
			// Resets the company views for a card without companies, since a recycled row may hold
			// an earlier card's values.
			viewHolder.job.setText("");
			viewHolder.company.setText("");
			
			viewHolder.company.setTextColor(context.getResources().getColor(R.color.gray));
			viewHolder.companyLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.weiguanlian_mpj_wo));
		}

		return convertView;
	}
	/**
	 * Child views are found once per inflated row and kept in its tag; checkBox is the only public
	 * field.
	 */
	public class SimpleAddMemberViewHolder {
		public CheckBox checkBox;
		private CircleImageView photo ;
		private TextView photoText ;
		private TextView name ,job,company;
		private ImageView companyLogo ;
		private LinearLayout pinyinLayout;
		private TextView namePinyin;
	}

	/**
	 * 获取该字母  首次出现的position
	 * @param c
	 * @return
	 */
	public int findPositionByLetter(int c) {
		// Returns the first position whose upper-cased first pinyin character equals c, or -1,
		// scanning from 0 on each call. With pinyins "ma", "Mei", "niu", 'M' gives 0, so only row
		// 0 shows the M header.
		for (int i = 0; i < getCount(); i++) {
			if (cardList.get(i).getName_pinyin().toUpperCase().charAt(0) == c) {
				return i;
			}
		}
		return -1;
	}



}
