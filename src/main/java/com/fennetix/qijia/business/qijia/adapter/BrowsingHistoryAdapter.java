/*
 * Shows browsing-history companies as rows with a title, registered capital, a build-time field
 * and a favorite star. Row views cache their children in a holder kept in the view tag. The star
 * image depends on whether the company has a non-empty collect id. A tap on the star area goes
 * through FavoriteClickListener to the CompanyClickListener set on this adapter, together with the
 * company and its position.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.BrowsingHistoryCompnayInfo;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.StringUtils;

import java.util.List;

public class BrowsingHistoryAdapter extends BaseAdapter {
    private Context context;

    private List<BrowsingHistoryCompnayInfo> items;
    /**
     * This field is reassigned on each getView call and only refers to the row being bound.
     */
    private BrowsingViewHolder holder;

    /**
     * Package-private so FavoriteClickListener can read it when clicked. While null, taps on the
     * star area do nothing.
     */
    CompanyClickListener listener;

    public CompanyClickListener getListener() {
        return listener;
    }

    public void setListener(CompanyClickListener listener) {
        this.listener = listener;
    }

    public List<BrowsingHistoryCompnayInfo> getItems() {
        return items;
    }

    public void setItems(List<BrowsingHistoryCompnayInfo> items) {
        this.items = items;
    }

    public BrowsingHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
            holder = new BrowsingViewHolder();
            convertView = View.inflate(context, R.layout.item_company_info, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.introText = (TextView) convertView.findViewById(R.id.tv_intro);
            holder.buildTimeText = (TextView) convertView.findViewById(R.id.tv_build_time);
            holder.favoriteIcon = (ImageView) convertView.findViewById(R.id.iv_favorite);
            holder.favoriteLayout = (RelativeLayout) convertView.findViewById(R.id.rl_favorite);
            convertView.setTag(holder);
        } else {
            holder = (BrowsingViewHolder) convertView.getTag();
        }

        // Out-of-range positions or a null company leave the recycled view's earlier content in
        // place.
        if (items != null && position < items.size()) {
            // Items are BrowsingHistoryCompnayInfo but are bound through their SimpleCompnayInfo
            // type.
            SimpleCompnayInfo companyItem = items.get(position);
            if (companyItem != null) {
                holder.buildTimeText.setText(companyItem.getFei_esdate());
                holder.introText.setText(companyItem.getFei_regcap() + "万元");
                holder.titleText.setText(companyItem.getFei_entname());

                String collectId = companyItem.getCollectid();
                // The icon is set on every bind, so a recycled row never keeps the previous
                // company's star state.
                if (StringUtils.isNotEmpty(collectId)) {
                    holder.favoriteIcon.setBackgroundResource(R.drawable.star);
                } else {
                    holder.favoriteIcon.setBackgroundResource(R.drawable.star1);
                }
                //收藏
                holder.favoriteLayout.setOnClickListener(new FavoriteClickListener(this, companyItem, position));
            }
        }
        return convertView;
    }

    class BrowsingViewHolder {
        TextView titleText;
        TextView introText;
        TextView buildTimeText;
        ImageView favoriteIcon;
        RelativeLayout favoriteLayout;
    }

    /**
     * Receives the company and list position when its favorite area is tapped.
     */
    public interface CompanyClickListener {
        public void onItemClick(SimpleCompnayInfo company, int position);
    }
}
