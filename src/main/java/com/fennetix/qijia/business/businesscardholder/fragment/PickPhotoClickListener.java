/*
 * Closes the avatar dialog and starts a chooser for picking an image from external media.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PickPhotoClickListener implements View.OnClickListener{

	final MyCardInfoFragment fragment;
	
	PickPhotoClickListener(MyCardInfoFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		fragment.dismissAvatarDialog();
    	Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);   
    	// The chooser is started from the hosting activity, so the result arrives there under
    	// REQUEST_CODE_SELECT_IMAGE rather than directly in the fragment.
    	fragment.getActivity().startActivityForResult(Intent.createChooser(intent, "Select Picture"), MyCardInfoFragment.REQUEST_CODE_SELECT_IMAGE);
	}
}
