/*
 * Builds the rows of a vertical timeline of change events for one followed company, and sends each
 * tap to the matching detail screen. The host fragment passes in a list of AttentionDynamicList
 * groups. getView inflates one row per group, with a year/month marker, a type label and one
 * tappable line per child AttentionDynamicItem. Each row's type label gets a TypeClickListener
 * that opens the type's overview page, and each child line gets an ItemClickListener that opens
 * that entry's detail page. Both listeners route through the shared fragment, which can block
 * visitors, and they check the network before opening anything. isDateBefore compares the follow
 * start date with each group's date to choose a red or normal timeline node.
 */
package com.fennetix.qijia.business.attentioncompany.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionDynamicItem;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionDynamicList;
import com.fennetix.qijia.business.attentioncompany.fragment.AttentionDynamicChangeFragment;
import com.fennetix.qijia.business.attentioncompany.fragment.AttentionDynamicChange_ZhuyaochengyuanFragment;
import com.fennetix.qijia.business.attentioncompany.fragment.AttentionDynamicFragment;
import com.fennetix.qijia.business.qijia.activity.AllBrandActivity;
import com.fennetix.qijia.business.qijia.activity.AllCopyRightActivity;
import com.fennetix.qijia.business.qijia.activity.AllGudongActivity;
import com.fennetix.qijia.business.qijia.activity.AllMainMemActivity;
import com.fennetix.qijia.business.qijia.activity.AllPatentActivity;
import com.fennetix.qijia.business.qijia.activity.BiddingDetailActivity;
import com.fennetix.qijia.business.qijia.activity.EntBrandActivity;
import com.fennetix.qijia.business.qijia.activity.EntIntroduceActivity;
import com.fennetix.qijia.business.qijia.activity.EntNewsActivity;
import com.fennetix.qijia.business.qijia.activity.EntNewsListActivity;
import com.fennetix.qijia.business.qijia.activity.JobDetailActivity;
import com.fennetix.qijia.business.qijia.activity.PatentDetailActivity;
import com.fennetix.qijia.business.qijia.activity.ShiXinPersonDetailActivity;
import com.fennetix.qijia.business.qijia.activity.SuSongCaseDetailActivity;
import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.business.qijia.fragment.NianbaoFragment;
import com.fennetix.qijia.business.qijia.fragments.AllBranchStructFragment;
import com.fennetix.qijia.business.qijia.fragments.AllLinkEntFragment;
import com.fennetix.qijia.business.qijia.fragments.BiddingFragment;
import com.fennetix.qijia.business.qijia.fragments.EmployFragment;
import com.fennetix.qijia.business.qijia.fragments.SheSuFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment.Anim;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.StringUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/*
 * 关注企业-动态适配器
 */
public class AttentionDynamicAdapter extends BaseAdapter{

	/**
	 * Used to inflate rows, build views and start activities; all row views and listeners share
	 * it.
	 */
	Context context;
	/**
	 * One timeline row per element. Each element's time_str is read as "yyyy/MM/dd": the first
	 * four characters are the year, and the text from index 5 onward is shown as the month marker.
	 */
	List<AttentionDynamicList> items;
	/**
	 * Passed on only as "companyName" when opening the registration-detail page (types 11 and 17).
	 */
	String companyName;
	/**
	 * Parsed with "yyyy-MM-dd" in isDateBefore, a different pattern from the items' time_str.
	 */
	String startDate;
	/**
	 * Only the value "0" lets a node be drawn red; any other value, including null, keeps the
	 * normal node.
	 */
	String status;
	/**
	 * Opens in-app pages and shows toasts for both click listeners; a null fragment makes every
	 * click do nothing.
	 */
	AttentionDynamicFragment fragment;
	/**
	 * Cache of built rows by position. A position is inflated and filled once, and later calls
	 * return the same View untouched, so changes to items or showYear after a row is built don't
	 * show in that row.
	 */
	Map<Integer, View> views = new HashMap<Integer, View>();
	/**
	 * Overwritten on every getView call; it only holds the holder of the row most recently built
	 * or fetched.
	 */
	private ViewHolder holder;
	/**
	 * Read only when building position 0; false hides the first row's year label.
	 */
	public boolean showYear = true;

