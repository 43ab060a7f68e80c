/*
 * A LinearLayout row that inflates "ry_card_audit_edit_item" into itself and exposes its type
 * spinner, value field, delete button and spinner button through getters, leaving every listener
 * to CardAuditEditActivity.
 */
package com.selnoren.common.cardaudit;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.selnoren.common.util.Res;

public class CardAuditEditItem extends LinearLayout {

	/* 字段名称 */
	private Spinner fieldName;

	private EditText et;

	private ImageButton itemDelete;

	private Button mSpinnerButton;

	public CardAuditEditItem(Context context) {
		super(context);
		// inflate the given layout
		LayoutInflater.from(context).inflate(
				Res.get().getLayout("ry_card_audit_edit_item"), this, true);

		// Inflating with this row as root and attach set to true places the views inside it, which
		// is why findViewById here finds them.
		fieldName = ((Spinner) findViewById(Res.get().getId("sp_field_name")));
		et = ((EditText) findViewById(Res.get().getId("et_field_value")));
		itemDelete = ((ImageButton) findViewById(Res.get().getId("ib_delete")));
		mSpinnerButton = (Button) findViewById(Res.get().getId(
				"edit_sp_button"));
	}

	public void setSpinnerText(int position) {
		fieldName.setSelection(position);
	}

	public Spinner getSpinner() {
		return fieldName;
	}

	public void setEditText(String value) {
		et.setText(value);
	}

	public EditText getEditText() {
		return et;
	}

	public ImageButton getImageButtonDelete() {
		return itemDelete;
	}

	public Button getSpinnerButton() {
		return mSpinnerButton;
	}

	/**
	 * Only replaces the reference returned by getSpinnerButton; the inflated button stays in the
	 * layout.
	 */
	public void setSpinnerButton(Button mSpinnerButton) {
		this.mSpinnerButton = mSpinnerButton;
	}

}
