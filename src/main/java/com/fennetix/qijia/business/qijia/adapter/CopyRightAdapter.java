package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.WorkCopyRightInfo;

import java.util.ArrayList;

public class CopyRightAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<WorkCopyRightInfo> copyRights;
    /**
     * Holder of the row bound most recently; getView reassigns it on every call, so it carries no
     * meaning between calls.
     */
    private CopyRightViewHolder viewHolder;

    public CopyRightAdapter(Context context){
        this.context = context;
    }

    public ArrayList<WorkCopyRightInfo> getCopyRights() {
        return copyRights;
    }

    public void setCopyRights(ArrayList<WorkCopyRightInfo> copyRights) {
        this.copyRights = copyRights;
    }

    @Override
    public int getCount() {
        return copyRights == null ? 0:copyRights.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no item object and no id; callers take the record from getCopyRights by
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
            convertView = View.inflate(context, R.layout.item_copyright_list, null);
            viewHolder = new CopyRightViewHolder();
            viewHolder.branchName = (TextView) convertView.findViewById(R.id.tv_branch_name);
            viewHolder.createTime = (TextView) convertView.findViewById(R.id.tv_create_time);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (CopyRightViewHolder) convertView.getTag();
        }
        // The position comes from the ListView and is below getCount, so the list is non-null
        // here.
        WorkCopyRightInfo copyRightInfo = copyRights.get(position);
        viewHolder.branchName.setText(copyRightInfo.getFzp_zuopinname());
        viewHolder.createTime.setText(copyRightInfo.getFzp_regdate());
        return convertView;
    }

    class CopyRightViewHolder {
        TextView branchName;
        TextView createTime;
    }
}
