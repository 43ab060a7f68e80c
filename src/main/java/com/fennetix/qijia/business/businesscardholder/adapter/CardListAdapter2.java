/*
 * Binds a flat, pinyin-sectioned list of cards to editable rows with an avatar, a name, a job, a
 * company and a logo, plus a checkbox that shows only in edit mode. Checkbox states are kept in a
 * static map keyed by position and reset to false for every card on construction. Each bind looks
 * up the first index for the row's letter to decide whether the section header shows, and records
 * that answer on the row view under the tag_first key. Company details come from the first company
 * entry only, and each branch sets text, color and logo explicitly because rows are recycled.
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

public class CardListAdapter2 extends BaseAdapter {
    private List<CardInfoNew> cards;
    private Context context;
    private boolean editMode;

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Only stores the flag; rows already on screen change only after the list rebinds them, for
     * example after notifyDataSetChanged.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public CardListAdapter2(List<CardInfoNew> cards, Context context) {
        this.cards = cards;
        this.context = context;
        // A static map separate from CardInfoAdapter's; a new adapter resets it, so checked states
        // do not survive reconstruction.
        CardListAdapter2.checkedStates = new HashMap();
        for (int i = 0; i < cards.size(); i++) {
            CardListAdapter2.checkedStates.put(i, false);
        }
    }


    // Checked state of each list position
    public static HashMap<Integer, Boolean> checkedStates;

    public int getCount() {
        return cards.size();
    }

    public Object getItem(int position) {
        return cards.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        CardEditViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_operategroup_xwipelist, null);
            holder = new CardEditViewHolder();
            holder.photo = (CircleImageView) view.findViewById(R.id.photo);
            holder.photoText = (TextView) view.findViewById(R.id.photo_text);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.job = (TextView) view.findViewById(R.id.job);
            holder.company = (TextView) view.findViewById(R.id.company);
            holder.logo = (ImageView) view.findViewById(R.id.commpay_logo);
            holder.pinyinLayout = (LinearLayout) view.findViewById(R.id.pinyin_layout);
            holder.pinyin = (TextView) view.findViewById(R.id.name_pinyin);
            holder.checkBox = (CheckBox)view.findViewById(R.id.note_delete);
            view.setTag(holder);
        } else {
            holder = (CardEditViewHolder) view.getTag();
        }
        final CardInfoNew card = cards.get(position);

        // Every bound position needs an entry in checkedStates, and positions added after
        // construction have none.
        holder.checkBox.setChecked(checkedStates.get(position).booleanValue());
        if (this.editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        if (holder.pinyin != null) {
            holder.pinyin.setText(card.getName_pinyin());
        }
        // The initial is uppercased to match the uppercased comparison in getPositionForLetter;
        // for pinyins "an", "bai", "bo" the letter 'B' gives 1, so row 1 shows the B header and
        // row 2 hides it.
        final int letterPosition = this.getPositionForLetter((card.getName_pinyin()).toUpperCase().charAt(0));
        if (position == letterPosition) {
            holder.pinyinLayout.setVisibility(View.VISIBLE);
            if (view != null) {
                // A keyed tag leaves the holder stored with setTag(holder) intact, so both can be
                // read back from the same row view.
                view.setTag(R.id.tag_first, true);
            }
        } else {
            holder.pinyinLayout.setVisibility(View.GONE);
            if (view != null) {
                view.setTag(R.id.tag_first, false);
            }
        }
        String name = card.getName();
        // The displayed name goes through StringUtils.truncate with 5, while the avatar letter
        // below is taken from the untruncated name.
        name = StringUtils.truncate(name, 5);
        if (holder.photo != null) {
            if (StringUtils.isEmpty(card.getPersonImg())) {
                holder.photo.setImageResource(R.drawable.bg_name);
                holder.photoText.setText(StringUtils.isEmpty(card.getName()) ? "" : card.getName().charAt(card.getName().length() - 1) + "");
            } else {
                ImageLoader2.displayImage(context,card.getPersonImg(),holder.photo,R.drawable.focus_list_default_img);
                holder.photoText.setText("");
            }
        }
        if (holder.name != null) {
            // Null is mapped to empty text before trimming, so a card without a name does not
            // throw here.
            holder.name.setText(name == null ? "" : name.trim());
        }

        ArrayList<CardCompanyInfo> companyInfoList = card.getEntList();
        if (companyInfoList != null && companyInfoList.size() > 0) {
            CardCompanyInfo companyInfo = companyInfoList.get(0);
            if (StringUtils.isEmpty(companyInfo.getCompanyName())) {
                holder.company.setText("");
            } else {
                holder.company.setText(companyInfo.getCompanyName().trim());
            }
            if (StringUtils.isEmpty(companyInfo.getPosition())) {
                holder.job.setText("");
            } else {
                holder.job.setText(StringUtils.truncate(companyInfo.getPosition().trim(), 4));
            }

            // An empty lcid gets gray text and a fixed logo; otherwise the text is dark and the
            // company logo is loaded with logo_mpj_wox as placeholder.
            if (StringUtils.isEmpty(companyInfo.getLcid())) {
                holder.company.setTextColor(context.getResources().getColor(R.color.gray));
                holder.logo.setImageDrawable(context.getResources().getDrawable(R.drawable.weiguanlian_mpj_wo));
            } else {
                holder.company.setTextColor(context.getResources().getColor(R.color.black333333));
                ImageLoader2.displayImage(context,companyInfo.getCompanyLogo(),holder.logo,R.drawable.logo_mpj_wox);
            }
        } else {
            // With no company entries every company field is reset, so a recycled row does not
            // keep the previous card's company, job or logo.
            holder.company.setText("");
            holder.job.setText("");
            holder.company.setTextColor(context.getResources().getColor(R.color.gray));
            holder.logo.setImageDrawable(context.getResources().getDrawable(R.drawable.weiguanlian_mpj_wo));
        }
        return view;
    }


    public class CardEditViewHolder {
        private CircleImageView photo;
        private TextView photoText;
        private TextView name;
        private TextView job;
        private ImageView logo;
        private TextView company;
        private LinearLayout pinyinLayout;
        private TextView pinyin;
        public CheckBox checkBox;
    }


    /**
     * 根据A-Z的ASCII值，查找对应联系人list中的位置
     *
     * @param section 用户所选中A-Z中某个字母的ASCII值
     */
    public int getPositionForLetter(int section) {
        // The same first-match scan as in CardInfoAdapter: returns the lowest index whose
        // uppercased pinyin initial equals section, or -1; every card scanned must have non-empty
        // pinyin.
        for (int i = 0; i < getCount(); i++) {
            if (cards.get(i).getName_pinyin().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
