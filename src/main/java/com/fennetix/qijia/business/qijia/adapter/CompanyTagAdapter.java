/*
 * Shows companies as tiles, each with a logo and a name. Every logo is loaded through
 * ImageLoader2, and an empty name is replaced by "暂无数据" (no data). The list comes from the
 * constructor and can be swapped through setCompanies.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.StringUtils;

import java.util.List;

public class CompanyTagAdapter extends BaseAdapter {

    private Context context;
    private List<SimpleCompnayInfo> companies;

    /**
     * companies may be null here; getCount then reports 0 until a list is set.
     */
    public CompanyTagAdapter(Context context, List<SimpleCompnayInfo> companies) {
        this.context = context;
        this.companies = companies;
    }

    public List<SimpleCompnayInfo> getCompanies() {
        return companies;
    }

    public void setCompanies(List<SimpleCompnayInfo> companies) {
        this.companies = companies;
    }

    @Override
    public int getCount() {
        return companies == null ? 0 : companies.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the company itself, with the position as its id, so click handlers can fetch the
        // item from the adapter.
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_biaoqian_zidingyi,null);
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
            holder.logoView = (ImageView)convertView.findViewById(R.id.ent_logo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        String logoUrl = companies.get(position).getCompanyLogo();
        // The logo is requested on every bind, recycled rows included, so a reused ImageView
        // receives the current row's logo; R.drawable.gzdt_logo is passed as ImageLoader2's
        // drawable argument.
        ImageLoader2.displayImage(context,logoUrl, holder.logoView, R.drawable.gzdt_logo);
        String name = companies.get(position).getFei_entname();
        // StringUtils.isEmpty decides the fallback, so an empty name shows the placeholder instead
        // of a blank tile.
        holder.nameView.setText(StringUtils.isEmpty(name)?"暂无数据":name);
        return convertView;
    }

    class ViewHolder {

        TextView nameView;
        ImageView logoView;
    }
}
