/*
 * Binds a flat list of contact cards to rows that show an avatar, the name, a pinyin section
 * header and a checkbox. Checkbox states live in a static map keyed by list position, which every
 * construction resets to false for each card, so the map is shared with any other instance. While
 * binding a row, getPositionForLetter scans the list for the first card whose pinyin begins with
 * that row's letter, and the header appears only on that row, so each letter's header shows once,
 * on its first card.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class CardInfoAdapter extends BaseAdapter {

    private Context context;

    private List<CardInfoNew> cards;

    // Checked state of each list position
    public static HashMap<Integer, Boolean> checkedStates;

    public CardInfoAdapter(List<CardInfoNew> cards, Context context) {
        this.cards = cards;
        this.context = context;
        // Replaces the static map and discards states from any earlier instance; getView needs an
        // entry for every position it binds, and cards added to the list later get none.
        CardInfoAdapter.checkedStates = new HashMap();
        for (int i = 0; i < cards.size(); i++) {
            CardInfoAdapter.checkedStates.put(i, false);
        }
    }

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
        ContactViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_contacts, null);
            holder = new ContactViewHolder();
            holder.photo = (CircleImageView) view.findViewById(R.id.photo);
            holder.photoText = (TextView) view.findViewById(R.id.photo_text);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.pinyinLayout = (LinearLayout) view.findViewById(R.id.pinyin_layout);
            holder.pinyin = (TextView) view.findViewById(R.id.name_pinyin);
            holder.checkBox = (CheckBox) view.findViewById(R.id.note_delete);
            view.setTag(holder);
        } else {
            holder = (ContactViewHolder) view.getTag();
        }
        final CardInfoNew cin = cards.get(position);
        // The checkbox is set from the map on every bind, since a recycled view still carries the
        // previous row's check.
        holder.checkBox.setChecked(CardInfoAdapter.checkedStates.get(position).booleanValue());

        if (holder.pinyin != null) {
            holder.pinyin.setText(cin.getName_pinyin());

        }
        // The row shows the header only when it is the first index for its letter; pinyin must be
        // non-empty or charAt(0) throws.
        final int letterPosition = this.getPositionForLetter((cin.getName_pinyin()).charAt(0));
        if (position == letterPosition) {
            holder.pinyinLayout.setVisibility(View.VISIBLE);
        } else {
            holder.pinyinLayout.setVisibility(View.GONE);
        }
        String name = cin.getName();
        if (holder.photo != null) {
            if (StringUtils.isEmpty(cin.getPersonImg())) {

                holder.photo.setImageResource(R.drawable.bg_name);
                // With no photo, the avatar shows the last character of the name, or nothing when
                // the name is empty.
                holder.photoText.setText(StringUtils.isEmpty(name) ? "" : name.charAt(name.length() - 1) + "");
            } else {
                ImageLoader2.displayImage(context, cin.getPersonImg(),holder.photo,R.drawable.focus_list_default_img);
                holder.photoText.setText("");
            }
        }
        if (holder.name != null) {
            holder.name.setText(name);
        }
        return view;
    }

    public class ContactViewHolder {
        private CircleImageView photo;
        private TextView photoText;
        private TextView name;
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
        // Linear scan from the top: the first card whose uppercased pinyin initial equals section
        // wins, and -1 means no card starts with that letter; each call walks up to the whole
        // list, so this cost is paid on every row bind.
        for (int i = 0; i < getCount(); i++) {
            if (cards.get(i).getName_pinyin().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
