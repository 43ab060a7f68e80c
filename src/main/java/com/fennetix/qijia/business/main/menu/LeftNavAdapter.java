/*
 * List adapter for the left navigation menu. Each row shows a name, plus an icon and arrow that
 * switch to their selected drawables when the item is checked. Rows that ask for it also show a
 * message-count badge. The count is shared by all rows and changes through setMsgCount, which
 * redraws the list. setMenus only swaps the list, so a redraw needs notifyDataSetChanged from the
 * caller.
 */
package com.fennetix.qijia.business.main.menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.main.bean.LeftNavMenu;

import java.util.ArrayList;

/**
 * 左侧菜单适配器
 */

public class LeftNavAdapter extends BaseAdapter {

    private ArrayList<LeftNavMenu> menus;
    private Context context;

    /**
     * The count shown on every item whose isNeedShowCount is true; 0 hides the badge.
     */
    private int msgCount;

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
        notifyDataSetChanged();
    }

    public LeftNavAdapter(Context context) {
        this.context = context;
    }

    public LeftNavAdapter(ArrayList<LeftNavMenu> menus, Context context) {
        this.menus = menus;
        this.context = context;
    }

    public void setMenus(ArrayList<LeftNavMenu> menus) {
        this.menus = menus;
    }

    @Override
    public int getCount() {
        // A null list, as left by the one-argument constructor, gives an empty list view.
        return menus == null ? 0 : menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holder of the row being bound; getView reassigns it from the row's tag on each call.
     */
    private ViewHolder holder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row is inflated once and its child views are cached in a ViewHolder kept as the
        // view's tag. Recycled rows reuse that holder.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_left_nav_menu, null);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.tv_left_nav_menu_name);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.iv_menu_icon);
            holder.itemLayout = (RelativeLayout) convertView
                    .findViewById(R.id.ll_left_nav_item);
            holder.msgCountText = (TextView) convertView
                    .findViewById(R.id.tv_msg_count);
            holder.arrowView = (ImageView) convertView
                    .findViewById(R.id.iv_left_nav);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        LeftNavMenu menu = menus.get(position);

        String name = menu.getName();
        // A null or empty name shows as blank text.
        if (TextUtils.isEmpty(name)) {
            holder.nameText.setText("");
        } else {
            holder.nameText.setText(name);
        }

        // Both branches set the background, icon and arrow, so a recycled row never keeps the
        // previous item's selected look.
        if (menu.isChecked()) {
            holder.itemLayout.setBackgroundResource(R.drawable.left_nav_selected);
            holder.iconView.setBackgroundResource(menu.getSelecResID());
            holder.arrowView.setImageResource(R.drawable.left_nav_arrow_selector);
        } else {
            holder.itemLayout.setBackgroundResource(R.color.left_nav_bg_color);
            holder.iconView.setBackgroundResource(menu.getIconResID());
            holder.arrowView.setImageResource(R.drawable.left_nav_arrow);
        }

        // For example, msgCount 3 shows "3" only on items with isNeedShowCount true. The badge is
        // hidden in every other case.
        if (menu.isNeedShowCount()) {
            if (msgCount != 0) {
                holder.msgCountText.setVisibility(View.VISIBLE);
                holder.msgCountText.setText("" + msgCount);
            } else {
                holder.msgCountText.setVisibility(View.GONE);
            }
        } else {
            holder.msgCountText.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        ImageView iconView;
        RelativeLayout itemLayout;
        TextView msgCountText;
        ImageView arrowView;
    }

}
