package com.fennetix.qijia.business.comments.basefragment;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Resolves the &lt;img src="NAME"&gt; of comment HTML to the app's drawable of that name (emoji);
 * null for a name the app has no drawable for.
 */
class EmojiImageGetter implements Html.ImageGetter {

    final SuperBaseCommentFragment fragment;

    EmojiImageGetter(SuperBaseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Looks the name up among the app's drawables; 0 means no drawable matches.
        int resId = fragment.getResources().getIdentifier(source, "drawable", fragment.mAct.getPackageName());
        if (resId == 0) {
            return null;
        }
        Drawable drawable = fragment.getResources().getDrawable(resId);
        // Without bounds the image draws nothing; intrinsic bounds draw the emoji at the
        // resource's size, not the text size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
