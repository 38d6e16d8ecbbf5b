/*
 * Supplies a two-page pager: page 0 is a GroupListFragment built with the fragFrom value and page
 * 1 a BookmarkListFragment, titled with the group and saved strings. fragmentMap keeps the live
 * fragment for each position so the getters can hand it to callers. instantiateItem stores
 * whatever fragment the base class returns, destroyItem drops it, and getItem reuses a stored
 * fragment or makes a new one.
 */
package am.imwallet.android.activity.personal;

import am.imwallet.android.R;
import am.imwallet.android.activity.bookmarks.BookmarkListFragment;
import am.imwallet.android.activity.groups.GroupListFragment;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class GroupsAdapter extends FragmentPagerAdapter {

    private Context context;
    private Map<Integer, Fragment> fragmentMap;

    public GroupsAdapter(Context context, FragmentManager fm, int fragFrom) {
        super(fm);
        this.context = context;
        fragmentMap = new HashMap<>();
        fragmentMap.put(0, GroupListFragment.newInstance(fragFrom));
        fragmentMap.put(1, new BookmarkListFragment());
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // After removal, the matching getter returns null until the page is instantiated again.
        fragmentMap.remove(position);
        super.destroyItem(container, position, object);
    }

    public BookmarkListFragment getBookmarkListFragment() {
        return (BookmarkListFragment) fragmentMap.get(1);
    }

    @Override
    public int getCount() {
        return 2;
    }

    public GroupListFragment getGroupListFragment() {
        return (GroupListFragment) fragmentMap.get(0);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // A page rebuilt here after destroyItem uses the no-argument GroupListFragment
                // constructor, so fragFrom is not passed to it.
                if (fragmentMap.get(0) != null) {
                    return fragmentMap.get(0);
                } else {
                    fragmentMap.put(0, new GroupListFragment());
                    return fragmentMap.get(0);
                }
            case 1:
                if (fragmentMap.get(1) != null) {
                    return fragmentMap.get(1);
                } else {
                    fragmentMap.put(1, new BookmarkListFragment());
                    return fragmentMap.get(1);
                }
        }
        // Positions other than 0 and 1 get null; getCount keeps the pager within that range.
        return null;
    }

    /**
     * Titles come from string resources; positions other than 0 and 1 get null.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.group_key);
            case 1:
                return context.getString(R.string.saved_key);
        }
        return null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // FragmentPagerAdapter may return a fragment the FragmentManager already holds instead of
        // calling getItem, so storing the result keeps the map pointing at the displayed instance.
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        // save the appropriate reference depending on position
        fragmentMap.put(position, createdFragment);
        return createdFragment;
    }
}
