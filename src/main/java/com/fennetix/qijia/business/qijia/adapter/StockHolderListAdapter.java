/*
 * Lists a company's shareholders by name, with a line image beside each whose drawable depends on
 * whether the shareholder carries a sub_lcid value. setStockHolders supplies the list, and getView
 * inflates or recycles rows through a holder kept in the view tag.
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
import com.fennetix.qijia.business.qijia.bean.StockHodler;

import java.util.ArrayList;

public class StockHolderListAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<StockHodler> stockHolders;
    /**
     * Holder of the row bound most recently; getView reassigns it on every call, so it carries no
     * meaning between calls.
     */
    private StockHolderViewHolder viewHolder;

    public StockHolderListAdapter(Context context){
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
            convertView = View.inflate(context, R.layout.item_stock_holder_list, null);
            viewHolder = new StockHolderViewHolder();
            viewHolder.holderName = (TextView) convertView.findViewById(R.id.tv_stock_holder_name);
            viewHolder.holderLine = (ImageView) convertView.findViewById(R.id.iv_stock_holder_line);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (StockHolderViewHolder) convertView.getTag();
        }
        StockHodler stockHodler = stockHolders.get(position);
        viewHolder.holderName.setText(stockHodler.getEii_inv());
        // TextUtils.isEmpty treats null and "" alike, so only a non-empty sub_lcid selects
        // stock_can_click. Setting the image in both branches overwrites whatever a recycled row
        // showed.
        if (!TextUtils.isEmpty(stockHodler.getSub_lcid())){
            viewHolder.holderLine.setImageResource(R.drawable.stock_can_click);
        }else {
            viewHolder.holderLine.setImageResource(R.drawable.stock_cant_click);
        }
        return convertView;
    }

    class StockHolderViewHolder {
        TextView holderName;
        ImageView holderLine;
    }
}
