/*
 * Supplies the two tabs of the PIN management pager: position 0 is the PIN change fragment and
 * position 1 the recovery fragment, each titled from a string resource. fragmentMap tracks
 * whichever instance currently backs each position. instantiateItem records the instance the
 * FragmentManager hands back, destroyItem drops it, and getItem creates a fresh one when the slot
 * is empty. The two getters expose those live instances.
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

public class PinManagmentAdapter extends FragmentPagerAdapter {

    private Context context;
    /**
     * Keyed by position 0 or 1; an entry is missing after destroyItem until that page is
     * instantiated again.
     */
    private Map<Integer, Fragment> fragmentMap;

    PinManagmentAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        fragmentMap = new HashMap<>();
        // Created up front so the getters return fragments before the pager first builds its
        // pages.
        fragmentMap.put(0, new PinCodeChange());
        fragmentMap.put(1, new PinCodeRecoveryFragment());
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
        // super may return a fragment the FragmentManager already holds without calling getItem;
        // storing it keeps the map pointing at the instance really shown.
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        fragmentMap.put(position, createdFragment);
        return createdFragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (fragmentMap.get(0) != null) {
                    return fragmentMap.get(0);
                } else {
                    fragmentMap.put(0, new PinCodeChange());
                    return fragmentMap.get(0);
                }
            case 1:
                if (fragmentMap.get(1) != null) {
                    return fragmentMap.get(1);
                } else {
                    fragmentMap.put(1, new PinCodeRecoveryFragment());
                    return fragmentMap.get(1);
                }
        }
        // getCount is 2, so the pager only asks for positions 0 and 1.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.change_pin_key);
            case 1:
                return context.getString(R.string.recover_pin_key);
        }
        return null;
    }


    /**
     * Returns null while position 0 is destroyed and not yet re-instantiated.
     */
    public PinCodeChange getTransactionTabAllFragment() {
        return (PinCodeChange) fragmentMap.get(0);
    }

    public PinCodeRecoveryFragment getTransactionTabDepositFragment() {
        return (PinCodeRecoveryFragment) fragmentMap.get(1);
    }
}
