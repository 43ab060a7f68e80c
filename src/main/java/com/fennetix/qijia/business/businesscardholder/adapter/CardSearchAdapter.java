/*
 * Renders search results, each wrapping a card, as rows with an avatar, a name, a job, a company
 * and a logo, and highlights in red the first place the keyword appears. setKeyword stores the
 * keyword lowercased and must be called with a non-null value before any row binds, since getView
 * passes it to contains. When the company name holds no match, the company line is reused to show
 * a matching mobile number, or a matching telephone number when the card has no mobiles. Tapping a
 * logo runs a SearchItemClickListener that resolves the card's company lcid and hands it to the
 * callback.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.CardSearchBean;
import com.fennetix.qijia.business.businesscardholder.callback.OnCardLoadListener;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CardSearchAdapter extends BaseAdapter {
	Context context;

	private String keyword;
	private List<CardSearchBean> results;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		// A null keyword throws here; the lowercased value is what getView compares against.
		this.keyword = keyword.toLowerCase();
	}

	OnCardLoadListener callback;

	public OnCardLoadListener getCallback() {
		return callback;
	}

	public void setCallback(OnCardLoadListener callback) {
		this.callback = callback;
	}

	public List<CardSearchBean> getResults() {
		return results;
	}

	public void setResults(List<CardSearchBean> results) {
		this.results = results;
	}

	public CardSearchAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// Zero rows until setResults has supplied a list.
		return results == null ? 0 : results.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.item_search_result_new,
					null);
			viewHolder = new SearchResultViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.job = (TextView) convertView.findViewById(R.id.job);
			viewHolder.company = (TextView) convertView
					.findViewById(R.id.company);
			viewHolder.photo = (CircleImageView) convertView
					.findViewById(R.id.photo);
			viewHolder.photoText = (TextView) convertView
					.findViewById(R.id.photo_text);
			viewHolder.logo = (ImageView) convertView
					.findViewById(R.id.commpay_logo);
			viewHolder.vLine = convertView.findViewById(R.id.view_v_line);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchResultViewHolder) convertView.getTag();
		}

		// Each row binds the CardInfoNew held by its CardSearchBean.
		CardInfoNew card = results.get(position).getCardInfoNew();

		String name = card.getName();
		name = StringUtils.truncate(name, 5);
		if (viewHolder.photo != null) {
			// A load always starts with bg_name as placeholder; the text overlay below decides
			// whether the last character of the name sits on top.
			ImageLoader2.displayImage(context, card.getPersonImg(), viewHolder.photo, R.drawable.bg_name);
			if (StringUtils.isEmpty(card.getPersonImg())) {

				viewHolder.photoText.setText(StringUtils.isEmpty(card.getName()) ? "" : card.getName().charAt(
						card.getName().length() - 1)+"");
			}else {
				viewHolder.photoText.setText("");
			}
		}

		if (viewHolder.name != null) {
			viewHolder.name.setText(name);
			// On a match highlightText overwrites the plain text just set, keeping the same
			// characters but coloring the matched part.
			if (!StringUtils.isEmpty(name) && name.contains(keyword)) {
				highlightText(viewHolder.name, name, keyword);
			}
		}

		ArrayList<CardCompanyInfo> companyInfoList = card.getEntList();

		if (companyInfoList != null && companyInfoList.size() > 0) {
			CardCompanyInfo companyInfo = companyInfoList.get(0);
			viewHolder.company.setText(companyInfo.getCompanyName());
			if (StringUtils.isEmpty(companyInfo.getPosition())) {
				viewHolder.job.setText("");
				viewHolder.vLine.setVisibility(View.GONE);
			} else {
				// The separator line shows only alongside a non-empty position.
				viewHolder.job.setText(StringUtils.truncate(companyInfo
						.getPosition().trim(), 4));
				viewHolder.vLine.setVisibility(View.VISIBLE);
			}
			// On a match highlightText writes the full position, replacing the truncated text set
			// above.
			if (!StringUtils.isEmpty(companyInfo.getPosition())
					&& companyInfo.getPosition().contains(keyword)) {
				highlightText(viewHolder.job, companyInfo.getPosition(),
						keyword);
			}

			if (StringUtils.isEmpty(companyInfo.getLcid())) {
				viewHolder.company.setTextColor(context.getResources()
						.getColor(R.color.gray));
				ImageLoader2.displayImage(context, companyInfo.getCompanyLogo(), viewHolder.logo,
						R.drawable.weiguanlian_mpj_wo);
			} else {
				// Stores the lcid of the last row bound into the shared field;
				// SearchItemClickListener recomputes it on click before reading it.
				lcid = companyInfo.getLcid();
				viewHolder.company.setTextColor(context.getResources()
						.getColor(R.color.black333333));
				ImageLoader2.displayImage(context, companyInfo.getCompanyLogo(), viewHolder.logo,
						R.drawable.logo_mpj_wox);
			}
			if (!StringUtils.isEmpty(companyInfo.getCompanyName())
					&& companyInfo.getCompanyName().contains(keyword)) {
				highlightText(viewHolder.company,
						companyInfo.getCompanyName(), keyword);
			} else {
				// No match in the company name: show a matching phone number instead
				ArrayList<String> mobiles = card.getMobileList();
				if (mobiles != null && mobiles.size() > 0) {
					// Each matching number overwrites the company text, so the last match in the
					// list is the one shown; when none matches, the company name set above stays.
					for (int i = 0; i < mobiles.size(); i++) {
						if (!StringUtils.isEmpty(mobiles.get(i))
								&& mobiles.get(i).contains(keyword)) {
							highlightText(viewHolder.company,
									mobiles.get(i), keyword);
						}
					}
				} else {
					// Telephones are consulted only when the mobile list is null or empty, not
					// when mobiles exist but none of them match.
					ArrayList<String> telephones = card.getTelephoneList();
					if (telephones != null && telephones.size() > 0) {
						for (int i = 0; i < telephones.size(); i++) {
							if (!StringUtils.isEmpty(telephones.get(i))
									&& telephones.get(i).contains(keyword)) {
								highlightText(viewHolder.company,
										telephones.get(i), keyword);
							}
						}
					}
				}
			}
		} else {
			// No company entries: every company field is reset for the recycled row, then the same
			// mobile-then-telephone search may still fill the company line.
			viewHolder.company.setText("");
			viewHolder.job.setText("");
			viewHolder.vLine.setVisibility(View.GONE);
			viewHolder.company.setTextColor(context.getResources().getColor(
					R.color.gray));
			viewHolder.logo.setImageDrawable(context.getResources().getDrawable(
					R.drawable.weiguanlian));
			ArrayList<String> mobiles = card.getMobileList();
			if (mobiles != null && mobiles.size() > 0) {
				for (int i = 0; i < mobiles.size(); i++) {
					if (!StringUtils.isEmpty(mobiles.get(i))
							&& mobiles.get(i).contains(keyword)) {
						highlightText(viewHolder.company, mobiles.get(i),
								keyword);
					}
				}
			} else {
				ArrayList<String> telephones = card.getTelephoneList();
				if (telephones != null && telephones.size() > 0) {
					for (int i = 0; i < telephones.size(); i++) {
						if (!StringUtils.isEmpty(telephones.get(i))
								&& telephones.get(i).contains(keyword)) {
							highlightText(viewHolder.company,
									telephones.get(i), keyword);
						}
					}
				}
			}
		}

		// A new listener is attached on each bind so a click always refers to this row's card.
		viewHolder.logo.setOnClickListener(new SearchItemClickListener(this, card));

		return convertView;
	}

	// Shows text with the first occurrence of keyword in red
	private void highlightText(TextView textView, String text, String keyword) {
		String subText = "";
		String subHighLight = "";
		String subLastText = "";
		// For text "abcde" and keyword "cd", index is 2, so the pieces are "ab", "cd" and "e"; if
		// the keyword is absent all three stay empty and the view ends up blank, which is why
		// callers check contains first.
		int index = text.indexOf(keyword);
		if (index >= 0) {
			subText = text.substring(0, index);
			subHighLight = text.substring(index, index + keyword.length());
			subLastText = text.substring(keyword.length() + index,
					text.length());
		}
		// Each piece is HTML-escaped before the font tag is added, so characters such as < in a
		// name show literally instead of being parsed as markup.
		textView.setText(Html.fromHtml(TextUtils.htmlEncode(subText)
				+ "<font color='red'>"
				+ TextUtils.htmlEncode(subHighLight)
				+ "</font>"
				+ TextUtils.htmlEncode(subLastText)));
	}

	/**
	 * Written by getView and by SearchItemClickListener; it holds only the most recent value, not
	 * per-row state.
	 */
	String lcid = "";

	/**
	 * Holder of the row currently being bound, reassigned on each getView call.
	 */
	private SearchResultViewHolder viewHolder;

	class SearchResultViewHolder {
		CircleImageView photo;
		TextView photoText;
		TextView name;
		ImageView logo;
		TextView job;
		TextView company;
		View vLine;
	}
}
