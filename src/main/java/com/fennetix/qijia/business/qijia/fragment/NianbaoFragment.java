/*
 * Lists a company's yearly reports for the lcid passed in the arguments. Both pull-to-refresh and
 * load-more are switched off, so initView fetches the list once through loadReports. That single
 * cacheable request is answered by NianbaoLoadingListener, and row taps go to
 * NianbaoItemClickListener. The title-bar back button pops the page, and the StackCallback methods
 * have empty bodies.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.adapter.NianbaoAdapter;
import com.fennetix.qijia.business.qijia.bean.NianbaoListResponse;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.base.StackCallback;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.List;

public class NianbaoFragment extends SuperBaseLoadingFragment implements
        StackCallback {

    XListView listView;

    /**
     * Public and never assigned in this class; the list's contents come from code outside it.
     */
    public List<NianbaoListResponse.Nianbao> reports;

    NianbaoAdapter adapter;

    String lcid;

    RelativeLayout emptyView;

    ImageButton moreButton;

    private ImageButton backButton;

    private TextView titleView;
    private StackCallback callback;

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_nianbao_list;
    }

    @Override
    public void initView(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_common_head_title);

        backButton = (ImageButton) view.findViewById(R.id.title_back);
        backButton.setOnClickListener(this);
        lcid = getArguments().getString("lcid");

        titleView.setText("年报");

        listView = (XListView) view.findViewById(R.id.xListView1);
        // With both pull gestures off, this list can only be filled by the request made in
        // initView.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        emptyView = (RelativeLayout) view.findViewById(R.id.conent_empty);
        moreButton = (ImageButton) view.findViewById(R.id.imageButton1);
        moreButton.setOnClickListener(this);

        // Runs during initView, before the item click listener is attached on the next line.
        loadReports(lcid, true);

        listView.setOnItemClickListener(new NianbaoItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dealLogicAfterInitView(View view) {
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
        case R.id.title_back:
            popToBack();
            break;
        }
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    /**
     * The isLoadMore flag and lcid are only forwarded to NianbaoLoadingListener; the request
     * itself is built from lcid alone.
     */
    private void loadReports(String lcid, boolean isLoadMore) {

        Request request = RequestMaker.getInstance()
                .getyearlyReportByLcid(lcid);
        // Marks the request as cacheable for the network layer before it is sent.
        request.setCache(true);
        // Uses the variant that leaves the soft keyboard alone, unlike getNetWorkData.
        getNetWorkDataNotHideKeyBoard(request, new NianbaoLoadingListener(this,
                isLoadMore, lcid));

    }

    public StackCallback getCallback() {
        return callback;
    }

    public void setCallback(StackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStackEmpty() {
    }

    @Override
    public void onFragmentSwitch(String name) {
    }

}
