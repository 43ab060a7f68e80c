/*
 * Lists shareholder contributions for a company. Each row shows the investor name, the subscribed
 * amount with a fixed unit suffix, the contribution date and the share percentage. The caller
 * stores the records with setStockHolders, and getView inflates a row once, caches its four text
 * views in a holder tag and rebinds them when the row is reused.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.StockHodler;

import java.util.ArrayList;

public class StockHolderAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<StockHodler> stockHolders;
    /**
     * Holder of the row bound most recently; getView reassigns it on every call, so it carries no
     * meaning between calls.
     */
    private StockHolderInfoViewHolder viewHolder;

    public StockHolderAdapter(Context context){
        this.context = context;

    }

    public ArrayList<StockHodler> getStockHolders() {
        return stockHolders;
    }

    public void setStockHolders(ArrayList<StockHodler> stockHolders) {
        this.stockHolders = stockHolders;
    }

    @Override
    public int getCount() {
        return stockHolders == null ? 0:stockHolders.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no item object and no id; callers take the record from getStockHolders by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_stock_info_list, null);
            viewHolder = new StockHolderInfoViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.stock_name);
            viewHolder.certMoney = (TextView) convertView.findViewById(R.id.tv_certification_money);
            viewHolder.moneyDate = (TextView) convertView.findViewById(R.id.tv_money_date);
            viewHolder.partProportion = (TextView) convertView.findViewById(R.id.tv_money_part);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (StockHolderInfoViewHolder) convertView.getTag();
        }
        // The position comes from the ListView and is below getCount, so the list is non-null
        // here.
        StockHodler stockHodler = stockHolders.get(position);
        viewHolder.name.setText(stockHodler.getEii_inv());
        // String concatenation turns a null amount into the text "null" followed by the unit,
        // rather than leaving the view empty.
        viewHolder.certMoney.setText(stockHodler.getEii_subconam_or_acconam() + " 万元");
        viewHolder.moneyDate.setText(stockHodler.getCondate());
        // Whatever getConprop returns is printed with "%" appended, so 35.5 becomes "35.5%"; no
        // rounding or scaling happens here.
        viewHolder.partProportion.setText(stockHodler.getConprop() + "%");
        return convertView;
    }

    class StockHolderInfoViewHolder {
        TextView name;
        TextView certMoney;
        TextView partProportion;
        TextView moneyDate;
    }
}
