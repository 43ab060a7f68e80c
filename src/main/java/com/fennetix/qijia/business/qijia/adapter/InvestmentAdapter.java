/*
 * Binds investment records to rows showing the company name, the registered capital with a 万元
 * suffix, and the getEsdate value in the build-time field. Row children are cached in a holder
 * kept in the view tag. setInvestments only replaces the list reference, without notifying the
 * list, and getItem/getItemId return null and 0 for every position.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.InvestmentInfo;

import java.util.ArrayList;

public class InvestmentAdapter extends BaseAdapter {
    private Context context;
    /**
     * When null, getCount returns 0, so getView binds no rows.
     */
    private ArrayList<InvestmentInfo> investments;

    /**
     * Reassigned on each getView call.
     */
    private InvestmentViewHolder holder;

    public ArrayList<InvestmentInfo> getInvestments() {
        return investments;
    }

    public void setInvestments(ArrayList<InvestmentInfo> investments) {
        this.investments = investments;
    }

    public InvestmentAdapter(Context c) {
        context = c;
    }

    @Override
    public int getCount() {
        return investments == null ? 0 : investments.size();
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
            convertView = View.inflate(context, R.layout.item_investment_company_info, null);
            holder = new InvestmentViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.introText = (TextView) convertView.findViewById(R.id.tv_intro);
            holder.buildTimeText = (TextView) convertView.findViewById(R.id.tv_build_time);
            convertView.setTag(holder);
        } else {
            holder = (InvestmentViewHolder) convertView.getTag();
        }

        // Reached only for positions below getCount, so the list is non-null here.
        InvestmentInfo company = investments.get(position);
        holder.titleText.setText(company.getEntname());
        // The capital value is concatenated as-is before the suffix, so it is not reformatted.
        holder.introText.setText(company.getRegcap() + "万元");
        holder.buildTimeText.setText(company.getEsdate());
        return convertView;
    }

    class InvestmentViewHolder {
        TextView titleText;
        TextView introText;
        TextView buildTimeText;
    }
}
