/*
 * Supplies the two tabs of the upgrade pager: position 0 is the premium fragment, titled premium,
 * and position 1 the premium-plus fragment, titled premium plus. The constructor builds both and
 * gives each the email-page listener passed by the host. From then on fragmentMap follows the
 * pages. instantiateItem stores the instance actually attached, destroyItem drops it, and getItem
 * creates a new one for an emptied slot. The two getters return the live instances cast to their
 * concrete types.
 */
package am.imwallet.android.activity.personal;

import am.imwallet.android.R;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class UpgradeManagmentAdapter extends FragmentPagerAdapter {

    private Context context;
    /**
     * Maps position to the fragment backing it; an entry is missing after destroyItem until the
     * page comes back.
     */
    private Map<Integer, Fragment> fragmentMap;

    UpgradeManagmentAdapter(Context context, FragmentManager fm, OpenEmailRequiredPageListener openEmailRequiredPageListener) {
        super(fm);
        this.context = context;
        fragmentMap = new HashMap<>();

        WhyBecomePremiumUser whyBecomePremiumUser = new WhyBecomePremiumUser();
        // Both fragments get the same listener, which is how their email requests reach the host
        // activity.
        whyBecomePremiumUser.setOpenEmailRequiredPageListener(openEmailRequiredPageListener);

        WhyBecomePremiumPlusUser whyBecomePremiumPlusUser = WhyBecomePremiumPlusUser.newInstance();
        whyBecomePremiumPlusUser.setOpenEmailRequiredPageListener(openEmailRequiredPageListener);

        fragmentMap.put(0, whyBecomePremiumUser);
        fragmentMap.put(1, whyBecomePremiumPlusUser);
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        fragmentMap.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // super may hand back a fragment the FragmentManager already holds instead of calling
        // getItem, so the map is updated with it.
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        fragmentMap.put(position, createdFragment);
        return createdFragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment when the slot is filled and otherwise builds a new one.
        switch (position) {
            case 0:
                if (fragmentMap.get(0) != null) {
                    return fragmentMap.get(0);
                } else {
                    fragmentMap.put(0, new WhyBecomePremiumUser());
                    return fragmentMap.get(0);
                }
            case 1:
                if (fragmentMap.get(1) != null) {
                    return fragmentMap.get(1);
                } else {
                    fragmentMap.put(1, new WhyBecomePremiumPlusUser());
                    return fragmentMap.get(1);
                }
        }
        // getCount is 2, so the pager never reaches this for the positions it requests.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.premium_key);
            case 1:
                return context.getString(R.string.premium_plus_key);
        }
        return null;
    }


    /**
     * Returns position 0's current fragment, or null while that page is destroyed.
     */
    public WhyBecomePremiumUser getTransactionTabAllFragment() {
        return (WhyBecomePremiumUser) fragmentMap.get(0);
    }

    /**
     * Returns position 1's current fragment, or null while that page is destroyed.
     */
    public WhyBecomePremiumPlusUser getTransactionTabDepositFragment() {
        return (WhyBecomePremiumPlusUser) fragmentMap.get(1);
    }
}
