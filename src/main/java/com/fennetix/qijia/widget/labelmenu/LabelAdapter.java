/*
 * Adapter for the label picker: it builds its list from the names of all TypeEnum constants, minus
 * "姓名", and shows each label with a matching icon. Rows are recycled through a holder kept in the
 * view tag. LabelItemClickListener reads the same list through getLabels to map a tapped position
 * back to its label.
 */
package com.fennetix.qijia.widget.labelmenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.TypeEnum;

import java.util.ArrayList;

/**
 * 自定义标签菜单Apdater
 *
 */
public class LabelAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<String> labels;// 数据列表
	private ViewHolder holder;
	public ArrayList<String> getLabels() {
		return labels;
	}

	public void setLabels(ArrayList<String> labels) {
		this.labels = labels;
	}

	public LabelAdapter(Context context) {
		super();
		this.context = context;
		// The order of TypeEnum.values() sets the row order, and so also the index reported when a
		// label is selected.
		labels = new ArrayList<String>();
		TypeEnum[] typeArr = TypeEnum.values();
		for(TypeEnum type : typeArr){
			labels.add(type.getName());
		}
		// remove(Object) drops only the first equal entry and leaves the list unchanged if there
		// is none; every label after it moves up one position.
		labels.remove("姓名");
	}

	@Override
	public int getCount() {
		return labels.size();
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
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_custom_lable, null);
			holder = new ViewHolder();
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
			holder.iconView = (ImageView)convertView.findViewById(R.id.img_icon);
			convertView.setTag(holder);
		}
		// Read in both cases, so fresh rows and recycled rows take the same path from here on.
		holder = (ViewHolder)convertView.getTag();
		String label = labels.get(position);
		holder.nameView.setText(label);
		// A label not named in this chain leaves the icon view as it is: the layout's image for a
		// fresh row, or the previous label's icon for a recycled one.
		if(label.equals("企业名称")) {
			holder.iconView.setImageResource(R.drawable.card_company);
		}else if(label.equals("手机")){
			holder.iconView.setImageResource(R.drawable.card_phone);
		}else if(label.equals("座机")){
			holder.iconView.setImageResource(R.drawable.card_telephone);
		}else if(label.equals("邮箱")){
			holder.iconView.setImageResource(R.drawable.card_massage);
		}else if(label.equals("职位")){
			holder.iconView.setImageResource(R.drawable.card_position);
		}else if(label.equals("网站")){
			holder.iconView.setImageResource(R.drawable.card_website);
		}else if(label.equals("地址")){
			holder.iconView.setImageResource(R.drawable.card_address);
		}else if(label.equals("邮编")){
			holder.iconView.setImageResource(R.drawable.card_postcode);
		}else if(label.equals("备注")){
			holder.iconView.setImageResource(R.drawable.card_beizhu);
		}
		return convertView;
	}

	class ViewHolder{
		TextView nameView;
		ImageView iconView;
	}
}
