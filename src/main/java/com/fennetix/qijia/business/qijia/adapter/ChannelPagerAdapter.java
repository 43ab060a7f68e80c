/*
 * Pages a fixed list of EntryFragment objects in a ViewPager. Each fragment is added to the
 * FragmentManager on first display, and its root view is then placed into the pager container. The
 * constructor installs this object as the pager's adapter and as its page-change listener, so
 * constructing it is enough to wire the pager. On selection, the fragment at currentPosition is
 * paused and the new one is resumed if it is added; currentPosition is then updated and the event
 * is forwarded to an optional PageChangeListener. The channel list supplies page titles only, and
 * the page count comes from the fragment list.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;

import com.fennetix.qijia.business.qijia.fragment.EntryFragment;
import com.topnewgrid.bean.ChannelItem;

import java.util.List;

public class ChannelPagerAdapter extends PagerAdapter implements OnPageChangeListener {


	private List<EntryFragment> fragments;
	private FragmentManager fragmentManager;
	private ViewPager viewPager;
	/**
	 * Kept by reference; updateChannels mutates this same list, so the caller's list changes too.
	 */
	private List<ChannelItem> channels;
	/**
	 * Index of the page treated as current, used to pick which fragment to pause on the next
	 * selection; it starts at the first page.
	 */
	private int currentPosition=0;
	private PageChangeListener listener;


	public ChannelPagerAdapter(FragmentManager directedFragmentManager,
			ViewPager viewPager,
			List<EntryFragment> fragments, 
			List<ChannelItem> channels) {
		super();
		this.fragments = fragments;
		this.fragmentManager = directedFragmentManager;
		this.viewPager = viewPager;
		this.viewPager.setAdapter(this);
		this.viewPager.setOnPageChangeListener(this);
		this.channels=channels;
	}

	/**
	 * Refills the existing list in place rather than replacing it, then notifies the pager; the
	 * page count is unaffected because getCount reads the fragment list.
	 */
	public void updateChannels(List<ChannelItem> newChannels){
		channels.clear();
		channels.addAll(newChannels);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the fragment's own root view
		// as the page key.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only the view is detached; the fragment stays added to the manager, so showing the page
		// again just reattaches the view.
		container.removeView(fragments.get(position).getView());
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = fragments.get(position);
		// Fragments are added with no container, so the manager does not place their views; the
		// adapter adds the view itself below. The tag is the simple class name, so fragments of
		// the same class share a tag.
		if(!fragment.isAdded()){
			FragmentTransaction ft = this.fragmentManager.beginTransaction();
			ft.add(fragment, fragment.getClass().getSimpleName());
			ft.commitAllowingStateLoss();
			// Runs the add immediately so that getView() below returns the created view instead of
			// null.
			fragmentManager.executePendingTransactions();
		}
		// Adding a view that still has a parent throws IllegalStateException, so the view is added
		// only when it is detached.
		if(fragments.get(position).getView().getParent() == null){
			container.addView(fragments.get(position).getView());
		}
		return fragments.get(position).getView();
	}

	
	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	public PageChangeListener getListener() {
		return listener;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The position wraps over the channel list, so with 5 channels position 7 shows channel 2;
		// an empty channel list makes the modulo throw ArithmeticException.
		return channels.get(position % channels.size()).getName();
	}

	public void setListener(PageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageScrolled(int position, float offset, int pixelsOffset) {
		if(listener!=null){
			listener.onPageScrolled(position, offset, pixelsOffset);
		}
	}

	@Override
	public void onPageSelected(int position) {

		// Uses the old currentPosition, so this must run before currentPosition is updated below.
		fragments.get(currentPosition).onPause();
		if(fragments.get(position).isAdded()){
			fragments.get(position).onResume();
		}

		// Updated after the pause and resume, so the next selection pauses this page.
		currentPosition=position;

		if(listener!=null){
			listener.onPageSelected(position);
		}

	}

	@Override	
	public void onPageScrollStateChanged(int state) {
		if(listener!=null){
			listener.onPageScrollStateChanged(state);;
		}
	}

	/**
	 * Methods have empty bodies, so a subclass overrides only the events it needs.
	 */
	static class PageChangeListener {
		public void onPageScrolled(int position, float offset, int pixelsOffset){
		}
		public void onPageSelected(int position){
		}
		public void onPageScrollStateChanged(int state){
		}

	}
}
