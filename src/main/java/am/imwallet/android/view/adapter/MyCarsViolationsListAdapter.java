/*
 * Backs a list view with a list of violations, one recycled row per item, with the position
 * doubling as the item id.
 */
package am.imwallet.android.view.adapter;

import am.imwallet.android.data.Violation;
import am.imwallet.android.databinding.CarViolationListItemBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Lists a car's violations, one row per violation showing its act (decision) number.
 */
public class MyCarsViolationsListAdapter extends BaseAdapter {
    private final Context context;
    private final List<Violation> violations;

    public MyCarsViolationsListAdapter(Context context, List<Violation> violations) {
        this.context = context;
        this.violations = violations;
    }

    @Override
    public int getCount() {
        return violations.size();
    }

    @Override
    public Violation getItem(int position) {
        return violations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change if the list is reordered or an item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated unattached because the list view adds it itself; a recycled
        // convertView is rebound, reusing its views.
        CarViolationListItemBinding binding = convertView == null
                ? CarViolationListItemBinding.inflate(LayoutInflater.from(context), parent, false)
                : CarViolationListItemBinding.bind(convertView);
        // The row shows only the violation's decision id in the act number field.
        binding.actNumberValue.setText(getItem(position).getDecisionId());
        return binding.getRoot();
    }
}
