/*
 * Shows a paged list of registered trademarks for one lcid. Each page comes from a signed POST
 * with type "全部" and a page number to the REGLOGO action, and the reply goes to
 * BrandBydateLoadCallback. Page 1 is requested the first time the page becomes visible. onLoadMore
 * moves pageNumber forward and requests the next page until it passes totalPages.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.bean.RegisterLogoByDate;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商标信息--按注册日期排序
 */
public class BrandBydateFragment extends SuperBaseLoadingFragment implements
    XListView.XListViewListener {
    BrandDateAdapter adapter;
    XListView listView;
    private String lcid;
    /**
     * The last page number asked for. It only grows, and onLoadMore raises it even past
     * totalPages.
     */
    int pageNumber = 1;
    private boolean firstLoad = true;

    /**
     * Compared against in onLoadMore. While it is still -1, any next page counts as past the end,
     * so only the toast is shown.
     */
    int totalPages = -1;

    List<RegisterLogoByDate> logos = new ArrayList<>();

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_all_brand_by_date;
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView(View view) {
        listView = (XListView) view.findViewById(R.id.xListView_brand_by_date);
        listView.setDividerHeight(0);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        // The adapter reads the logos list itself, so rows added to logos show up on the next
        // redraw.
        adapter = new BrandDateAdapter(logos);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BrandBydateItemClickListener(this));
    }

    @Override
    public void dealLogicAfterInitView(View view) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

            // loadPage touches no views, so this first request may go out before initView has run.
            if (firstLoad && isVisibleToUser) {
                loadPage(pageNumber);
                firstLoad = false;
            }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onClickEvent(View v) {

    }


    private void loadPage(int page) {
        RequestParams params = new RequestParams();
        HashMap<String, String> bodyParams = FenneTixApplication.instance.buildSignedParams();
        for (String key : bodyParams.keySet()) {
            params.addBodyParameter(key, bodyParams.get(key));
        }
        params.addBodyParameter("lcid", lcid);
        // Every request asks for type "全部" plus the page number. The signed base parameters are
        // added first.
        params.addBodyParameter("type", "全部");
        params.addBodyParameter("page", Integer.toString(page));

        HttpUtils http = new HttpUtils();
        http.configUserAgent(FenneTixApplication.buildUserAgent());
        http.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL + ApiDefinition.REGLOGO.getAction(), params,
            new BrandBydateLoadCallback(this));
    }

    class BrandDateAdapter extends BaseAdapter {
        private List<RegisterLogoByDate> logos;

        public BrandDateAdapter(List<RegisterLogoByDate> logos) {
            this.logos = logos;
        }

        @Override
        public int getCount() {
            return logos.size();
        }

        @Override
        public Object getItem(int position) {
            return logos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BrandDateViewHolder holder;
            if (convertView == null) {
                // Inflates and fills a holder with the four TextViews only for a new row. Recycled
                // rows reuse the holder kept in the view tag.
                convertView = LayoutInflater.from(mAct).inflate(R.layout.item_brand_by_date, null);
                holder = new BrandDateViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_brand_name);
                holder.numberText = (TextView) convertView.findViewById(R.id.tv_brand_number);
                holder.typeText = (TextView) convertView.findViewById(R.id.tv_brand_type);
                holder.dateText = (TextView) convertView.findViewById(R.id.tv_brand_date);
                convertView.setTag(holder);
            } else {
                holder = (BrandDateViewHolder) convertView.getTag();
            }
            RegisterLogoByDate current = logos.get(position);

            // Name, number and class fall back to "暂无数据" when StringUtils.isEmpty reports the
            // value empty.
            holder.nameText.setText(StringUtils.isEmpty(current.getMarkname()) ? "暂无数据" : current.getMarkname());
            holder.numberText.setText(StringUtils.isEmpty(current.getMarkcode_key()) ? "暂无数据" : current.getMarkcode_key());
            // "类" is appended only to a present class code, for example "25" becomes "25类".
            holder.typeText.setText(StringUtils.isEmpty(current.getUniontypecode()) ? "暂无数据" : current.getUniontypecode() + "类");
            // The validity period is begin and end date joined by "--". Unlike the fields above,
            // it has no placeholder.
            holder.dateText.setText(current.getBegindate() + "--" + current.getEnddate());


            return convertView;
        }
    }

    private class BrandDateViewHolder {
        private TextView nameText;
        private TextView numberText;
        private TextView typeText;
        private TextView dateText;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Prints the page number before it is increased.
        System.out.println("加载的页数" + pageNumber);
        ++pageNumber;
        // Example with totalPages = 3: calls move pageNumber to 2 and 3 and load those pages. The
        // next call makes it 4, which is greater than 3, so the toast shows and the footer stops.
        if (pageNumber > totalPages) {
            showToastSmile("已加载完全部数据");
            listView.stopLoadMore();
        } else {
            loadPage(pageNumber);
        }
    }
}
