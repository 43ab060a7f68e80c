/*
 * Shows the paged comment list for one focus item, identified by the focusId argument, and lets
 * the user open CommentActivity to write a new comment. The adapter is created before the view
 * exists and is bound to the shared comments list in initView. The first load is posted 500 ms
 * later through FocusCommentsLoader, and getCommentsData sends its results to
 * FocusCommentsCallback. A CommentRefreshEvent resets pageIndex, totalCount and the list and
 * fetches again; this depends on the EventBus registration made in initView and dropped in
 * onDestroy.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.activity.CommentActivity;
import com.fennetix.qijia.business.qijia.adapter.CommentAdapter;
import com.fennetix.qijia.business.qijia.bean.Comment;
import com.fennetix.qijia.business.qijia.event.CommentRefreshEvent;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.eventbus.EventBus;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

public class FocusCommentsFragment extends SuperBaseLoadingFragment {

    private String focusId;

    private TextView tv_input_comment;
    LinearLayout no_comments;
    XListView lv_comments;
    CommentAdapter commentAdapter;

    // 每页多少
    private int pageSize = 10;
    /**
     * Page number sent with pageSize to getCommentsRequest. The refresh event puts it back to 1
     * and zeroes totalCount, so the next fetch starts from the first page.
     */
    int pageIndex = 1;
    int totalCount = 0;
    /**
     * Handed to the adapter in initView and cleared in place on refresh, so the adapter keeps
     * working on this same instance.
     */
    ArrayList<Comment> comments = new ArrayList<Comment>();

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        popToBack();
    }

    @Override
    public int getContentResouceId() {
        isNeedBackTofinish = true;
        return R.layout.fragment_comments_layout;
    }

    @Override
    public void dealLogicBeforeInitView() {
        Bundle bundle = getArguments();
        // Requires arguments that hold focusId; it is used for every comments request and is
        // passed on to CommentActivity.
        focusId = bundle.getString("focusId");

        commentAdapter = new CommentAdapter(mAct);

    }

    @Override
    public void initView(View view) {
        initConnonHeadView(view);

        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);

        setHeadTitle("评论");


        no_comments = (LinearLayout) view.findViewById(R.id.no_comments);
        lv_comments = (XListView) view.findViewById(R.id.lv_comments);
        tv_input_comment = (TextView) view.findViewById(R.id.tv_input_comment);

        commentAdapter.setComments(comments);
        lv_comments.setAdapter(commentAdapter);
        tv_input_comment.setOnClickListener(this);
        // Only pull-down refresh is on, and FocusCommentsRefreshListener handles it.
        lv_comments.setPullLoadEnable(false);
        lv_comments.setPullRefreshEnable(true);
        lv_comments.setXListViewListener(new FocusCommentsRefreshListener(this));


        // initView 里面接收EventBus消息
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(CommentRefreshEvent event){
        totalCount = 0;
        comments.clear();
        pageIndex = 1;
        getCommentsData();
    }

    @Override
    public void dealLogicAfterInitView(View view) {

        // The first load does not run here; it is posted to the list's queue and starts 500 ms
        // later.
        lv_comments.postDelayed(new FocusCommentsLoader(this), 500);

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_input_comment:// 点击发表评论
                showInputCommentFragment();
                break;

            default:
                break;
        }
    }

    private void showInputCommentFragment() {
        Intent intent = new Intent(mAct, CommentActivity.class);
        intent.putExtra("focusId", focusId);
        startActivity(intent);
    }

    protected void getCommentsData() {
        getNetWorkData(
                RequestMaker.getInstance().getCommentsRequest(focusId, pageSize, pageIndex),
                new FocusCommentsCallback(this)
        );
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
