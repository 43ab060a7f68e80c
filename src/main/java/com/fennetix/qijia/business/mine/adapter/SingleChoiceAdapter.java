/*
 * A single-choice list adapter that shows each label with a check icon. The icon is shown on the
 * row whose text equals the text currently displayed by selectedView. The selection is read from
 * that TextView on every bind, so changing its text and refreshing the list moves the check mark.
 */
package com.fennetix.qijia.business.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;

/**
 * 单选适配器
 */
public class SingleChoiceAdapter extends BaseAdapter {

	private Context context;
	private String[] labels;
	private TextView selectedView;

	public SingleChoiceAdapter(Context context, String[] labels,TextView selectedView) {
		this.labels = labels;
		this.context = context;
		this.selectedView = selectedView;
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(R.layout.listview_error_recovery, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.labelView.setText(labels[position]);
		// The icon is reset before the comparison because recycled rows may still show the check
		// from an earlier position.
		holder.checkIcon.setVisibility(View.INVISIBLE);
		if (labels[position].equals(selectedView.getText().toString())) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		}
	
		return convertView;
	}

	/**
	 * 用新的文字覆盖各项并刷新列表
	 */
	public void updateItems(String[] hotWords) {

		// Writes into the array passed to the constructor, so the caller's array changes too. If
		// hotWords is longer than labels, this throws ArrayIndexOutOfBoundsException; if it is
		// shorter, the trailing labels stay as they were. The count never changes.
		for (int i = 0; i < hotWords.length; i++) {
			this.labels[i] = hotWords[i];
		}

		notifyDataSetChanged();

	}

	private static final class ViewHolder{
		private final TextView labelView;
		private final ImageView checkIcon;
		
		public ViewHolder(View convertView){
			checkIcon = (ImageView) convertView.findViewById(R.id.iv_error_duigou);
			labelView = (TextView) convertView.findViewById(R.id.tv_item_error);
		}
	}
}
