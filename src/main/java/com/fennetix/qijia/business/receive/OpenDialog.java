/*
 * Turns an incoming broadcast into a dialog: a custom layout is inflated, its two titles and three
 * button labels are filled from the intent's string extras, and each button gets a click listener
 * built with this receiver before the dialog is shown. Extras are read by fixed keys, and a key
 * that is absent gives null for that view's text.
 */
package com.fennetix.qijia.business.receive;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennetix.qijia.R;

public class OpenDialog extends BroadcastReceiver {
	private static final String LOG_TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(LOG_TAG, "自定义的 接收到推送下来的通知1111111111111111111");
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		final View view = View.inflate(context, R.layout.receive_pull_dialog,null);
		// Zero spacing on all four sides lets the inflated layout fill the dialog without the
		// default inner padding.
		dialog.setView(view,0,0,0,0);
		final TextView tv_title1=(TextView) view.findViewById(R.id.title1);
		final TextView tv_title2=(TextView) view.findViewById(R.id.title2);
		final Button button_one=(Button) view.findViewById(R.id.button_one);
		final Button button_two=(Button) view.findViewById(R.id.button_two);
		final Button button_three=(Button) view.findViewById(R.id.button_three);
		String title1=intent.getStringExtra("title1");
		String title2=intent.getStringExtra("title2");
		String buttonOne=intent.getStringExtra("buttonOne");
		String buttonTwo=intent.getStringExtra("buttonTwo");
		String buttonThree=intent.getStringExtra("buttonThree");
		tv_title1.setText(title1);
		tv_title2.setText(title2);
		button_one.setText(buttonOne);
		button_two.setText(buttonTwo);
		button_three.setText(buttonThree);
		// Each button has its own listener class, and all three are constructed with this
		// receiver.
		button_one.setOnClickListener(new OpenDialogButtonOneListener(this));
		button_two.setOnClickListener(new OpenDialogButtonTwoListener(this));
		button_three.setOnClickListener(new OpenDialogButtonThreeListener(this));

		dialog.show();
	}
}
