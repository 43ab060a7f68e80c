/*
 * Renders search results as a ListView of companies, and the first row also carries a summary
 * header. The caller sets the result list, the keyword, and the result count with its timing.
 * getView picks a layout by view type and fills a holder. From each company it binds the name,
 * status, capital, founding time, legal person, province and up to two match fields. Keyword hits
 * are coloured in the name and in the match values, and the name gets a maximum width that leaves
 * room for the status label. The context must be an Activity, because getScreenWidth reads the
 * window's display.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.StringUtils;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter{

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int VIEW_TYPE_COUNT = 2;
    /**
     * Type of the row being bound; it is set at the top of each getView call and read again
     * further down.
     */
    private int viewType;
    private Context context;
    private List<SimpleCompnayInfo> companyList;
    private String keyword;
    /**
     * Shown in the header; its digit count sets the length of the coloured span.
     */
    private long resultCount;
    private String costTime;

    public SearchResultAdapter(Context context){
        this.context = context;
    }

    public List<SimpleCompnayInfo> getCompanyList() {
        return companyList;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Only stores the values; the header text is built on the next getView call for position 0.
     */
    public void setResultInfo(long resultCount,String costTime){
        this.resultCount = resultCount;
        this.costTime = costTime;
    }

    public void setCompanyList(List<SimpleCompnayInfo> companyList) {
        this.companyList = companyList;
    }
    /**
     * Empties the stored list in place, which also empties the list object the caller passed to
     * setCompanyList; no redraw is requested.
     */
    public void clear(){this.companyList.clear();};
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
    public int getItemViewType(int position) {
        // Only position 0 is a header, so the first company shares its row with the header.
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make the ListView recycle header and item views separately, so a reused
        // header view still has its costTime field.
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultViewHolder searchResultViewHolder;
        viewType = getItemViewType(position);
        if (convertView == null){
            searchResultViewHolder = new SearchResultViewHolder();
            // Header rows use their own layout and also look up costTime. Both layouts then go
            // through the same findViewById calls, and any id missing from a layout leaves that
            // holder field null.
            if (viewType == TYPE_HEADER){
                convertView = View.inflate(context, R.layout.search_result_header,null);
                searchResultViewHolder.costTime = (TextView) convertView.findViewById(R.id.txt_cost_time);
            }else {
                convertView = View.inflate(context, R.layout.item_company_fragment,null);
            }
            searchResultViewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            searchResultViewHolder.intro = (TextView) convertView.findViewById(R.id.tv_intro);
            searchResultViewHolder.buildTime = (TextView) convertView.findViewById(R.id.tv_build_time);
            searchResultViewHolder.legalPerson = (TextView) convertView.findViewById(R.id.tv_frdb);
            searchResultViewHolder.type = (TextView) convertView.findViewById(R.id.tv_type);
            searchResultViewHolder.typeName = (TextView) convertView.findViewById(R.id.tv_type_name);
            searchResultViewHolder.typeSecond = (TextView) convertView.findViewById(R.id.tv_type_second);
            searchResultViewHolder.typeNameSecond = (TextView) convertView.findViewById(R.id.tv_type_name_second);
            searchResultViewHolder.address = (TextView) convertView.findViewById(R.id.tv_address);
            searchResultViewHolder.operate = (TextView) convertView.findViewById(R.id.txt_operate);
            searchResultViewHolder.layoutSecond = (LinearLayout) convertView.findViewById(R.id.layout_second);
            searchResultViewHolder.layoutFirst = (LinearLayout) convertView.findViewById(R.id.layout_first);
            convertView.setTag(searchResultViewHolder);
        }else {
            searchResultViewHolder = (SearchResultViewHolder) convertView.getTag();
        }
        if (viewType == TYPE_HEADER){
            // The header text starts with a two-character prefix, so the count begins at index 2.
            // For a resultCount of 125 the count text is "125" and the span covers [2, 5).
            String resultText = "找到" + resultCount + "条相关结果，用时" + costTime +"秒";
            SpannableString spanStr = new SpannableString(resultText);
            spanStr.setSpan(new ForegroundColorSpan(Color.rgb(0xff, 0x8a,0x8d)), 2, ("" + resultCount).length() + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            searchResultViewHolder.costTime.setText(spanStr);
        }
        // Position 0 is bound here as well, so the header row also shows the first company's
        // fields.
        if (companyList != null && position < companyList.size()){
            SimpleCompnayInfo simpleCompnayInfo = companyList.get(position);
            if (simpleCompnayInfo != null){
                searchResultViewHolder.buildTime.setText(StringUtils.isEmpty(simpleCompnayInfo.getCreateTimeStr()) ? "暂无数据" : simpleCompnayInfo.getCreateTimeStr());
                String money = simpleCompnayInfo.getMoneyRange();
                if (money == null || money.length() <= 0) {
                    searchResultViewHolder.intro.setText("暂无数据");
                } else {
                    if (!money.equals("null")) {
                        searchResultViewHolder.intro.setText(money);
                    } else
                        searchResultViewHolder.intro.setText("暂无数据");
                }
                String entName = simpleCompnayInfo.getFei_entname();
                if(entName.contains(keyword)){
                    int len = keyword.length();
                    int start = entName.indexOf(keyword);

                    SpannableString spanStr = new SpannableString(entName);
                    spanStr.setSpan(new ForegroundColorSpan(Color.rgb(0xff, 0x4b,0x35)), start ,start + len,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //关键字高亮
                    searchResultViewHolder.title.setText(spanStr);
                }
                else searchResultViewHolder.title.setText(entName);
                String status = simpleCompnayInfo.getFei_entstatusname();
                // One status value is replaced by a different display label; any other status,
                // including null, is shown as it comes.
                if ("在营".equals(status)){
                    searchResultViewHolder.operate.setText("开业");
                }else {
                    searchResultViewHolder.operate.setText(status);
                }

                // Measuring with UNSPECIFIED specs gives the status label's natural width for its
                // new text before layout runs.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                searchResultViewHolder.operate.measure(widthSpec, heightSpec);
                searchResultViewHolder.operate.getMeasuredHeight();
                int width = searchResultViewHolder.operate.getMeasuredWidth();
                // The name's maximum width is the screen width minus dip2px(context, 60f) minus
                // the label width. If dip2px returns 180 on a 1080px screen and the label measures
                // 120px, the name may use up to 780px.
                searchResultViewHolder.title.setMaxWidth(getScreenWidth() - DensityUtil.dip2px(context,60f) - width);

                String legalPersonName = simpleCompnayInfo.getEpp_name();
                // The literal text "null" is treated like an empty name.
                searchResultViewHolder.legalPerson.setText((StringUtils.isEmpty(legalPersonName) || "null".equals(legalPersonName)) ? "暂无数据" : legalPersonName);

                // hllist holds the match fields. The first one fills layoutFirst, and a second one
                // appears only when the list has exactly two entries.
                List<SimpleCompnayInfo.ListBean> listBeen = simpleCompnayInfo.getHllist();
                if (listBeen != null && listBeen.size()>0){
                    searchResultViewHolder.layoutFirst.setVisibility(View.VISIBLE);
                    searchResultViewHolder.layoutSecond.setVisibility(View.GONE);
                    // The colon is appended only when a name exists; an empty name shows nothing.
                    searchResultViewHolder.type.setText(StringUtils.isEmpty(listBeen.get(0).getName()) ? "" : listBeen.get(0).getName() + ":");
                    String type = StringUtils.isEmpty(listBeen.get(0).getValue()) ? "" : listBeen.get(0).getValue();
                    // Values longer than 14 characters keep their first 14 characters plus "...",
                    // so a 20-character value becomes 17 characters. Highlighting runs on this
                    // shortened text, so a keyword lying past or across the cut is not coloured.
                    if (type.length() > 14){
                        type = type.substring(0,14) + "...";
                    }
                    if (type.contains(keyword)){
                        int len = keyword.length();
                        int start = type.indexOf(keyword);

                        SpannableString spanStr = new SpannableString(type);
                        spanStr.setSpan(new ForegroundColorSpan(Color.rgb(0xff, 0x4b,0x35)), start ,start + len,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //关键字高亮
                        searchResultViewHolder.typeName.setText(spanStr);
                    }else {
                        searchResultViewHolder.typeName.setText(type);
                    }
                    // With three or more entries only the first is shown, since layoutSecond was
                    // hidden above and is shown only for a size of 2; the second value is not
                    // shortened.
                    if (listBeen.size() == 2){
                        searchResultViewHolder.layoutSecond.setVisibility(View.VISIBLE);
                        searchResultViewHolder.typeSecond.setText(StringUtils.isEmpty(listBeen.get(1).getName()) ? "" : listBeen.get(1).getName() + ":");
                        String type2 = StringUtils.isEmpty(listBeen.get(1).getValue()) ? "" : listBeen.get(1).getValue();
                        if (type2.contains(keyword)){
                            int len = keyword.length();
                            int start = type2.indexOf(keyword);

                            SpannableString spanStr = new SpannableString(type2);
                            spanStr.setSpan(new ForegroundColorSpan(Color.rgb(0xff, 0x4b,0x35)), start ,start + len,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //关键字高亮
                            searchResultViewHolder.typeNameSecond.setText(spanStr);
                        }else {
                            searchResultViewHolder.typeNameSecond.setText(type2);
                        }
                    }
                }else {
                    searchResultViewHolder.layoutSecond.setVisibility(View.GONE);
                    // INVISIBLE keeps the space of the first line in the row, while GONE removes
                    // the second line entirely.
                    searchResultViewHolder.layoutFirst.setVisibility(View.INVISIBLE);
                }

                // Falls back to a fixed province name when none is set.
                searchResultViewHolder.address.setText(StringUtils.isEmpty(simpleCompnayInfo.getFei_province()) ? "北京"
                        : simpleCompnayInfo.getFei_province());
            }
        }
        return convertView;
    }

    /**
     * Reads the display width in pixels through the Activity's window manager; the cast throws
     * ClassCastException if the adapter was built with a context that is not an Activity.
     */
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    class SearchResultViewHolder{
        private TextView title;
        private TextView intro;
        private TextView buildTime;
        private TextView legalPerson;
        private TextView type;
        private TextView typeName;
        private TextView typeSecond;
        private TextView typeNameSecond;
        private TextView address;
        private TextView operate;
        private LinearLayout layoutSecond;
        private LinearLayout layoutFirst;
        /**
         * Set only for header rows.
         */
        private TextView costTime;
    }
}
