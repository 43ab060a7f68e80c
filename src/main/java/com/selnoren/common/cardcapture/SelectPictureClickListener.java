/*
 * Opens SelectPictureActivity when the select button is clicked, passing the extras of the intent
 * that started the preview screen. The component is changed on the activity's own Intent object,
 * not on a copy.
 */
package com.selnoren.common.cardcapture;

import android.content.Intent;
import android.view.View;

import com.selnoren.common.SelectPictureActivity;

class SelectPictureClickListener implements View.OnClickListener {

    final PreviewActivity activity;
    
    SelectPictureClickListener(PreviewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = activity.getIntent();
        intent.setClass(activity, SelectPictureActivity.class);
        activity.startActivity(intent);
    }

}
