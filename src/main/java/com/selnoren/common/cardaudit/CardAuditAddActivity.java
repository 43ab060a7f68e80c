/*
 * Shows a list of field types that can be added to a card, built from the "ry_def_add_items"
 * string array, and passes the edit screen's result back to its own caller. onCreate fills the
 * visible texts and a parallel list of original array indices. It hands the texts to
 * TextItemAdapter and the indices to AddTypeItemClickListener. When a screen launched from here
 * finishes with RESULT_CODE_AUDIT_EDIT_ADD and data, this activity returns that data with the same
 * code and closes.
 */
package com.selnoren.common.cardaudit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.selnoren.common.BaseActivity;
import com.selnoren.common.track.IEvent;
import com.selnoren.common.util.Res;

import java.util.ArrayList;

public class CardAuditAddActivity extends BaseActivity implements
		View.OnClickListener, Tokens, IEvent {
	private TextItemAdapter adapter;
	ArrayList<String> items;

	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Res.get().getLayout("ry_card_audit_add"));
		ImageButton backBtn = (ImageButton) findViewById(Res.get().getId(
				"title_btn_left"));
		ImageButton rightBtn = (ImageButton) findViewById(Res.get().getId(
				"title_btn_right"));
		rightBtn.setVisibility(View.INVISIBLE);
		backBtn.setOnClickListener(this);

		mListView = (ListView) findViewById(Res.get().getId("groupListView"));
		items = new ArrayList<String>();

		Intent intent = getIntent();
		// When the caller says the card already has a name, the loop starts at index 1, so the
		// first entry of the array is left out.
		boolean hasName = intent.getBooleanExtra("hasName", false);

		ArrayList<Integer> ids = new ArrayList<Integer>();
		String[] addText = getResources().getStringArray(
				Res.get().getArray("ry_def_add_items"));
		// ids keeps each entry's index in the full array, so list positions still map back after
		// the skip: with hasName true, position 0 carries id 1.
		for (int i = (hasName ? 1 : 0); i < addText.length; i++) {
			items.add(addText[i]);
			ids.add(i);
		}
		adapter = new TextItemAdapter(this, items);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AddTypeItemClickListener(this, ids));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on the result code, not the request code; a null data intent leaves this screen
		// open.
		switch (resultCode) {
		case RESULT_CODE_AUDIT_EDIT_ADD:
			if (data != null) {
				 // The extras are copied into a fresh intent so the caller receives the new
				 // section under the same keys, and finishing right after closes this intermediate
				 // screen.
				 Intent intent = new Intent(this, CardAuditActivity.class);
			     intent.putExtras(data);
				 setResult(RESULT_CODE_AUDIT_EDIT_ADD, intent);
				 this.finish();
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == Res.get().getId("title_btn_left")) {
			this.finish();
		} else if (v.getId() == Res.get().getId("title_btn_right")) {

		}
	}

	class TextItemAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private TextView itemText;
		private ArrayList<String> texts;

		TextItemAdapter(Context context, ArrayList<String> texts) {
			this.inflater = LayoutInflater.from(getApplication());
			this.texts = texts;
		}

		@Override
		public int getCount() {
			return texts.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem yields the position, not the string held at it.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is not reused, so each row is
			// built from scratch with black text.
			convertView = inflater.inflate(
					Res.get().getLayout("ry_card_audit_add_item"), null);
			itemText = (TextView) convertView.findViewById(Res.get().getId(
					"add_item_text"));
			itemText.setTextColor(Color.BLACK);
			itemText.setText(texts.get(position));
			return convertView;
		}

	}

}
