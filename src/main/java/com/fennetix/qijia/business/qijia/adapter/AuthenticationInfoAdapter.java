/*
 * Binds a list of entries, each itself a list of name/value items, to list rows. Each row is a
 * layout from AuthenticationViews.createAuthenticationLayout with one child per item, and each
 * child holds a left and a right text view. getView caches these text views in a holder stored in
 * the view's tag. A recycled view is reused only if it has at least as many rows as the entry
 * needs, and any rows beyond the entry's items are hidden. setData only swaps the list reference,
 * so callers must call notifyDataSetChanged themselves.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.AuthenticationItemInfo;
import com.fennetix.qijia.business.qijia.data.AuthenticationViews;

import java.util.ArrayList;

public class AuthenticationInfoAdapter extends BaseAdapter {

    private Context context;
    /**
     * The outer list has one element per list row, and each inner list gives that row's items from
     * top to bottom. When the outer list is null, getCount reports zero rows.
     */
    private ArrayList<ArrayList<AuthenticationItemInfo>> data;

    /**
     * This field is overwritten on every getView call, so it only refers to the row currently
     * being bound.
     */
    private AuthenticationViewHolder holder;

    public ArrayList<ArrayList<AuthenticationItemInfo>> getData() {
        return data;
    }

    public void setData(ArrayList<ArrayList<AuthenticationItemInfo>> data) {
        this.data = data;
    }

    public AuthenticationInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position returns null here and id 0 below, so entries cannot be looked up through
        // the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only reached for positions below getCount, so data is non-null here.
        ArrayList<AuthenticationItemInfo> authenticationRow = data.get(position);
        // The tag cast holds only for views built in this method, which always store an
        // AuthenticationViewHolder.
        if (convertView == null
                || ((AuthenticationViewHolder) convertView.getTag()).getRows().size() < authenticationRow.size()) {
            // The child count is fixed when the layout is created; a recycled view with fewer rows
            // than this entry has items is built again.
            convertView = AuthenticationViews.createAuthenticationLayout(context, authenticationRow.size());
            holder = new AuthenticationViewHolder();

            ViewGroup layout = (ViewGroup) convertView;
            int childCount = layout.getChildCount();
            // One row holder is added per child, in child order, so rows.get(i) is the view for
            // entry item i.
            for (int i = 0; i < childCount; i++) {
                View view = layout.getChildAt(i);
                AuthenticationViewHolder.AuthenticationRowHolder rowHolder = new AuthenticationViewHolder.AuthenticationRowHolder();
                rowHolder.leftText = (TextView) view.findViewById(R.id.tv_left_item);
                rowHolder.rightText = (TextView) view.findViewById(R.id.tv_right_item);
                holder.getRows().add(rowHolder);
            }
            convertView.setTag(holder);
        } else {
            holder = (AuthenticationViewHolder) convertView.getTag();
        }

        ArrayList<AuthenticationViewHolder.AuthenticationRowHolder> rows = holder.getRows();
        AuthenticationItemInfo authenticationItem;
        // The loop runs over the view's rows, which can outnumber the entry's items. For example,
        // a view built with 5 rows and reused for a 3-item entry throws at get(3) and get(4), and
        // the catch hides those two rows.
        for (int i = 0; i < rows.size(); i++) {
            AuthenticationViewHolder.AuthenticationRowHolder rowHolder = rows.get(i);
            try {
                // An index past the entry's end throws IndexOutOfBoundsException, and a null item
                // throws on getName. Both land in the catch, which hides the row.
                authenticationItem = authenticationRow.get(i);
                //可见
                rowHolder.leftText.setVisibility(View.VISIBLE);
                rowHolder.rightText.setVisibility(View.VISIBLE);
                //左侧内容
                String key = authenticationItem.getName();
                if (TextUtils.isEmpty(key)) {
                    key = "";
                }
                // Spaces are stripped from the name only; the value is shown as given.
                rowHolder.leftText.setText(key.replaceAll(" ", ""));
                //右侧内容
                String value = authenticationItem.getValue();
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
                rowHolder.rightText.setText(value);
            } catch (Exception e) {
                rowHolder.leftText.setVisibility(View.GONE);
                rowHolder.rightText.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    static class AuthenticationViewHolder {
        /**
         * The 10 is only an initial capacity; the list grows to match the layout's child count.
         */
        ArrayList<AuthenticationRowHolder> rows = new ArrayList<>(10);

        public ArrayList<AuthenticationRowHolder> getRows() {
            return rows;
        }

        public void setRows(ArrayList<AuthenticationRowHolder> rows) {
            this.rows = rows;
        }

        public AuthenticationViewHolder() {
        }

        public static class AuthenticationRowHolder {
            TextView leftText;
            TextView rightText;
        }
    }

}
