/*
 * Edits one card field: the user picks the field's type from a spinner and types its value, and
 * the result goes back to the calling screen. The Section passed in the intent supplies the
 * current type and value. The "flag" extra chooses between add and edit mode, which controls the
 * delete button, the reference-image focus listener and the result code sent back. The type list
 * comes from string-array resources or, for several sections, from a separator-joined list in the
 * "selnoren_setting" preferences that editTypes extends. showTopImage draws a small preview of raw
 * image bytes and posts a message to mHandler when the preview is wider than the scroll view.
 */
package com.selnoren.common.cardaudit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.selnoren.common.BaseActivity;
import com.selnoren.common.track.IEvent;
import com.selnoren.common.util.CustomizeDialog;
import com.selnoren.common.util.ImageTool;
import com.selnoren.common.util.Res;
import com.selnoren.scanner.util.Ref_Img_Data;

import java.util.ArrayList;
import java.util.Collections;

public class CardAuditEditActivity extends BaseActivity implements
		View.OnClickListener, Tokens, IEvent {

	private LinearLayout mTopLayout;
	private ImageView mTopImage;
	private LinearLayout mAuditLayout;
	private CardAuditEditItem mCardAuditEditItem;
	/**
	 * Read from the "flag" extra with default 0; saving only acts when it equals the edit or the
	 * add constant.
	 */
	private int mActionFlag;
	/**
	 * Index into mItems of the section's current key, falling back to 0 when the key is not among
	 * the types.
	 */
	private int mSpinnerFirstSelectedPos;

	Spinner mSpinner;
	Button mSpinnerButton;

	private ArrayAdapter<String> mAdapter;
	Section mSection;
	/**
	 * Type names shown by the spinner; mAdapter is built on this same list, so entries added to it
	 * later appear in the spinner too.
	 */
	ArrayList<String> mItems = new ArrayList<String>();

	Handler mHandler = new CardAuditEditHandler(this);

	/**
	 * off is how far the preview outruns hScrollView's width, in pixels. nowoff is sent as the
	 * scroll message's arg1, and offtag is set and touthcount reset when that message is posted.
	 */
	int off, nowoff, touthcount;
	Boolean offtag;

	/**
	 * Read from the intent only in edit mode; it stays null when adding.
	 */
	Ref_Img_Data mRefImgData;
	HorizontalScrollView hScrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Res.get().getLayout("ry_card_audit_edit"));
		ImageButton backBtn = (ImageButton) findViewById(Res.get().getId(
				"title_btn_left"));
		ImageButton saveBtn = (ImageButton) findViewById(Res.get().getId(
				"title_btn_right"));
		backBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		saveBtn.setImageResource(Res.get().getDrawable("ry_nav_btn_save"));

		mTopImage = (ImageView) findViewById(Res.get()
				.getId("audit_edit_image"));
		mTopLayout = (LinearLayout) findViewById(Res.get().getId(
				"audit_edit_layout_1"));
		mAuditLayout = (LinearLayout) findViewById(Res.get().getId(
				"audit_layout_2"));

		hScrollView = (HorizontalScrollView) findViewById(Res.get().getId(
				"audit_edit_hscrollview"));

		mTopImage.setOnTouchListener(new EditScrollTouchListener(this));

		Intent intent = getIntent();
		mActionFlag = intent.getIntExtra("flag", 0);
		mSection = (Section) intent.getSerializableExtra("section");

		if (mActionFlag == FLAG_ACTION_CARD_AUDIT_EDIT) {
			mRefImgData = intent.getParcelableExtra("refImg");
		}

		mCardAuditEditItem = new CardAuditEditItem(this);
		mSpinner = mCardAuditEditItem.getSpinner();
		mSpinnerButton = mCardAuditEditItem.getSpinnerButton();
		mSpinnerButton.setOnClickListener(this);
		// getKeys must run before the lookup below, because it fills the mItems list that indexOf
		// searches.
		getKeys();

		mSpinnerFirstSelectedPos = mItems.indexOf(mSection.key);
		if (mSpinnerFirstSelectedPos < 0) {
			mSpinnerFirstSelectedPos = 0;
		}
		mAdapter = new ArrayAdapter<String>(
				this,
				Res.get().getLayout("ry_card_audit_spinner_item"),
				Res.get().getId("cas_item_txt"), mItems);

		mSpinner.setAdapter(mAdapter);
		mSpinner.setSelection(mSpinnerFirstSelectedPos);
		// The button shows the same type as the spinner's initial selection.
		mSpinnerButton.setText(mItems.get(mSpinnerFirstSelectedPos));
		mSpinner.setVisibility(View.VISIBLE);
		// Both start unclickable, and with a single type there is nothing to choose, so they stay
		// that way.
		mSpinner.setClickable(false);
		mSpinnerButton.setClickable(false);
		if (mItems.size() > 1) {
			// The custom-name entry is appended after the position lookup, so it sits last;
			// editTypes copies the list without its final entry on that basis.
			mItems.add(getString(Res.get().getString("ry_custom_name")));
			mSpinner.setClickable(true);
			mSpinnerButton.setClickable(true);// 可以点击，通过按钮调用下拉框
			mSpinner.setOnItemSelectedListener(new TypeSpinnerSelectedListener(
					this));
			mSpinnerButton.setBackgroundResource(Res.get().getDrawable(
					"ry_card_audit_rb"));// 点击按钮图片
		}
		// 修改
		if (mActionFlag == FLAG_ACTION_CARD_AUDIT_EDIT) {
			mCardAuditEditItem.getEditText().setOnFocusChangeListener(
					new RefImageFocusListener(this));
		}

		mCardAuditEditItem.setEditText(mSection.value);
		mAuditLayout.addView(mCardAuditEditItem);

		ImageButton imageButtonDelete = mCardAuditEditItem
				.getImageButtonDelete();

		// 新增
		if (mActionFlag == FLAG_ACTION_CARD_AUDIT_ADD) {
			// Adding a new field offers no delete button; any other flag shows it and routes its
			// click to onClick.
			imageButtonDelete.setVisibility(View.GONE);
		}
		// 修改
		else {
			imageButtonDelete.setVisibility(View.VISIBLE);
			imageButtonDelete.setOnClickListener(this);
		}

	}

	/**
	 * Asks for a custom type name in a dialog; the OK handler receives the dialog's EditText, and
	 * the cancel button gets DismissDialogClickListener.
	 */
	final void addNewType() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(Res.get().getString("ry_input_custom_name"));
		final EditText editText = new EditText(this);
		alertDialog.setView(editText);
		alertDialog.setPositiveButton(Res.get().getString("ry_ok"),
				new CustomNameDialogClickListener(this, editText));
		alertDialog.setNegativeButton(Res.get().getString("ry_cancel"),
				new DismissDialogClickListener(this));
		alertDialog.create().show();
	}

	/**
	 * Fills mItems for mSection.id from the matching string array, then consults that section's
	 * preference key, if it has one.
	 */
	private void getKeys() {
		String prefKey = null;
		SharedPreferences prefs = getSharedPreferences("selnoren_setting",
				Context.MODE_PRIVATE);
		// Sections 1 to 6 and 9 also have a preference key; a stored list there replaces the
		// resource defaults completely.
		switch (mSection.id) {
		case NAME:
			Collections.addAll(mItems,
					getResources()
							.getStringArray(Res.get().getArray("ry_type_name")));
			break;
		case JOBTITLE:
			prefKey = "selnoren_position_types";
			Collections
					.addAll(mItems, getResources().getStringArray(
							Res.get().getArray("ry_type_jobtitle")));
			break;
		case COMPANY:
			prefKey = "selnoren_org_types";
			Collections.addAll(mItems, getResources().getStringArray(
					Res.get().getArray("ry_type_company")));
			break;
		case TEL:
			prefKey = "selnoren_phone_types";
			Collections.addAll(mItems,
					getResources().getStringArray(
							Res.get().getArray("ry_type_phone")));
			break;
		case EMAIL:
			prefKey = "selnoren_email_types";
			Collections.addAll(mItems,
					getResources().getStringArray(
							Res.get().getArray("ry_type_email")));
			break;
		case WEB:
			prefKey = "selnoren_website_types";
			Collections.addAll(mItems,
					getResources().getStringArray(
							Res.get().getArray("ry_type_website")));
			break;
		case ADDRESS:
			prefKey = "selnoren_address_types";
			Collections.addAll(mItems,
					getResources().getStringArray(
							Res.get().getArray("ry_type_address")));
			break;
		case POSTCODE:
			Collections.addAll(mItems,
					getResources().getStringArray(
							Res.get().getArray("ry_type_postcode")));
			break;
		case NOTE:
			Collections.addAll(mItems, getResources().getStringArray(
					Res.get().getArray("ry_type_remark")));
			break;
		case QQ:
			prefKey = "selnoren_im_types";
			Collections.addAll(mItems,
					getResources().getStringArray(
							Res.get().getArray("ry_type_im")));
			break;
		}
		if (prefKey != null) {
			// The stored value joins names with the preference key itself as the separator, so
			// splitting on the key recovers them: "A" + key + "B" gives A and B. Empty pieces and
			// repeats are skipped, keeping each name once in order.
			String others = prefs.getString(prefKey, null);
			if (!TextUtils.isEmpty(others)) {
				mItems.clear();
				String[] splits = others.split(prefKey);
				for (String item : splits) {
					if (!TextUtils.isEmpty(item) && !mItems.contains(item)) {
						mItems.add(item);
					}
				}
			}
		}
	}

	/**
	 * Saves typeName into the current section's preference list; an empty name or a section
	 * without a key returns without writing.
	 */
	final void editTypes(String typeName) {
		if (TextUtils.isEmpty(typeName)) {
			return;
		}
		String key = null;
		// Section 1 writes "selnoren_position_types", which getKeys reads back for job-title
		// types.
		switch (mSection.id) {
		case JOBTITLE:
			key = "selnoren_position_types";
			break;
		case COMPANY:
			key = "selnoren_org_types";
			break;
		case TEL:
			key = "selnoren_phone_types";
			break;
		case EMAIL:
			key = "selnoren_email_types";
			break;
		case WEB:
			key = "selnoren_website_types";
			break;
		case ADDRESS:
			key = "selnoren_address_types";
			break;
		case QQ:
			key = "selnoren_im_types";
			break;
		default:
			return;
		}
		SharedPreferences prefs = getSharedPreferences("selnoren_setting",
				Context.MODE_PRIVATE);
		String others = prefs.getString(key, null);
		StringBuilder sb = new StringBuilder();
		// With a stored list, the new name is joined on with the key as separator, the format
		// getKeys splits.
		if (!TextUtils.isEmpty(others)) {
			sb.append(others);
			sb.append(key).append(typeName);
		} else {
			// With nothing stored yet, the list is seeded from mItems, stopping before its final
			// entry, the custom-name option appended in onCreate; typeName itself is not added on
			// this path.
			sb.append(mItems.get(0));
			for (int i = 1; i < mItems.size() - 1; i++) {
				sb.append(key).append(mItems.get(i));
			}
		}
		// commit writes synchronously, so the value is stored before this method returns.
		prefs.edit().putString(key, sb.toString()).commit();
	}

	final void hideTopImage() {
		mTopLayout.setVisibility(View.GONE);
	}

	/**
	 * Decodes raw bytes with ImageTool, rotates them to xRes by yRes, and shows them scaled to 40
	 * pixels high with the same aspect ratio. Null input or any exception hides the top layout,
	 * while an empty array changes nothing.
	 */
	final void showTopImage(byte[] bits, int xRes, int yRes) {
		if (bits != null) {
			try {
				if (bits.length > 0) {
					mTopLayout.setVisibility(View.VISIBLE);
					mTopImage.setVisibility(View.VISIBLE);
					// scale is width over height: xRes 800 and yRes 200 give 4.0, so the preview
					// is 160 by 40.
					float scale = (float) xRes / yRes;

					int[] pixels = ImageTool.rawToPixels(bits);
					pixels = ImageTool.rotatePixels(pixels, xRes, yRes);
					Bitmap bitmap = Bitmap.createBitmap(xRes, yRes,
							Bitmap.Config.RGB_565);
					bitmap.setPixels(pixels, 0, xRes, 0, 0, xRes, yRes);
					Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
							(int) (40 * scale), 40, true);
					// The full-size bitmap is freed once the scaled copy exists; only the scaled
					// one is handed to the view.
					bitmap.recycle();
					mTopImage.setImageBitmap(scaledBitmap);
					// off is preview width plus 10 minus the scroll view's width: a 160-pixel
					// preview in a 100-pixel view gives 70, so a message with what 100 goes to
					// mHandler; in a 200-pixel view it is -30 and nothing is sent.
					off = (int) (40 * scale) + 10 - hScrollView.getWidth();

					if (off > 0) {
						Message msg = new Message();
						msg.what = 100;
						msg.arg1 = nowoff;
						offtag = true;
						mHandler.sendMessage(msg);
						touthcount = 0;
					}
				}
			} catch (Exception e) {
				hideTopImage();
			}
		} else {
			hideTopImage();
		}
	}

	@Override
	public void onClick(View v) {
		// 删除
		if (v == mCardAuditEditItem.getImageButtonDelete()) {
			// Deleting first asks for confirmation, with ReturnSectionDialogClickListener as the
			// dialog's handler.
			CustomizeDialog
					.Builder(
							this,
							getString(Res.get().getString("ry_ok_verify")),
							getString(Res.get().getString("ry_deleteString")),
							new ReturnSectionDialogClickListener(this)).show();
		} else if (v == mSpinnerButton) {
			mSpinner.performClick();
		}

		if (v.getId() == Res.get().getId("title_btn_left")) {
			this.finish();
		} else if (v.getId() == Res.get().getId("title_btn_right")) {
			String field_value = mCardAuditEditItem.getEditText().getText()
					.toString();
			// An empty value is refused with a toast and the screen stays open.
			if (TextUtils.isEmpty(field_value)) {
				shortToast(Res.get().getString("ry_c_is_null"));
			} else {
				// 修改
				if (mActionFlag == FLAG_ACTION_CARD_AUDIT_EDIT) {
					Intent intent = new Intent(this, CardAuditActivity.class);
					// The edited value goes back under "section" with RESULT_CODE_AUDIT_EDIT_SAVE;
					// the keyboard is hidden before finishing so it does not stay up.
					intent.putExtra("section", mSection.setValue(field_value));
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(mCardAuditEditItem
									.getEditText().getWindowToken(), 0);
					setResult(RESULT_CODE_AUDIT_EDIT_SAVE, intent);
					this.finish();
				}
				// 新增
				if (mActionFlag == FLAG_ACTION_CARD_AUDIT_ADD) {
					// In add mode the result code is RESULT_CODE_AUDIT_EDIT_ADD, which
					// CardAuditAddActivity.onActivityResult forwards to its own caller.
					Intent intent = new Intent(this,
							CardAuditAddActivity.class);
					intent.putExtra("section", mSection.setValue(field_value));
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(mCardAuditEditItem
									.getEditText().getWindowToken(), 0);
					setResult(RESULT_CODE_AUDIT_EDIT_ADD, intent);
					this.finish();

				}
			}
		}
	}
}
