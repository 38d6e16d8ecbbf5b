/*
 * Serves a two-page pager in which position 0 shows PasswordChange and position 1 shows
 * PasswordRecoveryFragment, with tab titles taken from string resources. A map from position to
 * fragment caches the pages. The constructor seeds the map, instantiateItem overwrites each entry
 * with the fragment the FragmentManager actually attaches, destroyItem drops it, and getItem
 * rebuilds any missing entry on demand.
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

public class PasswordManagmentAdapter extends FragmentPagerAdapter
{

	private Map<Integer, Fragment> fragmentMap;
	private Context context;

	PasswordManagmentAdapter(Context context, FragmentManager fragmentManager)
	{
		super(fragmentManager);
		this.context = context;
		fragmentMap = new HashMap<>();
		fragmentMap.put(0, new PasswordChange());
		fragmentMap.put(1, new PasswordRecoveryFragment());
	}

	@Override

	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
	{
		// Dropping the entry means the next getItem for this position builds a fresh fragment
		// instead of returning the one the pager just removed.
		this.fragmentMap.remove(position);
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount()
	{
		// This fixed count must match the cases handled in getItem and getPageTitle.
		return 2;
	}

	@NonNull
	@Override

	public Fragment getItem(int i)
	{
		Integer transactionTabAllPosition = 0;
		Integer transactionTabDepositPosition = 1;
		switch (i)
		{
			case 0:
				if (fragmentMap.get(transactionTabAllPosition) != null)
				{
					return fragmentMap.get(transactionTabAllPosition);
				}
				else
				{
					fragmentMap.put(transactionTabAllPosition, new PasswordChange());
					return fragmentMap.get(transactionTabAllPosition);
				}
			case 1:
				if (fragmentMap.get(transactionTabDepositPosition) != null)
				{
					return fragmentMap.get(transactionTabDepositPosition);
				}
				else
				{
					fragmentMap.put(transactionTabDepositPosition, new PasswordRecoveryFragment());
					return fragmentMap.get(transactionTabDepositPosition);
				}
			default:
				return null;
		}
	}

	@Override

	public CharSequence getPageTitle(int position)
	{
		switch (position)
		{
			case 0:
				return context.getString(R.string.change_password_key);
			case 1:
				return context.getString(R.string.recover_password_key);
			default:
				return null;
		}
	}

	/**
	 * Returns null after position 0 has been destroyed and before it is instantiated again.
	 */
	public PasswordChange getTransactionTabAllFragment()
	{
		return (PasswordChange) fragmentMap.get(0);
	}

	public PasswordChange getTransactionTabDepositFragment()
	{
		return (PasswordChange) fragmentMap.get(1);
	}

	@NonNull
	@Override

	public Object instantiateItem(@NonNull ViewGroup container, int position)
	{
		// The superclass can return a fragment the FragmentManager already holds, for example
		// after state restore, without calling getItem, so the map is refreshed here to point at
		// the fragment that is really on screen.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		this.fragmentMap.put(position, fragment);
		return fragment;
	}


}
