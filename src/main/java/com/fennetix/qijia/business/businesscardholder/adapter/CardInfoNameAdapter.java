/*
 * Shows cards in a flat list, with a letter header above the first card of each run of equal
 * pinyin keys. setCards reorders the given list so that cards whose pinyin starts with a Latin
 * letter come first, rewrites every other card's pinyin to #, and records the index where each key
 * first starts a run. getView compares a row's position with that recorded index to decide whether
 * to show the header, and getLetterPosition lets callers map an index letter to a list position.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 按姓名拼音首字母分组显示名片的列表adapter
 */
public class CardInfoNameAdapter extends BaseAdapter {

    private Context context;

    /**
     * Held by reference; setCards reorders this same list in place.
     */
    private ArrayList<CardInfoNew> cards;

    /**
     * Maps a pinyin key to the first position of its run; built by buildLetterIndex and read by
     * getView and getLetterPosition.
     */
    private HashMap<String, Integer> letterIndexMap;

    public ArrayList<CardInfoNew> getCards() {
        return cards;
    }


    public void setCards(ArrayList<CardInfoNew> cards) {
        this.cards = cards;

        // Must run after the assignment, because the index is built from, and reorders, the new
        // list.
        buildLetterIndex();
    }

    public OnStateChangedListener getListener() {
        return listener;
    }

    public void setListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    private OnStateChangedListener listener;

    /**
     * Makes two passes over cards. The first keeps cards with a Latin first letter in their
     * original order and moves all others to the end; the second gives each card a key and records
     * where each run starts. With pinyins A, A, B, empty and 3, the order stays the same and the
     * map becomes A to 0, B to 2 and # to 3, because the 3 becomes # directly after the empty one.
     * On null or empty cards nothing runs and any earlier map is kept.
     */
    private void buildLetterIndex() {

        if (cards != null && cards.size() > 0) {

            ArrayList<CardInfoNew> valueCards = new ArrayList<>();
            ArrayList<CardInfoNew> invalidCards = new ArrayList<>();
            for (CardInfoNew cardInfoNew : cards) {
                // Reads the first pinyin character. A card with an empty name_pinyin goes with
                // the rest.
                String pinyin = cardInfoNew.getName_pinyin();
                if (!TextUtils.isEmpty(pinyin) && ("" + pinyin.charAt(0)).matches("[A-Za-z]")) {
                    valueCards.add(cardInfoNew);
                } else {
                    invalidCards.add(cardInfoNew);
                }
            }

            // Clearing and refilling reorders the caller's list itself, since the adapter shares
            // that list object.
            cards.clear();


            cards.addAll(valueCards);
            cards.addAll(invalidCards);


            // Starts empty, and every key below is non-empty, so the first card always records its
            // key.
            String lastPinyin = "";

            letterIndexMap = new HashMap<>();
            for (int i = 0; i < cards.size(); i++) {
                CardInfoNew cardInfoNew = cards.get(i);
                String sort = cardInfoNew.getName_pinyin();
                // An empty pinyin takes the # key; the check further down then writes # back as
                // the card's pinyin.
                if (TextUtils.isEmpty(sort)) {
                    sort = "#";
                    cardInfoNew.setName("#");
                }

                if (sort.matches("[0-9]")) {
                    sort = "#";
                    cardInfoNew.setName_pinyin(sort);
                }
                // Any key whose first character is not a Latin letter, such as a leading digit or
                // symbol, is stored on the card as # so that getView looks up the same key.
                if (!("" + sort.charAt(0)).matches("[A-Za-z]")) {
                    sort = "#";
                    cardInfoNew.setName_pinyin(sort);
                }

                // A start is recorded only when the key differs from the previous card's key; a
                // key that appears again after another key is overwritten with its later index.
                if (!lastPinyin.equals(sort)) {
                    letterIndexMap.put(sort, i);
                    lastPinyin = sort;
                } else {
                    lastPinyin = sort;
                }
            }
        }
    }


    //根据索引字母获取对应的位置
    public int getLetterPosition(String letter) {

        // -1 means that no index has been built yet or that the key is absent.
        if (letterIndexMap == null) {
            return -1;
        }

        Integer index = letterIndexMap.get(letter);
        return index == null ? -1 : index;
    }

    public CardInfoNameAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardNameViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card_info_name, null);
            holder = new CardNameViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_card_info_name);
            holder.positionText = (TextView) convertView.findViewById(R.id.tv_card_info_position);
            holder.companyText = (TextView) convertView.findViewById(R.id.tv_card_info_company);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.img_card_info_arrow);
            holder.letterText = (TextView) convertView.findViewById(R.id.tv_card_info_index_letter);
            holder.letterLayout = convertView.findViewById(R.id.layout_card_info_index_letter);
            convertView.setTag(holder);
        } else {
            holder = (CardNameViewHolder) convertView.getTag();
        }

        CardInfoNew cardInfoNew = cards.get(position);
        // The card's pinyin is the map key, so this relies on buildLetterIndex having run for the
        // current cards.
        int startIndex = letterIndexMap.get(cardInfoNew.getName_pinyin());

        // The header is shown only on the first row of a run; other rows hide it, because a
        // recycled row may have shown one before.
        if (startIndex == position) {
            holder.letterLayout.setVisibility(View.VISIBLE);
            holder.letterText.setText(cardInfoNew.getName_pinyin());
        } else {
            holder.letterLayout.setVisibility(View.GONE);
        }


        String name = cardInfoNew.getName();
        // An empty name is shown as # and is also written back to the card.
        if (TextUtils.isEmpty(name)) {
            name = "#";
            cardInfoNew.setName("#");
        }

        holder.nameText.setText(name);


        ArrayList<String> positions = cardInfoNew.getPositionList();

        if (positions != null && positions.size() > 0) {
            String position_name = positions.get(0);
            holder.positionText.setVisibility(View.VISIBLE);
            holder.positionText.setText(position_name);
        } else {
            holder.positionText.setVisibility(View.GONE);
        }

        ArrayList<CardCompanyInfo> infos = cardInfoNew.getEntList();
        // Shows the first company's name, or a placeholder text when the card has none, using a
        // different text color for each case.
        if (infos != null && infos.size() > 0) {
            CardCompanyInfo info = infos.get(0);

            holder.companyText.setTextColor(context.getResources().getColor(R.color.text__gray_black_1));
            holder.companyText.setText(info.getCompanyName());
        } else {
            holder.companyText.setTextColor(context.getResources().getColor(R.color.text__gray_black_3));
            holder.companyText.setText("还没有填写公司哦");
        }

        return convertView;
    }

    class CardNameViewHolder {
        TextView nameText;

        TextView positionText;

        TextView companyText;

        ImageView arrowIcon;

        TextView letterText;

        View letterLayout;
    }

    interface OnStateChangedListener {
        void onStateChanged(boolean newLcid);
    }
}
