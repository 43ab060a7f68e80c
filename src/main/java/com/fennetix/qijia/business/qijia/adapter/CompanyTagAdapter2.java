/*
 * Lists companies with a checkbox on each row so that a subset can be chosen. setCompanyList
 * supplies the rows. setSelectedList then runs markChecked, which fills checkedMap with a true or
 * false value for each position by matching lcid values. getView reads that map to set each
 * checkbox and colours the keyword blue inside the company name. The calls must come in the order
 * setCompanyList, then setKeyword and setSelectedList, before the list is drawn, because
 * markChecked walks the current company list and getView uses both the keyword and the map.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class CompanyTagAdapter2 extends BaseAdapter {

		private Context context;
	 	/**
	 	 * Companies that are already chosen; markChecked matches them to rows by lcid.
	 	 */
	 	private List<SimpleCompnayInfo> selectedList;
	 	private List<SimpleCompnayInfo> companyList;
		private String keyword;

		public HashMap<Integer, Boolean> getCheckedMap() {
			return checkedMap;
		}

		/**
		 * Replacing the map replaces the checkbox states that getView reads; the given map is
		 * stored as passed.
		 */
		public void setCheckedMap(HashMap<Integer, Boolean> checkedMap) {
			this.checkedMap = checkedMap;
		}

		/**
		 * Maps a position to its checked state; getView needs an entry for every bound position,
		 * and markChecked fills these entries.
		 */
		private HashMap<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();

		public CompanyTagAdapter2(Context context){
        this.context = context;
    }

	public List<SimpleCompnayInfo> getSelectedList() {
		return selectedList;
	}

	public void setSelectedList(List<SimpleCompnayInfo> selectedList) {
		this.selectedList = selectedList;
		// Recomputes the checked states against the current company list, so the company list must
		// already be set.
		markChecked(companyList);
	}

	public List<SimpleCompnayInfo> getCompanyList() {
        return companyList;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCompanyList(List<SimpleCompnayInfo> companyList) {
        // Does not rebuild checkedMap; call setSelectedList again after changing the rows so that
        // positions and states line up.
        this.companyList = companyList;
    }

    @Override
    public int getCount() {
        return companyList == null?0:companyList.size();
    }

    @Override
    public Object getItem(int position) {
        return companyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompanyTagViewHolder companyInfoViewHolder;
        if (convertView == null){
            companyInfoViewHolder = new CompanyTagViewHolder();
            convertView = View.inflate(context, R.layout.item_company_biaoqian,null);
            companyInfoViewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            companyInfoViewHolder.intro = (TextView) convertView.findViewById(R.id.tv_intro);
            companyInfoViewHolder.buildTime = (TextView) convertView.findViewById(R.id.tv_build_time);
            companyInfoViewHolder.legalPerson = (TextView) convertView.findViewById(R.id.tv_frdb);
			companyInfoViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
            convertView.setTag(companyInfoViewHolder);
        }else {
            companyInfoViewHolder = (CompanyTagViewHolder) convertView.getTag();
        }
        if (companyList != null && position < companyList.size()){
            SimpleCompnayInfo simpleCompnayInfo = companyList.get(position);
            if (simpleCompnayInfo != null){
                companyInfoViewHolder.buildTime.setText(StringUtils.isEmpty(simpleCompnayInfo.getCreateTimeStr()) ? "暂无数据" : simpleCompnayInfo.getCreateTimeStr());
                String money = simpleCompnayInfo.getMoneyRange();
                if (money == null || money.length() <= 0) {
                    companyInfoViewHolder.intro.setText("暂无数据");
                } else {
                    if (!money.equals("null")) {
                        companyInfoViewHolder.intro.setText(money);
                    } else
                        companyInfoViewHolder.intro.setText("暂无数据");
                }
                String entName = simpleCompnayInfo.getFei_entname();
				// Colours the first keyword match in the company name; both the name and the
				// keyword must be non-null here.
				if(entName.contains(keyword)){
					int len = keyword.length();
					int start = entName.indexOf(keyword);

					SpannableString spanStr = new SpannableString(entName);
					spanStr.setSpan(new ForegroundColorSpan(Color.rgb(68, 154, 255)), start ,start + len,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //关键字变蓝
					companyInfoViewHolder.title.setText(spanStr);
				}
				else companyInfoViewHolder.title.setText(entName);
                String legalPersonName = simpleCompnayInfo.getEpp_name();
                // An empty legal person name shows the placeholder instead.
                companyInfoViewHolder.legalPerson.setText(StringUtils.isEmpty(legalPersonName) ? "暂无数据" : legalPersonName);


				// Because the map is read by position, a recycled row takes the state of its new
				// position rather than keeping the state of the row it came from.
				companyInfoViewHolder.checkBox.setChecked(getCheckedMap().get(position));

            }
        }
        return convertView;
    }

	/**
	 * For each position, first stores false, then scans selectedList and stores true at the first
	 * item with an equal lcid. Example: row lcids [A, B, C] with selected [C] give {0=false,
	 * 1=false, 2=true}. The work grows with rows times selected items.
	 */
	void markChecked(List<SimpleCompnayInfo> companyList){
		for(int i = 0; i < companyList.size(); i++){

			getCheckedMap().put(i, false);
			for(SimpleCompnayInfo item : selectedList){
				// The lcid of each row must be non-null, because equals is called on it.
				if (companyList.get(i).getLcid().equals(item.getLcid())){
					getCheckedMap().put(i, true);
					break;
				}
			}
		}
	}

    class CompanyTagViewHolder {
        RelativeLayout layout;
        ImageView icon;
        TextView title;
        TextView intro;
        TextView buildTime;
        TextView legalPerson;
		CheckBox checkBox;
    }
}
