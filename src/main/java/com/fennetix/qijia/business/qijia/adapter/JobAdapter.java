/*
 * Binds job entries to rows with three text fields filled from the getFzl_zwmc, getFzl_fbdate and
 * getFzl_gzdd values. Views are cached in a holder stored in the view tag. setJobs only swaps the
 * list reference, without notifying the list, and getItem/getItemId return null and 0 for every
 * position.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.JobInfo;

import java.util.ArrayList;

public class JobAdapter extends BaseAdapter {
    private Context context;
    /**
     * When null, getCount returns 0, so getView is never called for a row.
     */
    private ArrayList<JobInfo> jobs;

    /**
     * Reassigned on each getView call.
     */
    private JobViewHolder holder;

    public JobAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<JobInfo> getJobs() {
        return jobs;
    }

    public void setJobs(ArrayList<JobInfo> jobs) {
        this.jobs = jobs;
    }

    @Override
    public int getCount() {
        return jobs == null ? 0 : jobs.size();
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
            convertView = View.inflate(context, R.layout.item_job_list, null);
            holder = new JobViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_job_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_create_time);
            holder.zoneText = (TextView) convertView.findViewById(R.id.tv_job_zone);
            convertView.setTag(holder);
        } else {
            holder = (JobViewHolder) convertView.getTag();
        }

        // Reached only for positions below getCount, so jobs is non-null here.
        JobInfo job = jobs.get(position);
        holder.titleText.setText(job.getFzl_zwmc());
        holder.timeText.setText(job.getFzl_fbdate());
        holder.zoneText.setText(job.getFzl_gzdd());
        return convertView;
    }

    class JobViewHolder {
        TextView titleText;
        TextView timeText;
        TextView zoneText;
    }
}
