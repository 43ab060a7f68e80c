package com.fennetix.qijia.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 密码输入框，右侧的“显示/隐藏”切换明文
 */
public class ShowPasswordEdittext extends LinearLayout implements View.OnClickListener {

	private final EditText editText;
	private final TextView toggle;
	private boolean showing;

	public ShowPasswordEdittext(Context context) {
		this(context, null);
	}

	public ShowPasswordEdittext(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		editText = new EditText(context);
		editText.setSingleLine(true);
		editText.setHint("请输入密码");
		// Zero width with weight 1 gives the field all the space left of the toggle.
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		toggle = new TextView(context);
		toggle.setOnClickListener(this);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		toggle.setPadding(pad, pad, pad, pad);
		addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Sets the masked type and the toggle label before the view is first shown.
		updateInputType();
	}

	public EditText getEditText() {
		return editText;
	}

	@Override
	public void onClick(View v) {
		showing = !showing;
		updateInputType();
		// Keeps the cursor at the end of the text after the input type changes.
		editText.setSelection(editText.getText().length());
	}

	private void updateInputType() {
		// TYPE_CLASS_TEXT must be combined with a variation: VISIBLE_PASSWORD shows the text,
		// PASSWORD masks it.
		editText.setInputType(InputType.TYPE_CLASS_TEXT | (showing ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
				: InputType.TYPE_TEXT_VARIATION_PASSWORD));
		toggle.setText(showing ? "隐藏" : "显示");
	}
}
