/*
 * Abstract base for screens where the user types and publishes one comment. Subclasses supply
 * readArguments, getMinLength, getHint and onPublish. The base class calls readArguments first and
 * then caches getMinLength during dealLogicBeforeInitView, before initView wires the views.
 * initView posts ShowKeyboardTask 300 ms later and attaches CommentTextWatcher. The publish button
 * calls the subclass's onPublish, which can use getCommentText to get checked text. The cancel
 * button hides the keyboard and finishes the whole host activity.
 */
package com.fennetix.qijia.business.comments.basefragment;

import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.KeyboardUtil;

/**
 * 基于基fragment的SuperBaseCommentFragment fragment_base_comment
 * 
 * 
 */
public abstract class SuperBaseCommentFragment extends SuperBaseLoadingFragment {
    private LinearLayout bottomBlank;
    EditText commentInput;
    private Button publishButton;
    private Editable.Factory editableFactory = Editable.Factory.getInstance();
    Html.ImageGetter imageGetter = new EmojiImageGetter(this);
    private RelativeLayout cancelButton;

    @Override
    public int getContentResouceId() {
        // Besides returning the layout, this sets the window's soft-input mode (keyboard hidden at
        // start, window resized when it opens) and sets isNeedBackTofinish.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        isNeedBackTofinish = true;
        return R.layout.fragment_base_comment;
    }

    @Override
    public void dealLogicBeforeInitView() {
        readArguments();
        // Cached after readArguments, so a subclass's getMinLength may depend on arguments that
        // have already been read.
        minLength=getMinLength();
    }

    @Override
    public void initView(View rootView) {
        bottomBlank = (LinearLayout) rootView.findViewById(R.id.layout_bottom_blank);
        bottomBlank.setOnClickListener(this);
        commentInput = (EditText) rootView.findViewById(R.id.et_comment);
        commentInput.setHint(getHint());
        publishButton = (Button) rootView.findViewById(R.id.btn_publish);
        publishButton.setOnClickListener(this);
        commentInput.postDelayed(new ShowKeyboardTask(this), 300);
        commentInput.addTextChangedListener(new CommentTextWatcher(this));
        cancelButton = (RelativeLayout)rootView.findViewById(R.id.btn_comment_candle);
        cancelButton.setOnClickListener(this);
    }

    /**
     * 读取参数
     */
    public abstract void readArguments();

    @Override
    public void dealLogicAfterInitView(View v) {

    }

    /**
     * Stays 0 until dealLogicBeforeInitView runs, so the minimum is not enforced before then.
     */
    private int minLength;// 评论最小字数

    /**
     * 评论最小字数
     */
    public abstract int getMinLength();

    /**
     * 获得评论文本
     * 
     * @return 评论内容
     */
    public String getCommentText() {
        // Returns null and shows a toast when the trimmed text is longer than 200 characters or
        // shorter than minLength. Callers must treat null as "do not publish". Example: "  a  "
        // trims to "a", length 1 < 2, giving null.
        String comment = null;
        String text = commentInput.getText().toString().trim();

        if (text.length() > 200) {
            showToastSmile("评论为字数超过200字");
        } else if (text.length() < minLength) {
            showToastSmile("评论字数不能低于2个字");
        } else {
            // Text without emoji is returned as the trimmed plain string. Text with emoji is built
            // from the untrimmed input and turned into HTML by Html.toHtml, so spans such as
            // images become markup.
            if(!StringUtils.containsEmoji(text)){
                comment = text;
            }else{
                Editable editable = editableFactory.newEditable(commentInput.getText()); // creating special spannable
                comment = Html.toHtml(editable);
            }
        }
        return comment;
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_publish:// 发表
                onPublish();
                break;
            case R.id.btn_comment_candle:// 取消
                // Hides the keyboard first, then finishes the activity rather than only popping
                // this fragment.
                KeyboardUtil.hideKeyboard(mAct);
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * 发表评论
     */
    public abstract void onPublish();

    /**
     * 输入提示
     */
    public abstract String getHint();

}
