/*
 * Loads a picture into a CutAvatarView for cropping and chooses the source from the isFrom extra.
 * Codes 1010 and 1013 read a fixed image.jpg under Constants.IMAGE_DIR. Codes 1011 and 1014 open
 * the imagePath extra as a content Uri. Both decoders first read only the image bounds, then
 * decode again with a power-of-two sample size so the longer side shrinks toward the screen width.
 * The result is kept in a static field, and the cancel and cut buttons are wired to listener
 * classes that receive this activity.
 */
package com.fennetix.qijia.business.businesscardholder.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.constants.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class CutAvatarActivity extends Activity {
    CutAvatarView avatarView;
    /**
     * Static and public, so it outlives this instance. For an isFrom value other than the four
     * handled codes, it keeps whatever an earlier decode stored.
     */
    public static Bitmap sourceBitmap;
    private int from = -1;
    private String imagePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cut_avatar);

        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // maxSize must be set before either decoder runs, since both divide by it.
        maxSize = screenWidth;

        try {
            Intent intent = getIntent();
            from = intent.getIntExtra("isFrom", -1);
            if (from == 1010 || from == 1013) {
                imagePath = Constants.IMAGE_DIR + "image.jpg";
                sourceBitmap = decodeFile(imagePath); // 直接写文件路径
            } else if (from == 1011 || from == 1014) {
                imagePath = intent.getStringExtra("imagePath");
                Uri originalUri = Uri.parse(imagePath);

                sourceBitmap = decodeUri(originalUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        avatarView = (CutAvatarView) findViewById(R.id.cut_avatar_view);

        avatarView.setImageBitmap(sourceBitmap);
        findViewById(R.id.btn_cut).setOnClickListener(createCutListener());
        
        findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.btn_cut).setOnClickListener(new ConfirmClipClickListener(this));
    }

    private View.OnClickListener createCutListener() {
        return new ClipClickListener(this);
    }

    private int screenWidth;
    private int screenHeight;
    private int maxSize;

    public Bitmap decodeUri(Uri originalUri) throws FileNotFoundException, IOException {

        InputStream is = getContentResolver().openInputStream(originalUri);
        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
        boundsOptions.inJustDecodeBounds = true;
        boundsOptions.inDither = true;
        boundsOptions.inPreferredConfig = Bitmap.Config.RGB_565;

        // With inJustDecodeBounds set, only outWidth and outHeight are filled. This pass consumes
        // the stream, so a second stream is opened for the real decode.
        BitmapFactory.decodeStream(is, null, boundsOptions);

        is.close();
        Bitmap resizedBitmap = null;
        // The size fields stay -1 when the bounds pass cannot read the image, and the method then
        // returns null.
        if (boundsOptions.outWidth != -1 && boundsOptions.outHeight != -1) {
            int originalSize = (boundsOptions.outHeight > boundsOptions.outWidth) ? boundsOptions.outHeight : boundsOptions.outWidth;
            // This is integer division: a 4000x3000 image with maxSize 1080 gives 4000 / 1080 = 3,
            // so the ratio is 3.0. calcSampleSize turns that into 2, which decodes at about
            // 2000x1500.
            double ratio = (originalSize > maxSize) ? (originalSize / maxSize) : 1.0;

            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = calcSampleSize(ratio);
            decodeOptions.inDither = true;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            is = getContentResolver().openInputStream(originalUri);

            resizedBitmap = BitmapFactory.decodeStream(is, null, decodeOptions);

            is.close();
        }

        return resizedBitmap;
    }

    /**
     * Same two-pass scheme as decodeUri, reading from a file path and using ARGB_8888 in both
     * passes.
     */
    public Bitmap decodeFile(String imagePath) throws FileNotFoundException, IOException {

        File file = new File(imagePath);
        InputStream is = new FileInputStream(file);

        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
        boundsOptions.inJustDecodeBounds = true;
        boundsOptions.inDither = true;
        boundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

        BitmapFactory.decodeStream(is, null, boundsOptions);

        is.close();

        Bitmap resizedBitmap = null;
        if (boundsOptions.outWidth != -1 && boundsOptions.outHeight != -1) {
            int originalSize = (boundsOptions.outHeight > boundsOptions.outWidth) ? boundsOptions.outHeight : boundsOptions.outWidth;
            double ratio = (originalSize > maxSize) ? (originalSize / maxSize) : 1.0;

            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = calcSampleSize(ratio);
            decodeOptions.inDither = true;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            is = new FileInputStream(file);

            resizedBitmap = BitmapFactory.decodeStream(is, null, decodeOptions);

            is.close();
        }

        return resizedBitmap;
    }

    /**
     * Rounds the ratio down to a power of two, so 3.0 gives 2, 5.0 gives 4 and 1.0 gives 1.
     * highestOneBit returns 0 for a floor of 0, so that case is forced to 1.
     */
    private static int calcSampleSize(double ratio) {

        int floor = (int) Math.floor(ratio);

        int sampleSize = Integer.highestOneBit(floor);

        sampleSize = sampleSize == 0 ? 1 : sampleSize;

        return sampleSize;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hands result code 1 to the caller before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
