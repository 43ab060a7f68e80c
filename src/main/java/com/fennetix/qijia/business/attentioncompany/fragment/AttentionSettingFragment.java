/*
 * Implements the settings screen for one followed company, with a button to clear the company's
 * activity messages and a toggle to pin or unpin it. initView reads the "istop" and "lcid"
 * arguments, sets the toggle's starting image and registers this fragment as the click listener
 * for both controls. A click on the clear text opens a confirm dialog whose ClearConfirmCallback
 * receives the answer, and clearHistory posts the clear request with a ClearHistoryCallback. A
 * click on the toggle sends a settop request through setTop, and SetTopCallback gets the result.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;

/**
 * 设置
 * 
 */
public class AttentionSettingFragment extends SuperBaseLoadingFragment
{

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_attention_dynamic_setting;
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * Pin state used by the click handler: 1 only when the "istop" argument is exactly "1",
     * otherwise 0. In this class it is assigned only in initView.
     */
    int isTop;
    String topFlag;
    String lcId;
    TextView clearButton;
    ImageButton topButton;

    @Override
    public void initView(View rootView) {
        initConnonHeadView(rootView);
        setHeadTitle(R.string.setting);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadLeftNavIconVisiable(true);
        setHeadRightMoreIconVisiable(false);
        // A missing "istop" argument gives null, which the check below treats as not pinned.
        // getArguments() must be non-null here.
        topFlag = getArguments().getString("istop");
        lcId = getArguments().getString("lcid");
        clearButton = (TextView) rootView.findViewById(R.id.textView2);
        topButton = (ImageButton) rootView.findViewById(R.id.imageButton1);
        // Example: "1" gives isTop 1 and zhuangtailan_kai; null, "0" or any other string gives
        // isTop 0 and zhuangtailan_guan.
        if (topFlag != null && topFlag.equals("1")) {
            isTop = 1;
            topButton.setBackgroundResource(R.drawable.zhuangtailan_kai);
        } else {
            isTop = 0;
            topButton.setBackgroundResource(R.drawable.zhuangtailan_guan);
        }
        clearButton.setOnClickListener(this);
        topButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPageRefresh() {
        super.onPageRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dealLogicAfterInitView(View v) {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.textView2: {
                // Clearing is not sent here; the dialog shows OK/Cancel text and leaves the
                // decision to ClearConfirmCallback.
                showMutiDialog("确定", "取消", "是否清空该企业所有动态消息", new ClearConfirmCallback(
                        this));
            }
                break;
            case R.id.imageButton1: {
                // Sends the opposite of the current state: isTop 1 sends "0" (unpin) and isTop 0
                // sends "1" (pin).
                if (isTop == 1) {
                    setTop(lcId, "0");
                } else {
                    setTop(lcId, "1");
                }
            }
                break;

            default:
                break;
        }

    }

    @Override
    protected void onRightMoreClick() {
        super.onRightMoreClick();

    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        // The back arrow pops this fragment off the stack after the base class handles the click.
        popToBack();
    }

    /**
     * 清空该企业的动态记录
     */
    final void clearHistory(String lcId) {
        // Flags the request with setCache(true) and sends it without hiding the keyboard. The
        // reply goes to ClearHistoryCallback.
        Request request = RequestMaker.getInstance().clearHistoryData(lcId);
        request.setCache(true);
        getNetWorkDataNotHideKeyBoard(request, new ClearHistoryCallback(this));
    }

    /**
     * 置顶关注
     */
    private void setTop(String lcId, String isTop) {
        // Unlike the int field, the pin flag is passed to the request as the string "0" or "1".
        Request request = RequestMaker.getInstance().settop(lcId, isTop);
        request.setCache(true);
        getNetWorkDataNotHideKeyBoard(request, new SetTopCallback(this));
    }

}
