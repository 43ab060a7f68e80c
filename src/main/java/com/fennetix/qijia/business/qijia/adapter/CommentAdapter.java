/*
 * Renders user comments as list rows. Each row shows the poster's phone, or a guest label when it
 * is empty, the comment body parsed as HTML, and the creation time formatted by DateUtils. Images
 * inside the HTML are resolved by a DrawableImageGetter, which loads drawable resources through
 * this adapter's context.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.Comment;
import com.fennetix.qijia.utils.DateUtils;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {

    private ArrayList <Comment> comments;
    /**
     * Built during field initialization, before the constructor assigns context; this works
     * because the getter reads context only when an image is resolved.
     */
    Html.ImageGetter imageGetter = new DrawableImageGetter(this);
    Context context;
    private StringBuffer contentBuffer;


    public ArrayList<Comment> getComments() {
        return comments;
    }

    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    public CommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return comments != null?comments.size():0;
    }

    @Override
    public Object getItem(int position) {
       // comments must be non-null and position in range, or this throws.
       return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context,R.layout.item_comment_layout,null);
            holder = new ViewHolder();
            holder.avatarView = (ImageView)convertView.findViewById(R.id.img_user_icon);
            holder.phoneView = (TextView)convertView.findViewById(R.id.tv_user_phone);
            holder.contentView = (TextView)convertView.findViewById(R.id.tv_user_comments);
            holder.timeView = (TextView)convertView.findViewById(R.id.tv_user_comments_data);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        Comment comment = comments.get(position);
        String phone = comment.getPhone();
        // Null and empty phone strings both fall through to the "游客" (guest) label.
        if (!TextUtils.isEmpty(phone)) {
            holder.phoneView.setText(phone);
        } else {
            holder.phoneView.setText("游客");
        }

        // Each img tag in the comment triggers imageGetter.getDrawable with its src, which must be
        // a decimal drawable resource id.
        Spanned spanned = Html.fromHtml(comment.getComment(),imageGetter,null);
        holder.contentView.setText(spanned);

        // create_date must be a decimal number string; Long.parseLong throws NumberFormatException
        // on null or non-numeric text, and the parsed number goes to DateUtils.formatDate
        // unchanged.
        String time = DateUtils.formatDate(Long.parseLong(comment.getCreate_date()));
        holder.timeView.setText(time);

        return convertView;
    }


    class ViewHolder {
        ImageView avatarView;
        TextView phoneView;
        TextView contentView;
        TextView timeView;
    }
}
