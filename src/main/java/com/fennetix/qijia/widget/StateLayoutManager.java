/*
 * Puts empty, loading and error overlays on an AdapterView and shows one at a time. Every state
 * change runs updateState. It inflates default layouts for overlays not yet set and writes the
 * configured messages. On the first run with an adapter view, it wraps all three overlays in a
 * centered RelativeLayout, adds that to the adapter view's parent and registers it as the empty
 * view. It then toggles visibility and starts or cancels the spinner. Click listeners are wired
 * only when an overlay is inflated, and overlays set after that first attach are never added to
 * the container.
 */
package com.fennetix.qijia.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;

public class StateLayoutManager {

	/**
	 * State codes used by setState; any other value leaves overlay visibility as it was.
	 */
	public static final int STATE_EMPTY = 1;
	public static final int STATE_LOADING = 2;
	public static final int STATE_ERROR = 3;

	/**
	 * Without an adapter view, state changes only inflate overlays and set messages;
	 * setAdapterView can supply one later.
	 */
	public StateLayoutManager(Context context) {
		this.context = context;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public StateLayoutManager(Context context, AdapterView adapterView) {
		this.context = context;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.adapterView = adapterView;
	}

	private ViewGroup emptyView;
	/**
	 * Ids of the TextViews inside each overlay that receive the messages; zero or less means none
	 * chosen, and inflating a default overlay picks textViewMessage.
	 */
	private int emptyTextId;
	private int errorTextId;
	private int loadingTextId;
	/**
	 * Id of the view the spinner animation runs on, looked up through the Activity; inflating the
	 * default loading overlay resets it to imageViewLoading.
	 */
	private int loadingImageId;

	public ViewGroup getLoadingView() {
		return loadingView;
	}

	public void setLoadingView(ViewGroup loadingView) {
		this.loadingView = loadingView;
	}

	/**
	 * Inflating with a null root drops the layout root's layout parameters; the new overlay
	 * reaches the screen only if this runs before the first state change with an adapter view.
	 */
	public void inflateLoadingView(int layoutId) {
		loadingView = (ViewGroup) layoutInflater.inflate(layoutId, null);
	}

	public ViewGroup getEmptyView() {
		return emptyView;
	}

	public void setEmptyView(ViewGroup emptyView) {
		this.emptyView = emptyView;
	}

	public void inflateEmptyView(int layoutId) {
		emptyView = (ViewGroup) layoutInflater.inflate(layoutId, null);
	}

	public void inflateEmptyViewWithMessage(int layoutId, String message) {
		emptyView = (ViewGroup) layoutInflater.inflate(layoutId, null);
		// The layout must contain a tv_no_msg TextView, or this throws.
		TextView tvMsg = (TextView) emptyView.findViewById(R.id.tv_no_msg);
		tvMsg.setText(message);
	}

	public ViewGroup getErrorView() {
		return errorView;
	}

	public void setErrorView(ViewGroup errorView) {
		this.errorView = errorView;
	}

	public void inflateErrorView(int layoutId) {
		errorView = (ViewGroup) layoutInflater.inflate(layoutId, null);
	}

	public Animation getLoadingAnimation() {
		return loadingAnimation;
	}

	public void setLoadingAnimation(Animation animation) {
		loadingAnimation = animation;
	}

	/**
	 * Replaces the built-in rotation that is used when loading starts.
	 */
	public void loadLoadingAnimation(int animId) {
		loadingAnimation = AnimationUtils.loadAnimation(context, animId);
	}

	public AdapterView getAdapterView() {
		return adapterView;
	}

	public void setAdapterView(AdapterView adapterView) {
		this.adapterView = adapterView;
	}

	public int getState() {
		return state;
	}

	/**
	 * Does the same as the show methods for the three known codes.
	 */
	public void setState(int state) {
		this.state = state;
		updateState();
	}

	public String getErrorText() {
		return errorText;
	}

	/**
	 * The text is written into the TextView with errorId at the next state change; the
	 * one-argument form keeps the current id.
	 */
	public void setErrorText(String errorText, int errorId) {
		this.errorText = errorText;
		errorTextId = errorId;
	}

	public void setErrorText(String text) {
		errorText = text;
	}

	public String getEmptyText() {
		return emptyText;
	}

	public void setEmptyText(String emptyText, int emptyId) {
		this.emptyText = emptyText;
		emptyTextId = emptyId;
	}

	public void setEmptyText(String text) {
		emptyText = text;
	}

	public String getLoadingText() {
		return loadingText;
	}

	public void setLoadingText(String loadingText, int id) {
		this.loadingText = loadingText;
		loadingTextId = id;
	}

	public void setLoadingText(String loadingText) {
		this.loadingText = loadingText;
	}

	public int getLoadingImageId() {
		return loadingImageId;
	}

	public void setLoadingImageId(int loadingImageId) {
		this.loadingImageId = loadingImageId;
	}

	public android.view.View.OnClickListener getLoadingClickListener() {
		return loadingClickListener;
	}

	public void setLoadingClickListener(
			android.view.View.OnClickListener loadingClickListener) {
		this.loadingClickListener = loadingClickListener;
	}

	public android.view.View.OnClickListener getEmptyClickListener() {
		return emptyClickListener;
	}

	public void setEmptyClickListener(
			android.view.View.OnClickListener emptyClickListener) {
		this.emptyClickListener = emptyClickListener;
	}

	public android.view.View.OnClickListener getErrorClickListener() {
		return errorClickListener;
	}

	public void setErrorClickListener(
			android.view.View.OnClickListener errorClickListener) {
		this.errorClickListener = errorClickListener;
	}

	public boolean isEmptyClickEnabled() {
		return emptyClickEnabled;
	}

	public void setEmptyClickEnabled(boolean emptyClickEnabled) {
		this.emptyClickEnabled = emptyClickEnabled;
	}

	public boolean isLoadingClickEnabled() {
		return loadingClickEnabled;
	}

	public void setLoadingClickEnabled(boolean loadingClickEnabled) {
		this.loadingClickEnabled = loadingClickEnabled;
	}

	public boolean isErrorClickEnabled() {
		return errorClickEnabled;
	}

	public void setErrorClickEnabled(boolean errorClickEnabled) {
		this.errorClickEnabled = errorClickEnabled;
	}

	public int getLoadingButtonId() {
		return loadingButtonId;
	}

	public void setLoadingButtonId(int loadingButtonId) {
		this.loadingButtonId = loadingButtonId;
	}

	public int getErrorButtonId() {
		return errorButtonId;
	}

	public void setErrorButtonId(int errorButtonId) {
		this.errorButtonId = errorButtonId;
	}

	public int getEmptyButtonId() {
		return emptyButtonId;
	}

	public void setEmptyButtonId(int emptyButtonId) {
		this.emptyButtonId = emptyButtonId;
	}

	private Context context;
	private AdapterView adapterView;
	private int state;
	private ViewGroup errorView;
	private String errorText;
	private String emptyText;
	private String loadingText;
	private Animation loadingAnimation;
	private ViewGroup loadingView;
	private LayoutInflater layoutInflater;
	private boolean emptyClickEnabled;
	private boolean loadingClickEnabled;
	private boolean errorClickEnabled;
	private int loadingButtonId;
	private int errorButtonId;
	private int emptyButtonId;
	private android.view.View.OnClickListener loadingClickListener;
	private android.view.View.OnClickListener emptyClickListener;
	private android.view.View.OnClickListener errorClickListener;
	/**
	 * Set once the container is added, so later updates only toggle visibility and never add a
	 * second container.
	 */
	private boolean layoutAttached;

	{
		// Instance initializer, run before either constructor body: start in the loading state
		// with clicks enabled on all three overlays.
		state = STATE_LOADING;
		errorText = "加载数据失败！";
		emptyText = "暂无数据！";
		loadingText = "正在加载...";
		emptyClickEnabled = true;
		loadingClickEnabled = true;
		errorClickEnabled = true;
		loadingButtonId = R.id.buttonLoading;
		errorButtonId = R.id.buttonError;
		emptyButtonId = R.id.buttonEmpty;
	}

	private void updateState() {
		inflateDefaultViews();
		updateMessages();
		// The container goes into the adapter view's parent, which must be a ViewGroup; its
		// centering rules apply when that parent is a RelativeLayout. As the AdapterView's empty
		// view, it shows only while the adapter is null or empty.
		if (!layoutAttached && adapterView != null) {
			android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			RelativeLayout layout = new RelativeLayout(context);
			layout.setLayoutParams(layoutParams);
			if (emptyView != null)
				layout.addView(emptyView);
			if (loadingView != null)
				layout.addView(loadingView);
			if (errorView != null)
				layout.addView(errorView);
			layoutAttached = true;
			((ViewGroup) adapterView.getParent()).addView(layout);
			adapterView.setEmptyView(layout);
		}
		// Attaching comes first so the lookup below can find the spinner image through the
		// Activity. The context must be an Activity whenever loadingImageId is positive, or the
		// cast throws.
		if (adapterView != null) {
			android.view.View view = null;
			if (loadingImageId > 0)
				view = ((Activity) context).findViewById(loadingImageId);
			switch (state) {
			case STATE_EMPTY:
				if (emptyView != null)
					emptyView.setVisibility(View.VISIBLE);
				if (errorView != null)
					errorView.setVisibility(View.GONE);
				if (loadingView != null) {
					loadingView.setVisibility(View.GONE);
					// The spinner is stopped whenever the loading overlay is hidden.
					if (view != null && view.getAnimation() != null)
						view.getAnimation().cancel();
				}
				break;

			case STATE_LOADING:
				if (emptyView != null)
					emptyView.setVisibility(View.GONE);
				if (errorView != null)
					errorView.setVisibility(View.GONE);
				if (loadingView != null) {
					loadingView.setVisibility(View.VISIBLE);
					// A custom loading animation wins; otherwise a new rotation is built on each
					// switch into loading.
					if (loadingAnimation != null && view != null)
						view.startAnimation(loadingAnimation);
					else if (view != null)
						view.startAnimation(createLoadingAnimation());
				}
				break;

			case STATE_ERROR:
				if (emptyView != null)
					emptyView.setVisibility(View.GONE);
				if (errorView != null)
					errorView.setVisibility(View.VISIBLE);
				if (loadingView != null) {
					loadingView.setVisibility(View.GONE);
					if (view != null && view.getAnimation() != null)
						view.getAnimation().cancel();
				}
				break;
			}
		}
	}

	/**
	 * A text id of zero or less, or an overlay not yet set, skips that message; a positive id
	 * requires its view to exist in the overlay, or this throws.
	 */
	private void updateMessages() {
		if (emptyTextId > 0 && emptyText != null && emptyView != null) {
			TextView textView = (TextView) emptyView.findViewById(emptyTextId);
			textView.setText(emptyText);
		}
		if (loadingTextId > 0 && loadingText != null && loadingView != null) {
			TextView textView = (TextView) loadingView
					.findViewById(loadingTextId);
			textView.setText(loadingText);
		}
		if (errorTextId > 0 && errorText != null && errorView != null) {
			TextView textView = (TextView) errorView.findViewById(errorTextId);
			textView.setText(errorText);
		}
	}

	private void inflateDefaultViews() {
		// Each overlay missing at update time gets its default layout; a text id set earlier is
		// kept, while zero or less falls back to textViewMessage.
		if (emptyView == null) {
			emptyView = (ViewGroup) layoutInflater.inflate(
					R.layout.view_empty, null);
			if (emptyTextId <= 0)
				emptyTextId = R.id.textViewMessage;
			// The button is wired and shown only when clicks are enabled, the id is positive and a
			// listener exists. Otherwise a positive id must name a view in the layout, or hiding
			// it throws.
			if (emptyClickEnabled && emptyButtonId > 0
					&& emptyClickListener != null) {
				View button = emptyView.findViewById(emptyButtonId);
				if (button != null) {
					button.setOnClickListener(emptyClickListener);
					button.setVisibility(View.VISIBLE);
				}
			} else if (emptyButtonId > 0)
				emptyView.findViewById(emptyButtonId).setVisibility(View.GONE);
			updateMessages();
		}
		if (loadingView == null) {
			loadingView = (ViewGroup) layoutInflater.inflate(
					R.layout.view_loading, null);
			// Unlike the text id, the image id is always overwritten here, so a value from
			// setLoadingImageId survives only if a loading view was supplied beforehand.
			loadingImageId = R.id.imageViewLoading;
			if (loadingTextId <= 0)
				loadingTextId = R.id.textViewMessage;
			if (loadingClickEnabled && loadingButtonId > 0
					&& loadingClickListener != null) {
				View button = loadingView.findViewById(loadingButtonId);
				if (button != null) {
					button.setOnClickListener(loadingClickListener);
					button.setVisibility(View.VISIBLE);
				}
			} else if (loadingButtonId > 0)
				loadingView.findViewById(loadingButtonId).setVisibility(View.GONE);
			updateMessages();
		}
		if (errorView == null) {
			errorView = (ViewGroup) layoutInflater.inflate(R.layout.view_error,
					null);
			if (errorTextId <= 0)
				errorTextId = R.id.textViewMessage;
			if (errorClickEnabled && errorButtonId > 0
					&& errorClickListener != null) {
				View button = errorView.findViewById(errorButtonId);
				if (button != null) {
					button.setOnClickListener(errorClickListener);
					button.setVisibility(View.VISIBLE);
				}
			} else if (errorButtonId > 0)
				errorView.findViewById(errorButtonId).setVisibility(View.GONE);
			updateMessages();
		}
	}

	private static Animation createLoadingAnimation() {
		// Turns a full circle about its own center every 1.5 s, looping forever.
		RotateAnimation anim = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		anim.setDuration(1500L);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(Animation.INFINITE);
		return anim;
	}

	/**
	 * Each show method sets the state and runs the full update, so the first call also inflates
	 * and attaches the overlays.
	 */
	public void showEmpty() {
		state = STATE_EMPTY;
		updateState();
	}

	public void showLoading() {
		state = STATE_LOADING;
		updateState();
	}

	public void showError() {
		state = STATE_ERROR;
		updateState();
	}
}
