/*
 * Lists companies by name, one text view per row, with the view holder kept in the view tag. Both
 * setCompanies and updateCompanies only replace the list reference, so the caller has to call
 * notifyDataSetChanged afterwards. getItem returns null and getItemId returns 0 for every
 * position.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;

import java.util.ArrayList;

public class CompanyFocusAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SimpleCompnayInfo> companies;

    /**
     * Reassigned on every getView call.
     */
    private FocusViewHolder holder;


    public CompanyFocusAdapter(Context c) {
        context = c;
    }

    public ArrayList<SimpleCompnayInfo> getCompanies() {
        return companies;
    }

    public void setCompanies(ArrayList<SimpleCompnayInfo> companies) {
        this.companies = companies;
    }

    @Override
    public int getCount() {
        return companies == null ? 0 : companies.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.home_page_item_listview_fouce, null);
            holder = new FocusViewHolder();
            holder.focusText = (TextView) convertView.findViewById(R.id.tv_home_page_item_focus);
            convertView.setTag(holder);
        } else {
            holder = (FocusViewHolder) convertView.getTag();
        }

        // Reached only for positions below getCount, so companies is non-null here.
        SimpleCompnayInfo company = companies.get(position);
        String name = company.getFei_entname();
        // A null or empty name leaves the text view as it was.
        if (!TextUtils.isEmpty(name)) {
            holder.focusText.setText(name);
        }
        return convertView;
    }

    /**
     * Same effect as setCompanies: only the reference is swapped and nothing is redrawn.
     */
    public void updateCompanies(ArrayList<SimpleCompnayInfo> comps) {
        companies = comps;
    }

    class FocusViewHolder {
        private TextView focusText;
    }
}
