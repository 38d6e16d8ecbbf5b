package am.imwallet.android.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Map;

/**
 * Supplies onboarding pages to a pager from a map keyed by page position. The page count is the
 * map size, and each page is looked up by its position. The two overrides only delegate to
 * FragmentPagerAdapter. That base class reuses fragments already attached to the FragmentManager
 * and calls getItem only for pages it has not created yet.
 */
public class OnBoardingPagerAdapter extends FragmentPagerAdapter {

    private Map<Integer, Fragment> fragments;

    public OnBoardingPagerAdapter(FragmentManager fm, Map<Integer, Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // The keys must run from 0 to size-1. A missing key makes getItem return null despite
        // @NonNull.
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int pos) {
        return fragments.get(pos);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        return fragment;
    }

    /**
     * Replaces only the map. Pages already instantiated stay attached, and the pager is not
     * notified.
     */
    public void setFragments(Map<Integer, Fragment> fragments) {
        this.fragments = fragments;
    }
}
