/*
 * Turns an HTML image source into a drawable: the source is read as a resource id and loaded
 * through the comment adapter's context.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Resolves an image source given as a drawable resource id.
 */
class DrawableImageGetter implements Html.ImageGetter {

    final CommentAdapter adapter;

    DrawableImageGetter(CommentAdapter commentAdapter) {
        adapter = commentAdapter;
    }
    @Override
    public Drawable getDrawable(String source) {
        // Non-numeric sources throw NumberFormatException.
        int id = Integer.parseInt(source);
        Drawable drawable = adapter.context.getResources().getDrawable(id);
        // A drawable with no bounds is not drawn inside the text.
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        return drawable;

    }
}
