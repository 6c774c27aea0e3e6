/*
 * Supplies the Vibe UI's three pager pages as fragments and manages them itself. instantiateItem
 * and destroyItem only queue add, attach and detach operations on one pending FragmentTransaction,
 * and finishUpdate commits that batch in one go. Each fragment is tagged
 * android:switcher:<container id>:<position>, so a page that comes back re-attaches the fragment
 * the manager still holds instead of creating a new one. setPrimaryItem tracks the visible
 * fragment and is the only place that turns its menu and user-visible hint on.
 */
package app.player.listeners;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import fragments.BaseFragment;
import fragments.HomeFragment;
import fragments.SeriesFragment;

public final class VibePagerAdapter extends PagerAdapter {
    public final FragmentManager fragmentManager;
    public FragmentTransaction currentTransaction = null;
    public Fragment currentPrimaryItem = null;
    public boolean committing;

    public VibePagerAdapter(FragmentManager fm) {
        super();
        this.fragmentManager = fm;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = this.fragmentManager.beginTransaction();
        }
        long itemId = position;

        // Do we already have this fragment?
        String name = "android:switcher:" + container.getId() + ":" + itemId;
        Fragment fragment = this.fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            // Re-attach the existing fragment
            currentTransaction.attach(fragment);
        } else {
            // Position 0 is HomeFragment, 1 is BaseFragment, and 2 or any other value is
            // SeriesFragment.
            fragment = position != 0 ? position != 1 ? new SeriesFragment() : new BaseFragment() : new HomeFragment();
            currentTransaction.add(container.getId(), fragment, name);
        }
        // A newly added or re-attached page starts hidden unless it is already the primary item.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;

        if (currentTransaction == null) {
            currentTransaction = this.fragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the manager under its tag, which lets instantiateItem
        // find and re-attach it later.
        currentTransaction.detach(fragment);
        if (fragment.equals(currentPrimaryItem)) {
            currentPrimaryItem = null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // The committing flag skips a nested commit if finishUpdate re-enters during the
            // running one; the pending transaction is cleared either way.
            if (!committing) {
                try {
                    committing = true;
                    currentTransaction.commitNowAllowingStateLoss();
                } finally {
                    committing = false;
                }
            }
            currentTransaction = null;
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // -1 is View.NO_ID. Without a container id, the fragment tags and add calls could not name
        // the container.
        if (container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // No adapter state is saved, and restoreState ignores whatever it receives.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
