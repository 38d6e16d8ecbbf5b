/*
 * Supplies three coupon tabs (all, printed and not printed) to a ViewPager, each a
 * CouponPageFragment created with its own type argument. fragmentMap tracks the fragment currently
 * attached at each position. instantiateItem records what FragmentPagerAdapter returns,
 * destroyItem drops that entry, and getItem reuses a mapped fragment or creates a new one.
 * updateCoupons asks each fragment still in the map to refresh its items.
 */
package am.imwallet.android.view.adapter;

import am.imwallet.android.R;
import am.imwallet.android.fragments.CouponPageFragment;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class CouponsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Keys are page positions 0 to 2, and values are the fragments the pager currently holds for
     * them.
     */
    private Map<Integer, CouponPageFragment> fragmentMap;
    private Context context;

    public CouponsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;

        fragmentMap = new HashMap<>();
        // The map is filled up front, so getItem hands out these instances the first time each
        // page is created.
        fragmentMap.put(0, CouponPageFragment.newInstance(""));
        fragmentMap.put(1, CouponPageFragment.newInstance(CouponPageFragment.getPARAM_TYPE_PRINTED()));
        fragmentMap.put(2, CouponPageFragment.newInstance(CouponPageFragment.getPARAM_TYPE_NOT_PRINTED()));

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The entry is removed before the pager detaches the page, so updateCoupons no longer
        // reaches a fragment that is off screen.
        fragmentMap.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.all_key);
            case 1:
                return context.getString(R.string.printed_key);
            case 2:
                return context.getString(R.string.unprinted_key);
        }
        return null;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // super returns the fragment the FragmentManager already holds for this position, such as
        // one restored after recreation, and calls getItem only when there is none. Storing the
        // returned fragment keeps the map pointing at the instance actually attached.
        CouponPageFragment fragment
                = (CouponPageFragment) super.instantiateItem(container, position);
        fragmentMap.put(position, fragment);
        return fragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each position reuses its mapped fragment or creates and stores a new one of the matching
        // type. Positions outside 0 to 2 return null, which getCount's fixed value of 3 keeps from
        // being requested.
        switch (position) {
            case 0: {
                if (fragmentMap.get(0) != null) {
                    return fragmentMap.get(0);
                }
                fragmentMap.put(0, CouponPageFragment.newInstance(""));
                return fragmentMap.get(0);
            }
            case 1: {
                if (fragmentMap.get(1) != null) {
                    return fragmentMap.get(1);
                }
                fragmentMap.put(1, CouponPageFragment.newInstance(CouponPageFragment.getPARAM_TYPE_PRINTED()));
                return fragmentMap.get(1);
            }
            case 2: {
                if (fragmentMap.get(2) != null) {
                    return fragmentMap.get(2);
                }
                fragmentMap.put(2, CouponPageFragment.newInstance(CouponPageFragment.getPARAM_TYPE_NOT_PRINTED()));
                return fragmentMap.get(2);
            }
        }
        return null;
    }

    public void updateCoupons() {
        // Pages removed in destroyItem leave gaps in the keys, so walk the stored fragments.
        for (CouponPageFragment fragment : fragmentMap.values()) {
            if (fragment != null) {
                fragment.updateItems();
            }
        }
    }

    @Override
    public int getCount() {
        // The count of 3 matches the three cases handled by getItem and getPageTitle.
        return 3;
    }
}
