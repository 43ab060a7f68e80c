/*
 * Lets the user edit the note from the "note" argument. When the check icon is tapped, the trimmed
 * text goes back through an optional CompanyInfoListener; the close icon leaves without reporting
 * anything.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.CompanyInfoListener;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.utils.KeyboardUtil;

public class EidtNoteFragment extends SuperBaseLoadingFragment {
    private EditText noteInput;
    /**
     * Overwritten from the arguments in dealLogicBeforeInitView, before initView puts it into the
     * input.
     */
    private String note="";
    private CompanyInfoListener resultCallback;

    public CompanyInfoListener getResultCallback() {
        return resultCallback;
    }

    public void setResultCallback(CompanyInfoListener resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_edit_note;
    }

    @Override
    public void dealLogicBeforeInitView() {
        note=getArguments().getString("note");
    }

    @Override
    public void initView(View view) {
        initConnonHeadView(view);
        setHeadLeftNavIconVisiable(true);
        setHeadRightFuctionIconVisiable(true);
        setHeadRightFuctionIcon(R.drawable.common_head_bingo);
        setHeadRightMoreIconVisiable(false);
        setHeadLeftNavIcon(R.drawable.close_x_selector);
        setHeadTitle("编辑备注");
        setHeadTitleColor(Color.BLACK);

        noteInput=(EditText)view.findViewById(R.id.edit_note);
        noteInput.setText(note);
        noteInput.requestFocus();
        KeyboardUtil.showKeyboard(noteInput);
    }

    @Override
    public void dealLogicAfterInitView(View view) {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    protected void onLeftNavClick() {
        popToBack();
        super.onLeftNavClick();
    }

    @Override
    protected void onRightFunctionClick() {
        // The page is popped and the keyboard hidden first. Then the trimmed text goes to
        // onFragmentSwitch, so "  call back " becomes "call back"; with no callback set, the edit
        // is dropped.
        popToBack();
        KeyboardUtil.hideKeyboard(mAct);

        if(resultCallback!=null)
        resultCallback.onFragmentSwitch(noteInput.getText().toString().trim());

        super.onRightFunctionClick();
    }
}
