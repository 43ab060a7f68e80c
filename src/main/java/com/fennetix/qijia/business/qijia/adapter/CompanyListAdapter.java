/*
 * Feeds a ListView with company rows. The caller stores a list with setCompanyList and an optional
 * keyword with setKeyword. getView then inflates or recycles a row, caches its text views in a
 * holder, and writes the creation time, money range, company name and legal person into it.
 * Missing values show a fixed placeholder string, and the keyword is coloured blue inside the
 * legal person name. The list is held by reference, so the ListView shows changes to it only after
 * notifyDataSetChanged.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.StringUtils;

import java.util.List;

public class CompanyListAdapter extends BaseAdapter{

    private Context context;
    /**
     * Rows come from this list as given; null makes getCount report zero rows.
     */
    private List<SimpleCompnayInfo> companyList;
    /**
     * Text to colour inside the legal person name; null turns the colouring off.
     */
    private String keyword;

    public CompanyListAdapter(Context context){
        this.context = context;
    }

    public List<SimpleCompnayInfo> getCompanyList() {
        return companyList;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCompanyList(List<SimpleCompnayInfo> companyList) {
        this.companyList = companyList;
    }

    @Override
    public int getCount() {
        return companyList == null?0:companyList.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects a position below getCount, which the ListView supplies.
        return companyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompanyInfoViewHolder companyInfoViewHolder;
        // A null convertView means there is no row to recycle, so the layout is inflated once and
        // its views are kept in a holder tag; later rebinds then skip the findViewById lookups.
        if (convertView == null){
            companyInfoViewHolder = new CompanyInfoViewHolder();
            convertView = View.inflate(context, R.layout.item_company_fragment,null);
            companyInfoViewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            companyInfoViewHolder.intro = (TextView) convertView.findViewById(R.id.tv_intro);
            companyInfoViewHolder.buildTime = (TextView) convertView.findViewById(R.id.tv_build_time);
            companyInfoViewHolder.legalPerson = (TextView) convertView.findViewById(R.id.tv_frdb);
            convertView.setTag(companyInfoViewHolder);
        }else {
            companyInfoViewHolder = (CompanyInfoViewHolder) convertView.getTag();
        }
        // Binding is skipped for a null list, an out-of-range position or a null entry, and the
        // recycled row then keeps the texts from its previous position.
        if (companyList != null && position < companyList.size()){
            SimpleCompnayInfo simpleCompnayInfo = companyList.get(position);
            if (simpleCompnayInfo != null){
                // An empty creation time string shows the placeholder instead.
                companyInfoViewHolder.buildTime.setText(StringUtils.isEmpty(simpleCompnayInfo.getCreateTimeStr()) ? "暂无数据" : simpleCompnayInfo.getCreateTimeStr());
                String money = simpleCompnayInfo.getMoneyRange();
                // The money range falls back to the placeholder when it is null, empty or the
                // literal text "null".
                if (money == null || money.length() <= 0) {
                    companyInfoViewHolder.intro.setText("暂无数据");
                } else {
                    if (!money.equals("null")) {
                        companyInfoViewHolder.intro.setText(money);
                    } else
                        companyInfoViewHolder.intro.setText("暂无数据");
                }
                String entName = simpleCompnayInfo.getFei_entname();
                companyInfoViewHolder.title.setText(StringUtils.isEmpty(entName) ? "暂无数据" : entName);
                String legalPersonName = simpleCompnayInfo.getEpp_name();
                // Colouring needs both the legal person name and keyword. Only the first
                // match is coloured.
                if(legalPersonName != null && keyword != null && legalPersonName.contains(keyword)){
                    int len = keyword.length();
                    // With a three-character name and a one-character keyword found at index 1,
                    // start is 1 and the coloured span is [1, 2).
                    int start = legalPersonName.indexOf(keyword);

                    SpannableString spanStr = new SpannableString(legalPersonName);
                    spanStr.setSpan(new ForegroundColorSpan(Color.rgb(68, 154, 255)), start ,start + len,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //关键字变蓝
                    companyInfoViewHolder.legalPerson.setText(spanStr);
                }
                else companyInfoViewHolder.legalPerson.setText(legalPersonName);

            }
        }
        return convertView;
    }

    class CompanyInfoViewHolder{
        RelativeLayout layout;
        ImageView icon;
        TextView title;
        TextView intro;
        TextView buildTime;
        TextView legalPerson;
    }
}
