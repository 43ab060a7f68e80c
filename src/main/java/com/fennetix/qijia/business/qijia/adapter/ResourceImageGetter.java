/*
 * Resolves Html img sources for FocusListAdapter by parsing the src text as an integer resource id
 * and loading that drawable through the adapter's context.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

class ResourceImageGetter implements Html.ImageGetter{
	
	final FocusListAdapter adapter;
	ResourceImageGetter(FocusListAdapter adapter) {
		this.adapter=adapter;
	}
	@Override
	public Drawable getDrawable(String source) {
		// A non-numeric src throws NumberFormatException.
		int id=Integer.parseInt(source);
		Drawable d=adapter.context.getResources().getDrawable(id);
		
		// Bounds are set to the drawable's intrinsic size so the inline image has a nonzero size
		// in the text.
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		
		return(d);
	}
}
