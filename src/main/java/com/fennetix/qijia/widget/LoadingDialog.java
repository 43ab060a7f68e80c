/*
 * Shows a progress dialog with its own layout. onCreate inflates progress_dialog, sets the frame
 * animation resource passed in as the image background, starts it from a posted AnimationStarter
 * and shows the constructor's message. setMessage may only run after onCreate, where the text view
 * is found.
 */
package com.fennetix.qijia.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;

public class LoadingDialog extends ProgressDialog {
	private Context context;
	private String message;
	private ImageView loadingImage;
	private TextView loadingText;
	private String titleText;
	private int backgroundRes;
	AnimationDrawable frameAnimation;
	private int flag = 0;

	public LoadingDialog(Context context, String message,
			int backgroundRes) {
		super(context);
		this.context = context;
		this.message = message;
		this.backgroundRes = backgroundRes;
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViews();
		setupAnimation();
	}

	private void setupAnimation() {
		loadingImage.setBackgroundResource(backgroundRes);
		// The cast needs backgroundRes to be an animation drawable resource; posting to the image
		// defers start until its queue runs the AnimationStarter.
		frameAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingImage.post(new AnimationStarter(this));
		loadingText.setText(message);
	}

	/**
	 * A String argument picks this overload over ProgressDialog's CharSequence version.
	 */
	public void setMessage(String message) {
		loadingText.setText(message);
	}

	private void findViews() {
		this.setContentView(R.layout.progress_dialog);
		loadingText = (TextView) this.findViewById(R.id.loadingTv);
		loadingImage = (ImageView) this.findViewById(R.id.loadingIv);
	}
}
