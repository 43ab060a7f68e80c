/*
 * Binds the card holder's main list. Each row shows a photo or name initial, the name, the first
 * company with its logo, and the job, under a group header whose text and grouping depend on
 * sortMode. For the active mode, getView calls the matching findPosition method, shows the header
 * only on the first row of a group, and records that in the row's tag_first. Tapping a company
 * logo runs a CompanyLinkClickListener, which reads and writes this adapter's package-private
 * selectedLcid, listener and context fields. Grouping assumes the list is already sorted by the
 * active key.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.callback.OnCardLoadListener;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 名片夹列表的适配器
 */
public class CardListAdapter extends BaseAdapter {

    /**
     * CompanyLinkClickListener reads this field and listener directly, as package-private fields.
     */
    Context context;
    private List<CardInfoNew> cardList;
    OnCardLoadListener listener;
    /**
     * Written in two places: getView stores the lcid of the last bound row that has one, and a
     * logo tap stores the tapped card's lcid, or "", before using it.
     */
    String selectedLcid = "";
    /**
     * Public and read on every getView; any value other than 0, 1 or 2 leaves the header views as
     * the recycled row had them.
     */
    public int sortMode = 0;//0表示按名字，1表示按公司，2表示按时间

    public CardListAdapter(List<CardInfoNew> list, Context context) {
        super();
        this.cardList = list;
        this.context = context;
    }

    public OnCardLoadListener getListener() {
        return listener;
    }

    public void setListener(OnCardLoadListener listener) {
        this.listener = listener;
    }

    private class CardViewHolder {
        private CircleImageView photo;
        private TextView photoText;
        private TextView name;
        private TextView job;
        private TextView company;
        private ImageView companyLogo;
        private LinearLayout pinyinLayout;
        private TextView namePinyin;
        private View jobDivider;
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

        CardViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_cardinfomain_xswipelist, null);
            viewHolder = new CardViewHolder();
            viewHolder.photo = (CircleImageView) convertView.findViewById(R.id.photo);
            viewHolder.photoText = (TextView) convertView.findViewById(R.id.photo_text);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.job = (TextView) convertView.findViewById(R.id.job);
            viewHolder.jobDivider = convertView.findViewById(R.id.job_view);
            viewHolder.company = (TextView) convertView.findViewById(R.id.company);
            viewHolder.companyLogo = (ImageView) convertView
                    .findViewById(R.id.commpay_logo);
            viewHolder.pinyinLayout = (LinearLayout) convertView
                    .findViewById(R.id.pinyin_layout);
            viewHolder.namePinyin = (TextView) convertView
                    .findViewById(R.id.name_pinyin);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CardViewHolder) convertView.getTag();
        }

        CardInfoNew cin = cardList.get(position);
        // In each mode the header text is set on every row but shown only on the first row of its
        // group. tag_first gets the position on a header row and -1 otherwise, so a recycled view
        // never keeps a stale value.
        if (sortMode == 0) {
            if (viewHolder.namePinyin != null) {
                viewHolder.namePinyin.setText(cin.getName_pinyin());
            }
            // Name pinyin is upper-cased here as the search upper-cases, so a lower-case
            // first letter still matches.
            if (position == findPositionByLetter(cin.getName_pinyin().toUpperCase().charAt(
                    0))) {
                viewHolder.pinyinLayout.setVisibility(View.VISIBLE);
                if (convertView != null) {
                    convertView.setTag(R.id.tag_first, position);
                }
            } else {
                viewHolder.pinyinLayout.setVisibility(View.GONE);
                if (convertView != null) {
                    convertView.setTag(R.id.tag_first, -1);
                }
            }
        } else if (sortMode == 1) {
            if (viewHolder.namePinyin != null) {
                viewHolder.namePinyin.setText(cin.getCompanyCapital());
            }
            // The company capital must be non-empty, since its first character is read; it is
            // upper-cased to match findPositionByCapital.
            if (position == findPositionByCapital(cin.getCompanyCapital().toUpperCase().charAt(0))) {
                viewHolder.pinyinLayout.setVisibility(View.VISIBLE);
                if (convertView != null) {
                    convertView.setTag(R.id.tag_first, position);
                }
            } else {
                viewHolder.pinyinLayout.setVisibility(View.GONE);
                if (convertView != null) {
                    convertView.setTag(R.id.tag_first, -1);
                }
            }
        } else if (sortMode == 2) {
            if (viewHolder.namePinyin != null) {
                viewHolder.namePinyin.setText(cin.getCreate_time_str());
            }
            // Time groups compare the whole create-time string, so two cards share a header only
            // when those strings are equal, and the header goes on the first of them.
            if (position == findPositionByTime(cin.getCreate_time_str())) {
                viewHolder.pinyinLayout.setVisibility(View.VISIBLE);
                if (convertView != null) {
                    convertView.setTag(R.id.tag_first, position);
                }
            } else {
                viewHolder.pinyinLayout.setVisibility(View.GONE);
                if (convertView != null) {
                    convertView.setTag(R.id.tag_first, -1);
                }
            }
        }

        String pName = cin.getName();
        if (!StringUtils.isEmpty(pName)) {
            // Only names longer than 5 characters are truncated; a null name is shown as empty
            // text below.
            if (pName.length() > 5) {
                pName = StringUtils.truncate(pName, 5);
            }
        }
        if (viewHolder.photo != null) {

            ImageLoader2.displayImage(context, cin.getPersonImg(), viewHolder.photo, R.drawable.bg_name);

            // With no photo URL and a non-empty name, the name's last character is drawn over the
            // placeholder; otherwise the text is cleared.
            if (StringUtils.isEmpty(cin.getPersonImg()) && !StringUtils.isEmpty(cin.getName())) {
                viewHolder.photoText.setText("" + cin.getName().charAt(cin.getName().length() - 1));
            } else {
                viewHolder.photoText.setText("");
            }
        }

        if (viewHolder.name != null) {
            viewHolder.name.setText(pName == null ? "" : pName.trim());
        }


        ArrayList<CardCompanyInfo> cardList = cin.getEntList();
        if (cardList != null && cardList.size() > 0) {
            CardCompanyInfo card = cardList.get(0);
            if (StringUtils.isEmpty(card.getCompanyName()))
                viewHolder.company.setText("");
            else
                viewHolder.company.setText(card.getCompanyName().trim());
            // An empty position clears the job and hides jobDivider. Otherwise the trimmed
            // position goes through truncate with a limit of 4 and the divider is shown.
            if (StringUtils.isEmpty(card.getPosition())) {
                viewHolder.job.setText("");
                viewHolder.jobDivider.setVisibility(View.GONE);
            } else {
                viewHolder.job.setText(StringUtils.truncate(card.getPosition().trim(), 4));
                viewHolder.jobDivider.setVisibility(View.VISIBLE);
            }

            // Both branches load the logo from getCompanyLogo and differ in text colour and
            // placeholder. Only a non-empty lcid is copied into selectedLcid.
            if (StringUtils.isEmpty(card.getLcid())) {
                viewHolder.company.setTextColor(context.getResources().getColor(R.color.gray));
                ImageLoader2.displayImage(context, card.getCompanyLogo(),
                        viewHolder.companyLogo, R.drawable.weiguanlian_mpj_wo);
            } else {
                selectedLcid = card.getLcid();
                viewHolder.company.setTextColor(context.getResources().getColor(R.color.black333333));
                ImageLoader2.displayImage(context, card.getCompanyLogo(),
                        viewHolder.companyLogo, R.drawable.logo_mpj_wox);
            }


        } else {
            // Every company-related view, including the divider, is reset because the row may be
            // recycled.
            viewHolder.company.setText("");
            viewHolder.job.setText("");
            viewHolder.jobDivider.setVisibility(View.GONE);
            viewHolder.company.setTextColor(context.getResources().getColor(R.color.gray));
            viewHolder.companyLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.weiguanlian_mpj_wo));
        }
        // A new listener is attached on every bind, so a recycled row's logo always acts for the
        // card now bound to it.
        viewHolder.companyLogo.setOnClickListener(new CompanyLinkClickListener(this,cin));
        return convertView;
    }


    /**
     * 获取该字母首次出现的position
     *
     * @param c
     * @return
     */
    public int findPositionByLetter(int c) {
        // Each find method scans from position 0 and returns the first match or -1, so one header
        // check costs time linear in the list size. This one upper-cases each card's first pinyin
        // character: with pinyins "an", "Bo", "bu", a search for 'B' returns 1.
        for (int i = 0; i < getCount(); i++) {
            if (cardList.get(i).getName_pinyin().toUpperCase().charAt(0) == c) {
                return i;
            }
        }
        return -1;
    }

    public int findPositionByCapital(int c) {
        for (int i = 0; i < getCount(); i++) {
            // Works like findPositionByLetter but on the first character of the company capital,
            // so every scanned card needs a non-empty capital.
            if (cardList.get(i).getCompanyCapital().toUpperCase().charAt(0) == c) {
                return i;
            }
        }
        return -1;
    }

    public int findPositionByTime(String time) {
        for (int i = 0; i < getCount(); i++) {
            // Compares with equals on each scanned card's string, so those strings must be
            // non-null; a null time argument matches nothing.
            if (cardList.get(i).getCreate_time_str().equals(time)) {
                return i;
            }
        }
        return -1;
    }

}
