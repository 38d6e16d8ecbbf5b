/*
 * Two-tab pager adapter for the premium-plus upgrade screen. Position 0 is the document type
 * selection fragment, titled with the remote string, and position 1 is the location fragment,
 * titled with the branches string. fragmentMap follows the pages' lifecycle: instantiateItem
 * stores the instance actually attached, destroyItem removes it, and getItem rebuilds an empty
 * slot. No method exposes the map outside the adapter.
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

public class PremiumPlusAdapter extends FragmentPagerAdapter {

    private Context context;
    /**
     * Holds at most one fragment per position; an entry is absent between destroyItem and the next
     * instantiateItem.
     */
    private Map<Integer, Fragment> fragmentMap;

    PremiumPlusAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        fragmentMap = new HashMap<>();
        // Pre-filled so getItem can return these instances on the first pass.
        fragmentMap.put(0, new SelectDocTypeFragment());
        fragmentMap.put(1, new IdramLocationFragment());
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
        // The returned fragment may be one the FragmentManager restored rather than one from
        // getItem, so it overwrites the map entry.
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        fragmentMap.put(position, createdFragment);
        return createdFragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Reuses the stored fragment when present and creates a new one only for an emptied slot.
        switch (position) {
            case 0:
                if (fragmentMap.get(0) != null) {
                    return fragmentMap.get(0);
                } else {
                    fragmentMap.put(0, new SelectDocTypeFragment());
                    return fragmentMap.get(0);
                }
            case 1:
                if (fragmentMap.get(1) != null) {
                    return fragmentMap.get(1);
                } else {
                    fragmentMap.put(1, new IdramLocationFragment());
                    return fragmentMap.get(1);
                }
        }
        // Unreachable for the positions the pager requests, since getCount is 2.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.remote_key);
            case 1:
                return context.getString(R.string.branches_key);
        }
        return null;
    }


}
