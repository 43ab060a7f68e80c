/*
 * Shows the image URLs passed as the imgList argument as swipeable, zoomable pages. Each page view
 * is inflated and its image load started in dealLogicBeforeInitView, before the pager exists, and
 * kept in a SparseArray keyed by position. The pager adapter only adds and removes these prebuilt
 * views, so paging back to an image reuses the same view.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.widget.photoview.HackyViewPager;
import com.fennetix.qijia.widget.photoview.PhotoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class BigImageFragment extends SuperBaseLoadingFragment {

    /**
     * Prebuilt page for each position; it is created only when imgList has entries, and the
     * pager's page count is its size.
     */
    private SparseArray<View> imageViews;

    private ArrayList<String> imageUrls;

    private HackyViewPager viewPager;

    private DisplayImageOptions displayOptions;

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_big_image;
    }

    @Override
    public void dealLogicBeforeInitView() {
        imageUrls = (ArrayList<String>) getArguments().getSerializable("imgList");
        // One default picture covers loading, empty URL and failure; images skip the disk cache,
        // scale exactly to the view, use RGB_565 at 2 bytes per pixel instead of 4 for ARGB_8888,
        // and follow EXIF orientation.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_person_img)
                .showImageForEmptyUri(R.drawable.default_person_img)
                .showImageOnFail(R.drawable.default_person_img)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(false)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();
        if (imageUrls != null && imageUrls.size() > 0) {
            imageViews = new SparseArray<View>();
            for (int i = 0; i < imageUrls.size(); i++) {
                // All pages are inflated and their loads started here at once, not as each page is
                // reached.
                View imageLayout = View.inflate(mAct, R.layout.item_img_layout, null);

                PhotoView imageView = (PhotoView) imageLayout
                        .findViewById(R.id.iv_img);

                ImageLoader.getInstance().displayImage(imageUrls.get(i),
                        imageView, displayOptions);

                // Key is the list index, which matches the pager position used by the adapter.
                imageViews.append(i, imageLayout);
            }
        }

    }

    @Override
    public void initView(View view) {
        initConnonHeadView(view);
        // 设置左侧功能图标
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadTitle("大图模式");
        viewPager = (HackyViewPager) view.findViewById(R.id.vp_big_img);
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void dealLogicAfterInitView(View view) {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        popToBack();
    }

    /**
     * viewpager 适配器
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so comparing by
            // identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        /**
         * 创建视图
         */
        public View createPageView(ViewGroup container, int position) {
            // Adds the stored view instead of inflating a new one; since a view can have only one
            // parent, destroyItem must detach it before the same page is added again.
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in imageViews with its loaded image for when the
            // page comes back.
            container.removeView(imageViews.get(position));
        }

    }
}