	/**
	 * The first argument is the hosting fragment that navigation goes through, and the second is
	 * the Context used for views and activity launches. The list is kept by reference, not copied.
	 */
	public AttentionDynamicAdapter(AttentionDynamicFragment context2,Context context, List<AttentionDynamicList> items, String ent_name, String date, String mstatus) {
		this.fragment = context2;
		this.context = context;
		this.items = items;
		this.companyName = ent_name;
		this.startDate = date;
		this.status = mstatus;
	}

	public Map<Integer, View> getViews() {
		return views;
	}

	public boolean isShowYear() {
		return showYear;
	}

	public void setShowYear(boolean showYear) {
		this.showYear = showYear;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// No item object or stable id is exposed; rows are addressed only by position through the
		// views cache.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Builds a position's row on its first request and serves it from views afterward, ignoring
	 * convertView. Whether a year or month label shows depends on the previous group's date, so
	 * rows expect items to be ordered by date.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		if(views.get(position)==null){
			holder = new ViewHolder();
			v = View.inflate(context,
					R.layout.fragment_attention_dynamic_item_layout, null);
			holder.monthLayout = (RelativeLayout) v.findViewById(R.id.rlayout_yue);
			holder.yearText = (TextView) v.findViewById(R.id.textView_nian);
			holder.monthText = (TextView) v.findViewById(R.id.textView_yue);
			holder.typeText = (TextView) v.findViewById(R.id.textView_type);
			holder.afterText = (TextView) v.findViewById(R.id.textView_aft);
			holder.beforeText = (TextView) v.findViewById(R.id.textView_bef);
			holder.image1 = (ImageView) v.findViewById(R.id.imageView1);
			holder.image2 = (ImageView) v.findViewById(R.id.imageView2);
			holder.titleImage = (ImageView) v.findViewById(R.id.imageView_title);
			holder.layout4 = (RelativeLayout) v.findViewById(R.id.relativeLayout4);
			holder.itemLayout = (LinearLayout) v.findViewById(R.id.item_layout);
			holder.titleLayout = (LinearLayout) v.findViewById(R.id.title_layout);
			holder.mainLayout = (LinearLayout) v.findViewById(R.id.layout_main);
			// The row is cached before its content is filled; the same View object is filled below
			// and returned from the cache later.
			views.put(position, v);
			v.setTag(holder);
			
			// The first row has no predecessor, so it always shows its month and a full node. Its
			// year shows unless showYear is false.
			if (position == 0) { // 第一个不需要比较
				if (!showYear) {// 只显示月
					holder.yearText.setVisibility(View.GONE);
				}
				// substring(0, 4) and substring(5) need time_str to be at least five characters;
				// for "yyyy/MM/dd" they give the year and "MM/dd".
				holder.yearText.setText(items.get(position).getTime_str()
						.substring(0, 4));
				holder.monthText.setText(items.get(position).getTime_str()
						.substring(5));
				// The node turns red only when status is "0" and the follow start date is on or
				// before this group's date.
				if ("0".equals(status) && isDateBefore(startDate, items.get(position).getTime_str())) {
					holder.titleImage.setBackgroundResource(R.drawable.guanzhuxiangqing_shijianjiedian_red);
				}else {
					holder.titleImage.setBackgroundResource(R.drawable.guanzhuxiangqing_shijianjiedian);
				}
			} else {
				// The year is shown only where it differs from the previous row's year, so each
				// year appears once, at its first row.
				if (items.get(position - 1).getTime_str().substring(0, 4)
						.equals(items.get(position).getTime_str().substring(0, 4))) {
						holder.yearText.setVisibility(View.GONE);
				} else {
					holder.yearText.setVisibility(View.VISIBLE);
					holder.yearText.setText(items.get(position).getTime_str()
							.substring(0, 4));
				}

				// Same month/day as the previous row: the row joins the line with a plain axis
				// segment and hides the month text. INVISIBLE keeps its space so the columns stay
				// aligned.
				if (items.get(position - 1).getTime_str().substring(5)
						.equals(items.get(position).getTime_str().substring(5))) {
					holder.titleImage.setBackgroundResource(R.drawable.guanzhuxiangqing_shijianzhou);
					holder.monthText.setVisibility(View.INVISIBLE);
				} else {
					if ("0".equals(status) && isDateBefore(startDate, items.get(position).getTime_str())) {
						holder.titleImage.setBackgroundResource(R.drawable.guanzhuxiangqing_shijianjiedian_red);
					}else {
						holder.titleImage.setBackgroundResource(R.drawable.guanzhuxiangqing_shijianjiedian);
					}
					holder.monthText.setText(items.get(position).getTime_str()
							.substring(5));
				}
			}

			switch (items.get(position).getType()) {
			case 1:
				holder.typeText.setText("专利");
				break;
			case 2:
				holder.typeText.setText("商标");
				break;
			case 3:
				holder.typeText.setText("软件著作权");
				break;
			case 4:
				holder.typeText.setText("作品著作权");
				break;
			case 5:
				holder.typeText.setText("诉讼案件");
				break;
			case 6:
				holder.typeText.setText("招聘");
				break;
			case 7:
				holder.typeText.setText("招投标");
				break;
			case 8:
				holder.typeText.setText("企业头条");
				break;
			case 11:
				holder.typeText.setText("注册信息");
				break;
			case 12:
				holder.typeText.setText("分支机构");
				break;
			case 13:
				holder.typeText.setText("股东成员");
				break;
			case 14:
				holder.typeText.setText("主要人员");
				break;
			case 15:
				holder.typeText.setText("关联企业");
				break;
			case 16:
				holder.typeText.setText("失信人");
				break;
			case 17:
				holder.typeText.setText("成立");
				break;
			}
			// Tapping the type label opens the overview for the whole category, using the group's
			// lcid.
			holder.typeText
					.setOnClickListener(new TypeClickListener(items.get(position)
							.getType(), items.get(position).getLcid()));
			
			//企业简介: no content rows are built
			if (items.get(position).getType() == 10) {
			} else if(items.get(position).getType() == 17){
				// Type 17 is the founding end point. It has no month column or second image, and
				// uses a blue title bar, an end-point node, white text and a fixed slogan in place
				// of the "founding" label set above.
				holder.monthLayout.setVisibility(View.GONE);
				holder.image2.setVisibility(View.GONE);
				holder.titleLayout.setBackgroundResource(R.drawable.button_halfround_bule_solid_30dp);
				holder.titleImage.setBackgroundResource(R.drawable.shijianzhou_zhongdian_android);
				holder.typeText.setText("企业成立  踏上征程！");
				holder.typeText.setTextColor(v.getContext().getResources().getColor(R.color.white));
			} else {
				// Every other type lists one tappable line per child item. Visibility is set here
				// explicitly, unlike in the type 17 branch.
				holder.monthLayout.setVisibility(View.VISIBLE);
				holder.image2.setVisibility(View.VISIBLE);
				// A null child list builds no lines but still applies the layout changes below.
				if (items.get(position).getItem() != null) {
					for (AttentionDynamicItem item: items.get(position).getItem()) {
						LinearLayout layout = new LinearLayout(context);
						layout.setOrientation(LinearLayout.HORIZONTAL);
						layout.setGravity(Gravity.CENTER_VERTICAL);
						layout.setPadding(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.attention_dynamic_item_24));
						
						TextView titleText = new TextView(context);
						TextView contentText = new TextView(context);
						// Registration-info lines take their title from the subtype: 1 to 5 map to
						// change-type string resources. Any other subtype leaves the title blank.
						if (items.get(position).getType() == 11) {
							//注册信息
							switch (item.getSubtype()) {
							case 1:
								titleText.setText(R.string.change_type3);
								break;
							case 2:
								titleText.setText(R.string.change_type5);
								break;
							case 3:
								titleText.setText(R.string.change_type4);
								break;
							case 4:
								titleText.setText(R.string.change_type2_2);
								break;
							case 5:
								titleText.setText(R.string.change_type1);
								break;

							default:
								break;
							}
						} else {
							// A title containing the "@#$" separator is split in two: the part
							// before it becomes the grey title, and the part after becomes a blue
							// value shown beside it.
							if (item.getTitle().indexOf("@#$")>-1) {
								String[] titles = item.getTitle().split("\\@\\#\\$");
								titleText.setText(titles[0]);
								contentText.setText(titles[1]);
								contentText.setTextColor(context.getResources().getColor(R.color.me_text_blue));
							} else {
								titleText.setText(item.getTitle());
							}
						}
						// The title takes weight 1 with a single ellipsized line, so long text is
						// cut off at the end and the value and arrow stay visible.
						titleText.setSingleLine(true);
						titleText.setEllipsize(TextUtils.TruncateAt.END);
						titleText.setTextColor(context.getResources().getColor(R.color.editgroup_groupCount));
						titleText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
								LinearLayout.LayoutParams.WRAP_CONTENT, 1));
						
						ImageView arrowImage = new ImageView(context);
						arrowImage.setImageResource(R.drawable.nianbao_zuojiatou);
						arrowImage.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.drawable_left_renmai), 0, 0, 0);
						
