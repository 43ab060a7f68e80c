/*
 * Supplies a ViewPager with pages taken from a fixed list of prebuilt views. A page is added to
 * the container when it is instantiated and removed when it is destroyed. The View itself is the
 * page key. A looping flag is stored and exposed through a chainable setter.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * viewpager适配器
 */

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Each entry is both the page view and the key that instantiateItem returns, which is why
     * isViewFromObject compares by identity.
     */
    private List<View> views;
    private Context context;
    private boolean looping;


    public BannerPagerAdapter(Context context, List<View> views) {
        this.context = context;
        this.views = views;
        looping = false;
    }
    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Because getCount equals the list size, the modulo maps each in-range position to itself,
        // so position 2 of 3 gives view 2. addView needs the view to have no parent, so a page
        // must be destroyed before the same view is instantiated again.
        container.addView(views.get(position % views.size()));
        return views.get(position % views.size());
    }

    /**
     * 返回标志当前pager是否进行loop轮播
     * @return true 进行loop轮播 false 不进行loop轮播
     */
    public boolean isLooping() {
        return looping;
    }

    /**
     * 设置当前pager是否进行loop轮播
     * @param looping true 进行loop轮播 false 不进行loop轮播
     */
    public BannerPagerAdapter setLooping(boolean looping) {
        this.looping = looping;
        // Returns this so the call can be chained after the constructor.
        return this;
    }


}
