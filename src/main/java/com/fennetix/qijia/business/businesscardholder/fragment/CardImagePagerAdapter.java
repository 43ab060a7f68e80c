/*
 * Supplies the pages of the card ViewPager on NewInfoDetailFragment. Page 0 is the fragment's
 * viewPagerLayout. A second page showing the scanned card image from imgPath exists only when
 * imgPath is non-empty. The page views belong to the fragment and are reused, not inflated per
 * page. Dot visibility is switched from here as pages are created.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fennetix.qijia.R;
import com.fennetix.qijia.utils.ImageLoader2;

class CardImagePagerAdapter extends PagerAdapter {
    final NewInfoDetailFragment fragment;

    CardImagePagerAdapter(NewInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // imgPath is read on each call; for example, an empty path gives 1 page, and any path
        // gives 2.
        return !TextUtils.isEmpty(fragment.imgPath) ? 2 : 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With no image path only page 0 exists, so both dot views are hidden.
        if (TextUtils.isEmpty(fragment.imgPath)) {
            container.addView(fragment.viewPagerLayout);
            fragment.dotLayout.setVisibility(View.GONE);
            fragment.dotContainer.setVisibility(View.GONE);

            return fragment.viewPagerLayout;
        } else {
            fragment.dotContainer.setVisibility(View.VISIBLE);
            if (position == 0) {
                container.addView(fragment.viewPagerLayout);

                return fragment.viewPagerLayout;
            } else {
                // Tapping the card image opens the full-size viewer through
                // BigImageClickListener3.
                fragment.cardImage.setOnClickListener(new BigImageClickListener3(this));

                ImageLoader2.displayImage(fragment.mAct, fragment.imgPath, fragment.cardImage, R.drawable.chakan_bg);

                // Clears any existing second child before the single shared cardImage view is
                // added, so the container holds at most the layout and the image.
                if (container.getChildCount() > 1 && container.getChildAt(1) != null) {
                    container.removeViewAt(1);
                }

                container.addView(fragment.cardImage);

                return fragment.cardImage;
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view, so matching is by identity.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same fragment-owned view that instantiateItem returned.
        container.removeView((View) object);
    }
}
