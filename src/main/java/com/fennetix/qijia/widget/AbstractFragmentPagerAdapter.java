/*
 * Serves fragments as ViewPager pages. A subclass supplies new fragments through getItem.
 * instantiateItem or destroyItem opens one fragment transaction when first needed, and
 * finishUpdate commits it, so each pager update batches its adds, attaches and detaches. Each
 * fragment is tagged from the container id and the item id, which lets a page that comes back find
 * and reattach its old fragment instead of creating another. Only the fragment passed to
 * setPrimaryItem has its menu and user-visible hint turned on.
 */
package com.fennetix.qijia.widget;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractFragmentPagerAdapter extends PagerAdapter {
	private static final String TAG = "FragmentPagerAdapter";
	private static final boolean DEBUG = false;

	private final FragmentManager fragmentManager;
	private FragmentTransaction curTransaction = null;
	/**
	 * Page last passed to setPrimaryItem; every other page instantiated later has its menu and
	 * visible hint switched off.
	 */
	private Fragment currentFragment = null;

	public AbstractFragmentPagerAdapter(FragmentManager fm) {
		fragmentManager = fm;
	}

	/**
	 * Return the Fragment associated with a specified position.
	 */
	public abstract Fragment getItem(int position);

	@Override
	public void startUpdate(ViewGroup container) {
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (curTransaction == null) {
			curTransaction = fragmentManager.beginTransaction();
		}

		final long itemId = getItemId(position);

		// Do we already have this fragment?
		String name = makeFragmentName(container.getId(), itemId);
		// Detached fragments stay in the manager under their tag, so a position scrolled back into
		// range is reattached rather than built again by getItem.
		Fragment fragment = fragmentManager.findFragmentByTag(name);
		if (fragment != null) {
			curTransaction.attach(fragment);
		} else {
			fragment = getItem(position);
			curTransaction.add(container.getId(), fragment,
					makeFragmentName(container.getId(), itemId));
		}
		if (fragment != currentFragment) {
			fragment.setMenuVisibility(false);
			fragment.setUserVisibleHint(false);
		}

		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (curTransaction == null) {
			curTransaction = fragmentManager.beginTransaction();
		}
		// Detaching tears down the fragment's view but keeps the instance in the manager, where
		// instantiateItem can find it by tag.
		curTransaction.detach((Fragment) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (fragment != currentFragment) {
			if (currentFragment != null) {
				currentFragment.setMenuVisibility(false);
				currentFragment.setUserVisibleHint(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			currentFragment = fragment;
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (curTransaction != null) {
			// Nulling the field makes the next update open a fresh transaction, and executing
			// pending transactions makes the queued changes take effect before finishUpdate
			// returns.
			curTransaction.commitAllowingStateLoss();
			curTransaction = null;
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	/**
	 * Return a unique identifier for the item at the given position.
	 * 
	 * <p>
	 * The default implementation returns the given position. Subclasses should
	 * override this method if the positions of items can change.
	 * </p>
	 * 
	 * @param position
	 *            Position within this adapter
	 * @return Unique identifier for the item at position
	 */
	public long getItemId(int position) {
		// Position 3 in a container with id 7 gives the tag android:switcher:7:3; because lookup
		// uses only this id, an override must keep each item's id stable wherever the item moves.
		return position;
	}

	private static String makeFragmentName(int viewId, long id) {
		return "android:switcher:" + viewId + ":" + id;
	}
}
