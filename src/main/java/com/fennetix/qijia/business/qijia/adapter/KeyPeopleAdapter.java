/*
 * Lists key people for a company, with the name on the left and the position on the right. The
 * layout's legal-person label and arrow are hidden in every row. Views are cached in a holder
 * stored in the view tag. setPeople only replaces the list reference, and getItem/getItemId return
 * null and 0 for every position.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.KeyPeople;

import java.util.ArrayList;

public class KeyPeopleAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<KeyPeople> people;

    /**
     * Reassigned on each getView call.
     */
    private KeyPeopleViewHolder holder;

    public KeyPeopleAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<KeyPeople> getPeople() {
        return people;
    }

    public void setPeople(ArrayList<KeyPeople> people) {
        this.people = people;
    }

    @Override
    public int getCount() {
        return people == null ? 0 : people.size();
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.common_item_haft_adapter, null);
            holder = new KeyPeopleViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_item_left);
            holder.legalPersonText = (TextView) convertView.findViewById(R.id.tv_item_faren);
            holder.positionText = (TextView) convertView.findViewById(R.id.tv_item_right);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_arrow_right);
            // Hidden once when the view is created; recycled views keep it hidden because nothing
            // here shows it again.
            holder.arrowIcon.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (KeyPeopleViewHolder) convertView.getTag();
        }
        // Reached only for positions below getCount, so people is non-null here.
        KeyPeople person = people.get(position);

        String text = person.getEpp_name();
        if (TextUtils.isEmpty(text)) {
            // A null or empty name is shown as "不详".
            text = "不详";
        }
        // Spaces are removed from the shown name; for example "A B" becomes "AB".
        holder.nameText.setText(text.replaceAll(" ", ""));
        // Hidden on every bind, whether or not the view is recycled.
        holder.legalPersonText.setVisibility(View.GONE);
        String job = person.getEpp_positionname();
        // An empty or null position leaves the right text as it was.
        if (!TextUtils.isEmpty(job)) {
            holder.positionText.setText(job.replaceAll(" ", ""));
        }


        return convertView;
    }

    class KeyPeopleViewHolder {
        TextView nameText;
        TextView legalPersonText;
        TextView positionText;
        ImageView arrowIcon;
    }
}
