/*
 * One row of the card display: a key button, a value text, a more button, a spinner of engine
 * display names and two divider lines. Clicks on the row and on the more button go to a
 * CardAuditUIItemListener, taken from the context when it implements that interface. A click on
 * the key button preselects the current key in the spinner and opens it, and
 * UiItemSpinnerSelectedListener handles the choice. The integer tag is set by CardAuditUISection
 * to the row's position.
 */
package com.selnoren.common.cardaudit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.selnoren.common.util.ArrayUtils;
import com.selnoren.common.util.Item;
import com.selnoren.common.util.Res;

public class CardAuditUIItem extends LinearLayout implements
		View.OnClickListener, Tokens {
	private TextView mValue;
	private Button mKey;
	private Item mItem;
	private ImageButton mMoreBtn;
	private int mSectionId;
	/**
	 * Set only when the constructing context implements CardAuditUIItemListener; otherwise it
	 * stays null.
	 */
	CardAuditUIItemListener onClickListener;

	public CardAuditUIItem(Context context) {
		super(context);
		if (context instanceof CardAuditUIItemListener) {
			onClickListener = ((CardAuditUIItemListener) context);
		}
		// inflate the given layout
		LayoutInflater.from(context).inflate(
				Res.get().getLayout("ry_contacts_audit_item_1"), this, true);
		mMoreBtn = (ImageButton) findViewById(Res.get().getId("audit_edit"));
		mValue = (TextView) findViewById(Res.get().getId("audit_item_2"));
		mKey = (Button) findViewById(Res.get().getId("audit_item_1"));
		mDivideLine = (ImageView) findViewById(Res.get()
				.getId("audit_item_divider"));
		mBottomLine = (ImageView) findViewById(Res.get().getId(
				"audit_item_bottom_divider"));
		setOnClickListener(this);
		mMoreBtn.setOnClickListener(this);
		mKey.setOnClickListener(this);
		// The spinner options are EngineCategory's display names, the same array the key lookup in
		// onClick searches.
		mSpinnerOptions = EngineCategory.getEngineDisplayNames();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				Res.get().getLayout("ry_card_audit_spinner_item"),
				Res.get().getId("cas_item_txt"), mSpinnerOptions);
		mSpinner = (Spinner) findViewById(Res.get().getId("spinner"));
		mSpinner.setAdapter(adapter);
		mSpinner.setOnItemSelectedListener(new UiItemSpinnerSelectedListener(
				this));
	}

	@Override
	public Integer getTag() {
		return mTag;
	}

	public void setTag(int tag) {
		mTag = tag;
	}

	public void setKey(String key) {
		this.mKey.setText(key);
	}

	public String getKey() {
		return mKey.getText().toString().trim();
	}

	public String getValue() {
		return mValue.getText().toString();
	}

	public void setValue(String value) {
		this.mValue.setText(value);
	}

	/**
	 * Shows the section's key and value and requests focus for this row.
	 */
	public void setSection(Tokens.Section section) {
		setKey(section.key);
		setValue(section.value);
		this.requestFocus();
	}

	/**
	 * Replaces this row's own listener on the more button, so onCardAuditUIItemMoreClick is no
	 * longer called for it.
	 */
	public void setOnMoreClickListener(View.OnClickListener onClickListener) {
		mMoreBtn.setOnClickListener(onClickListener);
	}

	public Item getItem() {
		return mItem;
	}

	/**
	 * A null item is stored but leaves the shown key and value unchanged.
	 */
	public void setItem(Item item) {
		mItem = item;
		if (item != null) {
			setKey(item.getKey());
			setValue(item.getValue());
		}
	}

	@Override
	public void onClick(View v) {
		if (v == this) {
			onClickListener.onCardAuditUIItemClicked(this);
		} else if (v == mMoreBtn) {
			onClickListener.onCardAuditUIItemMoreClick(this);
		} else if (v == mKey) {
			// Starts true and is cleared on the first key-button click.
			mIsConstructing = false;
			// A key not among the options gives -1, which Math.max turns into 0, so the first
			// option is preselected.
			int selection = ArrayUtils.indexOf(mSpinnerOptions, getKey());
			mSpinner.setSelection(Math.max(0, selection));
			mSpinner.performClick();
		}
	}

	public int getSectionId() {
		return mSectionId;
	}

	public void setSectionId(int sectionId) {
		mSectionId = sectionId;
	}

	interface CardAuditUIItemListener {
		void onCardAuditUIItemMoreClick(CardAuditUIItem item);

		void onCardAuditUIItemClicked(CardAuditUIItem item);

		void onCardAuditUIItemKeyChanged(CardAuditUIItem item);
	}

	private ImageView mDivideLine;
	private ImageView mBottomLine;
	private int mTag;
	private Spinner mSpinner;
	String[] mSpinnerOptions;
	boolean mIsConstructing = true;

	public void hideDivideLine() {
		mDivideLine.setVisibility(GONE);
	}

	public void showDivideLine() {
		mDivideLine.setVisibility(VISIBLE);
	}

	public void hideBottomLine() {
		mBottomLine.setVisibility(GONE);
	}

	public void showBottomLine() {
		mBottomLine.setVisibility(VISIBLE);
	}
}
