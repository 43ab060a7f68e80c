/*
 * Shows one message's title, time and alert text on a page with a back button. The message arrives
 * as a Serializable argument under the key "msginfo". dealLogicBeforeInitView has to read it
 * before initView fills the three text views from it.
 */
package com.fennetix.qijia.business.msg.fragment;

import android.view.View;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.msg.bean.MsgInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;

public class MsgDetailFragment extends SuperBaseLoadingFragment {
    private MsgInfo msgInfo;
    private TextView titleView,timeView,contentView;

    @Override
    public int getContentResouceId() {
        isNeedBackTofinish = true;
        return R.layout.fragment_msg_detail;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The fragment must be opened with an arguments Bundle holding "msginfo". Without
        // arguments this line throws NullPointerException, and without the key, initView throws
        // when it reads msgInfo.
        msgInfo = (MsgInfo) getArguments().getSerializable("msginfo");
    }

    @Override
    public void initView(View currentView) {
        initConnonHeadView(currentView);
        setHeadLeftNavIconVisiable(true);
        setHeadLeftNavIcon(R.drawable.common_head_back);// 设置左键为返回键
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadTitle("消息详情");
        titleView = (TextView) currentView.findViewById(R.id.tv_message_title);
        timeView = (TextView) currentView.findViewById(R.id.tv_message_time);
        contentView = (TextView) currentView.findViewById(R.id.tv_message_content);

        titleView.setText(msgInfo.getTitle());
        timeView.setText(msgInfo.getTime());
        contentView.setText(msgInfo.getAlert());
    }

    @Override
    public void dealLogicAfterInitView(View view) {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        // The base class handles the click first, then the page returns to the previous one.
        popToBack();
    }
}
