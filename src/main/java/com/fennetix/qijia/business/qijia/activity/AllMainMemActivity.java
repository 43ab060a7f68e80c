/*
 * Shows the main members of the company whose lcid comes in the launching intent, as a list with a
 * name, a position and a position icon per row. initViews reads lcid, and initData builds the
 * title, back button, list and a hidden no-data layout, then requests page 1. Each page is a POST
 * of the app's base parameters plus lcid and page, answered through an AllMainMemLoadCallback
 * built with this activity. MemberAdapter draws from the members list it shares with the activity.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.bean.AllMainMemResponse;
import com.fennetix.qijia.framework.base.SuperBaseLoadingActivity;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全部主要成员VC
 */
public class AllMainMemActivity extends SuperBaseLoadingActivity implements XListView.XListViewListener {


    private TextView titleView;
    private ImageButton backButton;
    private String lcid;

    XListView listView;
    /**
     * The same list object the adapter holds, so rows follow it only if its contents are changed
     * in place rather than the field reassigned. Like page and totalPages it is package-private,
     * so same-package classes handed this activity can reach it.
     */
    List<AllMainMemResponse> members = new ArrayList<>();
    MemberAdapter adapter;

    View noDataLayout;
    private TextView noDataText;
    int page = 1;
    int totalPages;

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // loadPage in initData sends this value, so it has to be read before initData runs.
        lcid = intent.getStringExtra("lcid");
    }

    @Override
    public void initData() {
        setContentView(R.layout.activity_all_main_mem);

        titleView = (TextView) findViewById(R.id.tv_common_head_title);
        titleView.setText("全部成员");

        // 返回按钮
        backButton = (ImageButton) findViewById(R.id.title_back);
        backButton.setOnClickListener(new AllMainMemBackListener(this));

        listView = (XListView) findViewById(R.id.xListView_all_main_mem);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setDividerHeight(0);
        listView.setXListViewListener(this);
        adapter = new MemberAdapter(members);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        noDataLayout = findViewById(R.id.layout_nodata_mainmem);
        // The no-data layout starts hidden; loadPage shows it when there is no network.
        noDataLayout.setVisibility(View.GONE);
        noDataText = (TextView) findViewById(R.id.tv_no_data);
        noDataText.setText("暂无数据");
        loadPage(1);
    }

    @Override
    public void initListeners() {

    }


    private void loadPage(int page) {
        // Without a network the no-data layout is shown and no request goes out. page is not
        // changed back, so a page raised by onLoadMore stays raised.
        if (!NetUtil.isNetworkAvailable(this)) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            RequestParams params = new RequestParams();
            HashMap<String, String> paramsMap = FenneTixApplication.instance.buildRequestParams();
            HttpUtils httpUtils = new HttpUtils();
            for (String key : paramsMap.keySet()) {
                params.addBodyParameter(key, paramsMap.get(key));
            }
            // The base parameters, lcid and the requested page go into the request body.
            params.addBodyParameter("lcid", lcid);
            params.addBodyParameter("page", String.valueOf(page));
            httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());
            httpUtils.send(HttpRequest.HttpMethod.POST
                    , ServerConfig.BASE_URL + ApiDefinition.MAINMEMLIST.getAction()
                    , params, new AllMainMemLoadCallback(this));
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // page is raised before the check and stays raised. With page 2 and totalPages 2 it
        // becomes 3, so the prompt shows and loading stops without a request.
        page = page + 1;
        if (page > totalPages) {
            showPrompt("已加载完全部数据");
            listView.stopLoadMore();
        } else {
            loadPage(page);
        }
    }

    @Override
    public void onRefresh() {

    }

    class MemberAdapter extends BaseAdapter {

        private List<AllMainMemResponse> data;


        public MemberAdapter(List<AllMainMemResponse> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            MemberViewHolder holder;
            // Views are looked up once per inflated row by MemberViewHolder and cached as the
            // row's tag.
            if (view == null) {
                view = LayoutInflater.from(AllMainMemActivity.this).inflate(R.layout.struct_all_mem_item, null);
                holder = new MemberViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (MemberViewHolder) view.getTag();
            }

            AllMainMemResponse memberBody = data.get(position);
            holder.nameView.setText(memberBody.getEpp_name());
            holder.workView.setText(memberBody.getEpp_positionname());
            // Every row starts with the 董事 icon, so a recycled row never keeps another member's
            // icon, and position names that match none of the cases keep it. The literal is
            // compared first, so a null position name also falls to the default, as does a name
            // such as 董事长 that matches no case exactly.
            holder.avatarView.setImageResource(R.drawable.dongshi); // 默认设置董事
            if ("董事".equals(memberBody.getEpp_positionname())) {
                holder.avatarView.setImageResource(R.drawable.dongshi); // 董事
            } else if ("监事".equals(memberBody.getEpp_positionname())) {
                holder.avatarView.setImageResource(R.drawable.jianshi); // 监事
            } else if ("经理".equals(memberBody.getEpp_positionname())) {
                holder.avatarView.setImageResource(R.drawable.jingli); // 经理
            } else if ("其他人员".equals(memberBody.getEpp_positionname()) || "不详".equals(memberBody.getEpp_positionname())) {
                holder.avatarView.setImageResource(R.drawable.qitarenyuan); // 其他人员
            }
            return view;
        }
    }

    private class MemberViewHolder {
        private TextView nameView;
        private TextView workView;
        private ImageView avatarView;

        public MemberViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_structure_membersname1);
            workView = (TextView) view.findViewById(R.id.tv_structure_memberswork1);
            avatarView = (ImageView) view.findViewById(R.id.iv_structure_members1);
        }
    }
}
