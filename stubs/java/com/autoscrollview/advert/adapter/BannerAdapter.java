// Stand-in for the auto-scroll banner library (com.autoscrollview.advert.adapter.BannerAdapter):
// one page per banner image, loaded with Universal Image Loader (which the application sets up).
// The link list, the host page and the raw banner data are taken as given; a page shows its image.
package com.autoscrollview.advert.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> imageUrls;

    public BannerAdapter(Context context, List<String> imageUrls, List<String> linkUrls, Fragment host, List<?> banners) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    /** The image list was changed in place: shows it again. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(imageUrls.get(position), image);
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
