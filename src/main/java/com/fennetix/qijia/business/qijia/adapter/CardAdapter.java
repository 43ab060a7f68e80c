/*
 * Binds business cards to rows that show the card's name and the first entry of its position list.
 * Each row's text and image views are cached in a holder stored in the view tag. setCards only
 * replaces the list reference, without notifying the list.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;

import java.util.ArrayList;

public class CardAdapter extends BaseAdapter {
    private Context context;
    /**
     * When null, getCount returns 0, so getView is never asked to bind a row.
     */
    private ArrayList<CardInfoNew> cards;

    /**
     * Reassigned on each getView call and only meaningful during that call.
     */
    private CardViewHolder holder;

    public ArrayList<CardInfoNew> getCards() {
        return cards;
    }

    public void setCards(ArrayList<CardInfoNew> cards) {
        this.cards = cards;
    }

    public CardAdapter(Context c) {
        context = c;
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position returns null here and id 0 below.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_iknow_adapter, null);
            holder = new CardViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.positionText = (TextView) convertView.findViewById(R.id.tv_item_position);
            holder.icon = (ImageView) convertView.findViewById(R.id.card_icon);
            convertView.setTag(holder);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }

        // Reached only for positions below getCount, so the list is non-null here.
        CardInfoNew card = cards.get(position);
        holder.nameText.setText(card.getName());
        ArrayList<String> list = card.getPositionList();
        // Only the first position is shown; with no positions the text is cleared.
        if (list != null && list.size() > 0) {
            holder.positionText.setText(list.get(0));
        } else {
            holder.positionText.setText("");
        }
        return convertView;

    }

    class CardViewHolder {
        TextView nameText;
        TextView positionText;
        ImageView icon;
    }
}
