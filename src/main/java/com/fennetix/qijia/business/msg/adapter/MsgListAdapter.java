/*
 * Binds a list of MsgInfo records to ListView rows. Each row shows the title, a prefixed publish
 * date, the alert text, and an icon that is visible only while the message is unread. The owner
 * passes the list in through setMsgs and then calls notifyDataSetChanged. The adapter keeps that
 * same list reference, so the owner's later edits to it appear on the next redraw. Rows are
 * recycled through a ViewHolder stored as the view's tag.
 */
package com.fennetix.qijia.business.msg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.msg.bean.MsgInfo;

import java.util.List;

public class MsgListAdapter extends BaseAdapter {
    private List<MsgInfo> msgs;
    private Context context;
    private ViewHolder holder;

    public List<MsgInfo> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<MsgInfo> msgs) {
        this.msgs = msgs;
    }

    public MsgListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list can be attached before any data arrives.
        return msgs == null ? 0 : msgs.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers read items through getMsgs instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its four views are looked up once. A recycled row brings its
        // holder back from the tag, so findViewById runs only for new rows.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_msg_list, null);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_my_info_title);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.tv_my_info_time);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.tv_my_info_content);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.iv_mine_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (msgs != null) {
            if (position < msgs.size()) {
                MsgInfo info = msgs.get(position);
                if (info != null) {
                    holder.titleView.setText(info.getTitle());
                    holder.timeView.setText("发布日期："+info.getTime());
                    holder.contentView.setText(info.getAlert());


                    // Both branches set visibility because a recycled row keeps the previous row's
                    // icon state. INVISIBLE keeps the icon's space, so the text does not shift.
                    if (!info.isRead()) {
                        holder.iconView.setVisibility(View.VISIBLE);
                    } else {
                        holder.iconView.setVisibility(View.INVISIBLE);
                    }
                }


            }

        }


        return convertView;
    }


    class ViewHolder {
        TextView titleView;
        TextView contentView;
        TextView timeView;
        ImageView iconView;
    }

}