						layout.addView(titleText);
						// The value view is added only when the split produced text, so plain
						// titles show just the title and the arrow.
						if (!StringUtils.isEmpty(contentText.getText().toString())) {
							layout.addView(contentText);
						}
						layout.addView(arrowImage);
						// Each line carries the whole group list, the group type and date, and
						// this child's own lcid and relatedId; these are the values the detail
						// page receives.
						layout.setOnClickListener(new ItemClickListener(items.get(position).getItem(),
								items.get(position).getType(), item.getLcid(),
								item.getRelatedId(), items.get(position).getTime_str()));
						
						holder.itemLayout.addView(layout);
					}
				}
				// Aligning image1 to the bottom of layout_main makes it stretch as tall as the
				// added lines.
				RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.image1.getLayoutParams();
				lp1.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_main);
				holder.image1.setLayoutParams(lp1);
				holder.layout4.setVisibility(View.GONE);
				holder.mainLayout.setVisibility(View.VISIBLE);
			}
			
		} else{
			// Cached rows are returned as first built; their holder is read back only to keep the
			// holder field current.
			v = views.get(position);
			holder = (ViewHolder) v.getTag();
		}
		return v;
	}
	
	List<AttentionDynamicItem> sortItems(List<AttentionDynamicItem> items){
		List<AttentionDynamicItem> list = new ArrayList<AttentionDynamicItem>();
		Map<Integer, AttentionDynamicItem> map = new HashMap<Integer, AttentionDynamicItem>();
		
		for (AttentionDynamicItem item : items) {
			switch (item.getSubtype()) {
			case 1:
				map.put(2, item);
				break;
			case 2:
				map.put(3, item);
				break;
			case 3:
				map.put(4, item);
				break;
			case 4:
				map.put(5, item);
				break;
			case 5:
				map.put(6, item);
				break;
			case 6:
				map.put(1, item);
				break;

			default:
				break;
			}
		}
		if (map != null && !map.isEmpty()) {
			Map<Integer,AttentionDynamicItem> newMap = new TreeMap<Integer,AttentionDynamicItem>(map);
			for (Map.Entry<Integer, AttentionDynamicItem> entry : newMap.entrySet()) {
				list.add(entry.getValue());
			}
		}else{
			list = null;
		}
		return list;
	}
	
	/**
	 * Holds the views found in one inflated row; it is stored as the row's tag.
	 */
	class ViewHolder {
		TextView yearText;
		TextView monthText;
		TextView typeText;
		TextView afterText;
		TextView beforeText;
		ImageView image1, image2, titleImage;
		RelativeLayout layout4,monthLayout;
		LinearLayout itemLayout, titleLayout, mainLayout;
	}

	/**
	 * Opens the overview page that belongs to a dynamic type.
	 */
	class TypeClickListener implements View.OnClickListener {

		/**
		 * Captured when the row is built, so a click always uses the group's values from that
		 * moment.
		 */
		int type;
		String lcid;

		TypeClickListener(int type, String lcid) {
			this.type = type;
			this.lcid = lcid;
		}

		@Override
		public void onClick(View v) {
			// Nothing opens while the fragment reports a visitor session, and nothing opens
			// without a fragment.
			if (fragment == null || fragment.showVisitor()) {
				return;
			}
			if (!NetUtil.isNetworkAvailable(context)) {
				fragment.showToastCry("网络不可用,请检查网络连接");
				return;
			}
			// One bundle is made up front. Types 5 and 16 fill it directly; the other page types
			// replace it with a new one.
			Bundle bundle = new Bundle();
			switch (type) {
			// Types 1, 2, 3, 4, 8, 10, 13 and 14 start activities with an lcid extra; the rest
			// open in-app pages through the fragment.
			case 1:
				Intent intent = new Intent(context, AllPatentActivity.class);
				intent.putExtra("lcid", lcid);
				context.startActivity(intent);
				break;
			case 2:
				intent = new Intent(context, AllBrandActivity.class);
				intent.putExtra("lcid", lcid);
				context.startActivity(intent);
				break;
			case 3:
				intent = new Intent(context, AllCopyRightActivity.class);
				intent.putExtra("lcid", lcid);
				intent.putExtra("isAll", true);
				context.startActivity(intent);
				break;
			case 4:
				intent = new Intent(context, AllCopyRightActivity.class);
				intent.putExtra("lcid", lcid);
				intent.putExtra("isAll", false);
				context.startActivity(intent);
				break;
			// Types 5 and 16 share the lawsuit page; "isAll" false is used for lawsuits and true
			// for dishonest debtors.
			case 5:
				bundle.putString("lcid", lcid);
				bundle.putBoolean("isAll", false);
				fragment.openPage(SheSuFragment.class
						.getName(), bundle, Anim.default_anim, true);
				break;
			case 6:
				bundle = new Bundle();
				bundle.putString("lcid", lcid);
				fragment.openPage(EmployFragment.class
						.getName(), bundle, Anim.default_anim, true);
				break;
			case 7:
				bundle = new Bundle();
				bundle.putString("lcid", lcid);
				fragment.openPage(BiddingFragment.class
						.getName(), bundle, Anim.default_anim, true);
				break;
			case 8:
				intent = new Intent(context, EntNewsListActivity.class);
				intent.putExtra("lcid", lcid);
				context.startActivity(intent);
				break;
			case 10: // 企业简介
				intent = new Intent(context, EntIntroduceActivity.class);
				intent.putExtra("lcid", lcid);
				intent.putExtra("type", "attention");
				context.startActivity(intent);
				break;
			// Registration info and founding (17) both open the company detail page with the same
			// four arguments.
			case 11: // 注册信息
				bundle = new Bundle();
				bundle.putString("lcid", lcid);
				bundle.putString("companyName", companyName);
				bundle.putBoolean("isShowHome", false);
				bundle.putString("isOpen", "yes");
				fragment.openPage(
						CompanyDetailFragment.class.getName(),
						bundle, Anim.default_anim, true);
				break;
			case 12: // 分支机构
				bundle = new Bundle();
				bundle.putString("lcid", lcid);
				fragment.openPage(AllBranchStructFragment.class
						.getName(), bundle, Anim.default_anim, true);
				break;
			case 13: // 股东成员
				intent = new Intent(context, AllGudongActivity.class);
				intent.putExtra("lcid", lcid);
				context.startActivity(intent);
				break;
			case 14: // 主要人员
				intent = new Intent(context, AllMainMemActivity.class);
				intent.putExtra("lcid", lcid);
				context.startActivity(intent);
				break;
			case 15: // 关联企业
				bundle = new Bundle();
				bundle.putString("lcid", lcid);
				fragment.openPage(AllLinkEntFragment.class
						.getName(), bundle, Anim.default_anim, true);
				break;
			case 16: // 失信人
				bundle.putString("lcid", lcid);
				bundle.putBoolean("isAll", true);
				fragment.openPage(SheSuFragment.class
						.getName(), bundle, Anim.default_anim, true);
				break;
			case 17: // 成立
				bundle = new Bundle();
				bundle.putString("lcid", lcid);
				bundle.putString("companyName", companyName);
				bundle.putBoolean("isShowHome", false);
				bundle.putString("isOpen", "yes");
				fragment.openPage(
						CompanyDetailFragment.class.getName(),
						bundle, Anim.default_anim, true);
				break;
			// Type 22 has no label in getView, but it opens the annual-report page with the lcid.
			case 22:
				bundle = new Bundle();
				bundle.putString("lcid", lcid);
				fragment.openPage(NianbaoFragment.class
						.getName(), bundle, Anim.default_anim, true);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Opens the detail page of a single dynamic entry.
	 */
	class ItemClickListener implements View.OnClickListener {

		/**
		 * The group's full child list; it is sent on only for type 11.
		 */
		List<AttentionDynamicItem> items;
		int type;
		String lcid;
		String relatedId;
		String time;

		ItemClickListener(List<AttentionDynamicItem> items,int type,String lcid,String relatedId, String time) {
			this.items = items;
			this.type = type;
			this.lcid = lcid;
			this.relatedId = relatedId;
			this.time = time;
		}

		@Override
		public void onClick(View v) {
			// Same visitor and network guards as TypeClickListener, applied before any detail page
			// opens.
			if (fragment == null || fragment.showVisitor()) {
				return;
			}
			if (!NetUtil.isNetworkAvailable(context)) {
				fragment.showToastCry("网络不可用,请检查网络连接");
				return;
			}
			Bundle bundle = new Bundle();
			switch (type) {
			// Patent, lawsuit and bidding details get both lcid and relatedId; trademark, job and
			// dishonest-debtor details get only relatedId as "id".
			case 1: {
				Intent intent = new Intent(
						context, PatentDetailActivity.class);
				intent.putExtra("lcid", lcid);
				intent.putExtra("id", relatedId);
				intent.putExtra("type", "attention");
				context.startActivity(intent);
				break;
			}
			case 2: {
				Intent intent = new Intent(
						context, EntBrandActivity.class);
				intent.putExtra("id", relatedId);
				intent.putExtra("type", "attention");
				context.startActivity(intent);
				break;
			}
			case 3: {
				Intent intent = new Intent(
						context, AllCopyRightActivity.class);
				intent.putExtra("lcid", lcid);
				intent.putExtra("isAll", true);
				context.startActivity(intent);
				break;
			}
			case 4: {
				Intent intent = new Intent(
						context, AllCopyRightActivity.class);
				intent.putExtra("lcid", lcid);
				intent.putExtra("antendid", relatedId);
				intent.putExtra("isAll", false);
				context.startActivity(intent);
				break;
			}
			case 5: {
				Intent intent = new Intent(
						context, SuSongCaseDetailActivity.class);
				intent.putExtra("lcid", lcid);
				intent.putExtra("id", relatedId);
				intent.putExtra("type", "attention");
				context.startActivity(intent);
				break;
			}
			case 6: {
				Intent intent = new Intent(
						context, JobDetailActivity.class);
				intent.putExtra("id", relatedId);
				intent.putExtra("type", "attention");
				context.startActivity(intent);
				break;
			}
			case 7: {
				Intent intent = new Intent(context,
						BiddingDetailActivity.class);
				intent.putExtra("id", relatedId);
				intent.putExtra("lcid", lcid);
				intent.putExtra("type", "attention");
				context.startActivity(intent);
				break;
			}
			case 8: {
				Intent intent = new Intent(
						context, EntNewsActivity.class);
				// News detail reads the entry id under the key "FYQ_ID", and its "type" is "news"
				// rather than "attention".
				intent.putExtra("FYQ_ID", relatedId);
				intent.putExtra("lcid", lcid);
				intent.putExtra("type", "news");
				context.startActivity(intent);
				break;
			}
			case 10: // 企业简介
				Intent intent = new Intent(context, EntIntroduceActivity.class);
				intent.putExtra("lcid", lcid);
				intent.putExtra("type", "attention");
				context.startActivity(intent);
				break;
			case 11: // 注册信息
				bundle = new Bundle();
				// The cast needs the group's list object to implement Serializable; otherwise it
				// throws ClassCastException on click. The change page gets the subtype records,
				// the type and the group date.
				bundle.putSerializable("list", (Serializable) items);
				bundle.putString("lcid", lcid);
				bundle.putInt("type", type);
				bundle.putString("time", time);
				fragment.openPage(
						AttentionDynamicChangeFragment.class.getName(),
						bundle, Anim.default_anim, true);
				break;
			// Branches, shareholders and related companies share the change page, which then loads
			// its data from lcid, type and time instead of a passed list.
			case 12: // 分支机构
			case 13: // 股东成员
			case 15: // 关联企业
				bundle = new Bundle();
				bundle.putString("lcid", lcid);
				bundle.putInt("type", type);
				bundle.putString("time", time);
				fragment.openPage(
						AttentionDynamicChangeFragment.class.getName(),
						bundle, Anim.default_anim, true);
				break;
			// Key personnel changes use their own page but receive the same three arguments.
			case 14: // 主要人员
				bundle = new Bundle();
				bundle.putString("lcid", lcid);
				bundle.putInt("type", type);
				bundle.putString("time", time);
				fragment.openPage(
						AttentionDynamicChange_ZhuyaochengyuanFragment.class.getName(),
						bundle, Anim.default_anim, true);
				break;
			case 16: // 失信人
				intent = new Intent(context, ShiXinPersonDetailActivity.class);
				intent.putExtra("id", relatedId);
				intent.putExtra("type", "attention");
				context.startActivity(intent);
				break;
			case 22:
				bundle = new Bundle();
				bundle.putString("lcid", lcid);
				fragment.openPage(NianbaoFragment.class
						.getName(), bundle, Anim.default_anim, true);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Returns true when startDate (yyyy-MM-dd) is on or before date (yyyy/MM/dd). An empty
	 * startDate returns false. A parse failure is printed and also gives false.
	 */
	public static boolean isDateBefore(String startDate, String date) {
		boolean isBefore = false;
		SimpleDateFormat startFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
		if(StringUtils.isEmpty(startDate) || StringUtils.isEmpty(startDate)){
			return isBefore;
		}
		try {
			Date parsedStart,parsedDate;
			parsedStart = startFormat.parse(startDate);
			parsedDate = dateFormat.parse(date);
			// The comparison is on millisecond times, so equal days count as true: a start date
			// and a date on the same calendar day both parse to midnight.
			if(parsedStart.getTime()<=parsedDate.getTime() && parsedStart.getTime()<=parsedDate.getTime()){
				isBefore = true ;  
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isBefore;
	}
}
