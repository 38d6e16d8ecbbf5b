/*
 * Pager adapter whose getCount exposes a single page, position 0, holding a PaymentAndServices
 * fragment that the constructor creates with the service flag and id. fragmentMap tracks the
 * fragment attached at each position: instantiateItem records it and destroyItem removes it. The
 * typed getters therefore return the live fragment, or null after that page is destroyed.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.activity.withdraw.WithdrawFragment;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class PayTransferAdapter extends FragmentPagerAdapter {

    private Map<Integer, Fragment> fragmentMap;
    private Context context;

    PayTransferAdapter(Context context, FragmentManager fm, boolean isFromService, String serviceId) {
        super(fm);
        this.context = context;
        this.fragmentMap = new HashMap<>();
        this.fragmentMap.put(0, PaymentAndServices.newInstance(isFromService, serviceId));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Dropping the entry makes the getters return null, and lets getItem create a fresh
        // fragment later.
        this.fragmentMap.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public @NonNull
    Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass may return a fragment that the FragmentManager already holds instead of
        // calling getItem. Recording the result keeps the map pointing at the attached instance.
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        fragmentMap.put(position, createdFragment);
        return createdFragment;
    }

    @Override
    public int getCount() {
        // Total number of tabs = 1
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.pay_key);
            case 1:
                return context.getString(R.string.transfer_key);
        }

        return null;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // An existing entry is reused. Once destroyItem has removed it, a plain
                // PaymentAndServices is built without the constructor's service flag and id.
                if (this.fragmentMap.get(0) != null) {
                    return this.fragmentMap.get(0);
                }

                this.fragmentMap.put(0, new PaymentAndServices());

                return this.fragmentMap.get(0);
            case 1:
                if (this.fragmentMap.get(1) != null) {
                    return this.fragmentMap.get(1);
                }

                this.fragmentMap.put(1, new WithdrawFragment());

                return this.fragmentMap.get(1);
            default:
                return null;
        }
    }

    public PaymentAndServices getPaymentAndServicesFragment() {
        // The cast is on whatever the map holds for position 0, and gives null when no fragment is
        // attached.
        return (PaymentAndServices)this.fragmentMap.get(0);
    }

    public WithdrawFragment getWithdrawFragment() {
        return (WithdrawFragment)this.fragmentMap.get(1);
    }
}
