// Stand-in for zxing's scanner screen (com.google.zxing.client.android.CaptureActivity): there is
// no camera, so it shows the scan frame and waits. It finishes with the text of a code only when
// a test hands it one through handleDecode: result code 1002 with the extras "scanQRResult" (the
// text) and "flagRequest" (as the starting intent gave it), as the app's screens read them. Back
// leaves with RESULT_CANCELED.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    private static final int RESULT_SCANNED = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int side = (int) (250 * getResources().getDisplayMetrics().density);
        int width = getIntent().getIntExtra("SCAN_WIDTH", side);
        int height = getIntent().getIntExtra("SCAN_HEIGHT", side);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.rgb(0x20, 0x20, 0x20));

        View frame = new View(this);
        GradientDrawable border = new GradientDrawable();
        border.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.rgb(0x3C, 0xB3, 0x71));
        frame.setBackground(border);
        root.addView(frame, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));

        TextView hint = new TextView(this);
        hint.setText("将二维码放入框内，即可自动扫描");
        hint.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        hintParams.bottomMargin = (int) (80 * getResources().getDisplayMetrics().density);
        root.addView(hint, hintParams);

        setContentView(root);
        setResult(RESULT_CANCELED);
    }

    /** A code was read: finishes with its text. */
    public void handleDecode(String text) {
        Intent data = new Intent();
        data.putExtra("scanQRResult", text);
        data.putExtra("flagRequest", getIntent().getIntExtra("flagRequest", -1));
        setResult(RESULT_SCANNED, data);
        finish();
    }
}
