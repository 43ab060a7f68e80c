/*
 * Lists companies that can be linked to or unlinked from a directory entry. Each row shows the
 * company name, its registered capital, a build time, and a status label: "取消关联" (unlink) for the
 * company whose lcid equals matchedLcid, and "关联" (link) for the rest. matchMode decides whether
 * the tappable link area is visible. Taps on that area go through a MatchClickListener to the
 * registered OnMatchClickListener, along with the row's company and position. After matchedLcid
 * changes, notifyDataSetChanged is needed for the labels to move.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;

import java.util.List;

/**
 * 企业列表适配器
 */
public class CompanyMatchAdapter extends BaseAdapter {

    private ViewHolder holder;
    private Context context;
    private List<SimpleCompnayInfo> companies;

    private int matchMode = 1; // 模式 0表示展示 模式 1表示确定匹配
    private String matchedLcid; //已经关联的名录

    public String getMatchedLcid() {
        return matchedLcid;
    }

    public void setMatchedLcid(String matchedLcid) {
        this.matchedLcid = matchedLcid;
    }

    public int getMatchMode() {
        return matchMode;
    }

    /**
     * matchMode is read only when a row view is first inflated, so rows that already exist keep
     * their visibility; set the mode before the list creates its rows.
     */
    public void setMatchMode(int matchMode) {
        this.matchMode = matchMode;
    }

    OnMatchClickListener onMatchListener;

    public CompanyMatchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Receives the tapped row's company object and its index in companies.
     */
    public interface OnMatchClickListener {
        public void onMatchClick(SimpleCompnayInfo info, int position);
    }

    public OnMatchClickListener getOnMatchListener() {
        return onMatchListener;
    }

    public void setOnMatchListener(OnMatchClickListener onMatchListener) {
        // MatchClickListener reads this field at click time, so a listener set after rows are
        // bound still receives taps; with null, taps do nothing.
        this.onMatchListener = onMatchListener;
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
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_company_match, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.introView = (TextView) convertView.findViewById(R.id.tv_intro);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_build_time);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_match_state);

            holder.favoriteView = (RelativeLayout) convertView.findViewById(R.id.rl_favorite);

            // A mode other than 0 or 1 leaves the visibility the layout file gives the area.
            if (matchMode == 0) {
                holder.favoriteView.setVisibility(View.GONE);
            } else if (matchMode == 1) {
                holder.favoriteView.setVisibility(View.VISIBLE);
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The bounds check lets a row render without data, rather than throw, if companies shrank
        // before the list was refreshed.
        if (companies != null && position < companies.size()) { // 防止越界

            SimpleCompnayInfo info = companies.get(position);
            if (info != null) {
                // The matched lcid is checked for emptiness first, so a row with no lcid simply
                // does not match.
                if (!TextUtils.isEmpty(getMatchedLcid()) && getMatchedLcid().equals(info.getLcid())) {
                    holder.statusView.setText("取消关联");
                } else {
                    holder.statusView.setText("关联");
                }

                holder.timeView.setText(info.getFei_esdate());

                String regCap = info.getFei_regcap();
                // Registered capital is shown in 万元 (ten thousand yuan), so "500" becomes "500万元";
                // null, empty and the literal text "null" all clear the field.
                if (regCap != null && regCap.length() > 0) {
                    if (!regCap.equals("null")) {
                        holder.introView.setText(regCap + "万元");
                    } else {
                        holder.introView.setText("");
                    }
                } else {
                    holder.introView.setText("");
                }
                holder.titleView.setText(info.getFei_entname());
                // A new listener is attached on every bind, so a recycled row reports the company
                // it now shows, not the one it was first created for.
                holder.favoriteView.setOnClickListener(new MatchClickListener(this,info,position));

            }
        }

        return convertView;
    }

    class ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView introView;
        RelativeLayout favoriteView;
        TextView statusView;
    }
}
