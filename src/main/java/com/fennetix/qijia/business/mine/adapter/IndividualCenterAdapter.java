/*
 * A list adapter for the personal-center menu. setItems supplies parallel label and icon arrays,
 * which getCount and getView read by position, so the arrays have to be in place before the list
 * asks for rows. getView builds a new row on every call and styles it by position 0 to 4, toggling
 * the spacer, divider and icon and setting colours and gravity. setCooperates and setSelectedValue
 * store data and refresh the list. The inner CooperateAdapter binds cooperate entries into square
 * image cells, sized from the screen width that getScreenWidth reads.
 */
package com.fennetix.qijia.business.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.access.PageAccessManager;
import com.fennetix.qijia.business.qijia.bean.CooperateResponse;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.widget.MostHeightGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心item 适配器
 *
 */
public class IndividualCenterAdapter extends BaseAdapter {

	private Context context;
	private int[] icons;
	private String[] labels;
	private int selectedPosition = 0;
	private SuperBaseLoadingFragment fragment;
	private String selectedValue;
	private TextView orderNumView;
	private MostHeightGridView gridView;
	/**
	 * This instance is never replaced; setCooperates clears and refills it, so a reference
	 * obtained from getCooperates always sees the current entries.
	 */
	private List<CooperateResponse.CooperateResponseBody> cooperates = new ArrayList<>();
	private CooperateAdapter cooperateAdapter;

	public IndividualCenterAdapter(Context context,SuperBaseLoadingFragment fragment) {
		super();
		this.context = context;
		this.fragment = fragment;
	}

	public String getSelectedValue() {
		return selectedValue;
	}

	public void setSelectedValue(String selectedValue) {
		this.selectedValue = selectedValue;
		notifyDataSetChanged();
	}

	public List<CooperateResponse.CooperateResponseBody> getCooperates() {
		return cooperates;
	}

	/**
	 * Copies entries into the owned list rather than keeping the caller's list; a null argument
	 * throws at addAll, after the old entries have already been cleared.
	 */
	public void setCooperates(List<CooperateResponse.CooperateResponseBody> cooperates) {
		this.cooperates.clear();
		this.cooperates.addAll(cooperates);
		notifyDataSetChanged();
	}


	/**
	 * 设置适配器显示内容,此方法务必在setAdapter之前执行，否则会产生异常
	 * @param labels 各item的文字信息
	 */
	public void setItems(String[] labels, int[] icons) {
		// icons needs at least labels.length entries, because getView reads icons[position] for
		// every position that getCount allows.
		this.icons = icons;
		this.labels = labels;
	}

	/**
	 * 设置适配器当前选中的位置
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		// Dereferences labels directly, so calling this before setItems throws a
		// NullPointerException.
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a fresh row is inflated on each call. Each row therefore
		// starts from the layout defaults, which matters because the branches below change only
		// some properties of the row.
		convertView = LayoutInflater.from(context).inflate(R.layout.item_individual_center, null);

		TextView labelView = (TextView) convertView.findViewById(R.id.tv_ic);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.img_ic);
		View blankView =(View)convertView.findViewById(R.id.blank_individual);
		View lineView =(View)convertView.findViewById(R.id.line_ic);
		// Both fields are overwritten on each getView call, so they hold the views of whichever
		// row was built last.
		orderNumView=(TextView)convertView.findViewById(R.id.tv_myorder_num);
		gridView = (MostHeightGridView) convertView.findViewById(R.id.mostHeightGridView);
		LinearLayout layoutCooperate = (LinearLayout)convertView.findViewById(R.id.layout_cooperate);
		if (position == 0) {
			blankView.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.VISIBLE);
			labelView.setTextColor(context.getResources().getColor(R.color.me_text_blue));
			labelView.setGravity(Gravity.LEFT);
		} else if (position == 1) {
			blankView.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
		} else if (position == 2) {
			blankView.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.VISIBLE);
		} else if (position == 3) {
			blankView.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
			// Row 3 gets grey text only when PageAccessManager reports the user as blocked;
			// otherwise it keeps the layout's colour.
			if(PageAccessManager.getInstance().isUserBlocked(FenneTixApplication.getInstance())){
				labelView.setTextColor(context.getResources().getColor(R.color.text__gray_black_2));
			}
		} else if(position == 4){
			blankView.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.GONE);
			imageView.setVisibility(View.GONE);
			LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			labelView.setLayoutParams(para);
			labelView.setGravity(Gravity.CENTER_HORIZONTAL);
			labelView.setTextColor(context.getResources().getColor(R.color.me_red));
		}
		labelView.setText(labels[position]);
		// This check runs after every positional branch, so any row whose text equals this literal
		// turns blue, even row 4, which was set to red just above.
		if(labelView.getText().toString().equals("注册登录"))
		{
			labelView.setTextColor(context.getResources().getColor(R.color.me_text_blue));
		}
		// The icon is set even on row 4, where the image view has already been hidden.
		imageView.setImageResource(icons[position]);
		return convertView;
	}


	/**
	 * Binds each cooperate entry to a cell showing its description and background image. It keeps
	 * the list reference it is given, so it shows that list's current contents.
	 */
	public class CooperateAdapter extends BaseAdapter {

		private Context context ;
		private List<CooperateResponse.CooperateResponseBody> cooperates;


		public CooperateAdapter(Context context, List<CooperateResponse.CooperateResponseBody> cooperates){
			this.context = context;
			this.cooperates = cooperates;
		}

		@Override
		public int getCount() {
			return cooperates.size();
		}

		@Override
		public Object getItem(int position) {
			return cooperates.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CooperateViewHolder holder;
			// Standard holder reuse: the two child views are looked up once per inflated cell and
			// then recovered from the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_cooperate, null);

				holder = new CooperateViewHolder();
				holder.descView = (TextView) convertView.findViewById(R.id.txt_cooperate);
				holder.imageView = (ImageView) convertView.findViewById(R.id.img_cooperate);
				convertView.setTag(holder);
			} else {
				holder = (CooperateViewHolder) convertView.getTag();
			}
			ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
			// Cells are square, a quarter of the screen width after a 60dp margin; for example, a
			// 1080px screen with dip2px returning 180 gives (1080 - 180) / 4 = 225px for each
			// side.
			params.width = (getScreenWidth() - DensityUtil.dip2px(context, 60)) / 4;
			params.height = (getScreenWidth() -  DensityUtil.dip2px(context, 60)) / 4;

			holder.imageView.setLayoutParams(params);

			CooperateResponse.CooperateResponseBody cooperate = cooperates.get(position);
			// A null entry skips binding, so a recycled cell keeps the text and image it showed
			// before.
			if(cooperate != null){
				holder.descView.setText(cooperate.getDescription());

				ImageLoader2.displayImage(context, cooperate.getBackgroundImg(), holder.imageView, R.drawable.img_moren);
			}

			return convertView;
		}

		class CooperateViewHolder {
			private TextView descView;
			private ImageView imageView;
		}


	}



	/**
	 * Casts the stored context to Activity, so an adapter built with a non-Activity context throws
	 * ClassCastException here.
	 */
	public int getScreenWidth() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}
}
