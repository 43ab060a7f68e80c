/*
 * Binds a list of CardInfoNew cards to selectable rows that show a photo or name initial, the
 * name, the first company, the job and a company logo. A pinyin letter header appears above the
 * first card of each letter. Row views are inflated once and reused through a view holder kept in
 * the view's tag. Check state is not stored on the cards but in a static map keyed by position,
 * which the constructor fills with false and getView reads. The header logic works only on a list
 * already sorted by pinyin, since findPositionByLetter returns the first matching position.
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

public class AddMemberAdapter extends BaseAdapter {

	private Context context;
	private List<CardInfoNew> cardList;
	/**
	 * Static, so building another adapter replaces the map that every instance reads. Keys are
	 * list positions, not card identities, and outside the constructor this class only reads the
	 * map.
	 */
	public static HashMap<Integer, Boolean> checkedMap;
	public AddMemberAdapter(List<CardInfoNew> list, Context context) {
		super();
		this.cardList = list;
		this.context = context;
		// Every position starts unchecked; the map is sized once here, so rows added to the list
		// later have no entry and show unchecked in getView.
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
		AddMemberViewHolder viewHolder = null;
		// A new row is inflated with a null parent and its children are cached in a holder stored
		// in the tag. A recycled row reuses them, so every view below must be set on each call or
		// it keeps the previous card's values.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_addmember_xsipelist, null);
			viewHolder = new AddMemberViewHolder();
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
			viewHolder = (AddMemberViewHolder) convertView.getTag();
		}
		CardInfoNew cin = cardList.get(position);

		viewHolder.checkBox.setChecked(Boolean.TRUE.equals(checkedMap.get(position)));
			if (viewHolder.namePinyin != null) {
				viewHolder.namePinyin.setText(cin.getName_pinyin());
			}
			// The letter header shows only on the first row whose pinyin starts with this letter;
			// this assumes the list is already sorted by pinyin and the pinyin is non-empty. The
			// first letter is upper-cased as the search upper-cases.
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
				// With no photo, the last character of the name is drawn over the placeholder; an
				// empty name shows nothing.
				viewHolder.photoText.setText(""+ cin.getName().charAt(cin.getName().length()-1));
			} else {
				viewHolder.photoText.setText("");
			}
		}
		if (viewHolder.name != null) {
			viewHolder.name.setText(pName == null ? "" : pName.trim());
		}

		// This local cardList shadows the adapter's field; from here on it is the card's company
		// list, and only its first entry is shown.
		ArrayList<CardCompanyInfo> cardList = cin.getEntList();
		if (cardList != null && cardList.size() > 0) {
			CardCompanyInfo card = cardList.get(0);
			if (StringUtils.isEmpty(card.getCompanyName()))
				viewHolder.company.setText("");
			else
				viewHolder.company.setText(card.getCompanyName().trim());
			// The position is trimmed before truncate is applied with a limit of 4, so surrounding
			// spaces are removed first.
			if (StringUtils.isEmpty(card.getPosition())) {
				viewHolder.job.setText("");
			} else {
				viewHolder.job.setText(StringUtils.truncate(card.getPosition().trim(),4));
			}

			// An empty lcid draws the company in gray with a fixed logo drawable; otherwise the
			// name is dark and the logo is loaded from getCompanyLogo with its own placeholder.
			if (StringUtils.isEmpty(card.getLcid())) {
				viewHolder.company.setTextColor(context.getResources().getColor(R.color.gray));
				viewHolder.companyLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.weiguanlian_mpj_wo));
			} else {
				viewHolder.company.setTextColor(context.getResources().getColor(R.color.black333333));
				ImageLoader2.displayImage(context, card.getCompanyLogo(),
						viewHolder.companyLogo, R.drawable.logo_mpj_wox);
			}

		} else {
			// Every company-related view is reset here because a recycled row may still show an
			// earlier card's company.
			viewHolder.company.setText("");
			viewHolder.job.setText("");

			viewHolder.company.setTextColor(context.getResources().getColor(R.color.gray));
			viewHolder.companyLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.weiguanlian_mpj_wo));
		}

		return convertView;
	}
	/**
	 * Child views are looked up once per inflated row and kept in the row's tag; checkBox is the
	 * only public field.
	 */
	public class AddMemberViewHolder {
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
		// Scans from position 0, upper-cases each card's first pinyin character, compares it with
		// c, and returns -1 if nothing matches. Called with the row's own letter, it finds that
		// row or an earlier one: with pinyins "li", "Liu", "wang", position 1 gets 0 (header
		// hidden) and position 2 gets 2 (header shown).
		for (int i = 0; i < getCount(); i++) {
			if (cardList.get(i).getName_pinyin().toUpperCase().charAt(0) == c) {
				return i;
			}
		}
		return -1;
	}



}
