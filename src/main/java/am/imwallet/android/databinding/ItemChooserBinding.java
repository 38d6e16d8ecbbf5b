/*
 * Gives typed access to the item_chooser layout: a RelativeLayout root that also serves as
 * listItem, a divider view and an info TextView. bind looks up the two children by ID and throws a
 * NullPointerException naming the first one that is missing.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChooserBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final RelativeLayout listItem;

    @NonNull
    public final TextView txtInfo;

    private ItemChooserBinding(@NonNull RelativeLayout rootView, @NonNull View dividerView,
            @NonNull RelativeLayout listItem, @NonNull TextView txtInfo) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.listItem = listItem;
        this.txtInfo = txtInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChooserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; the root is added by hand afterwards, so attachToParent true needs
     * a non-null parent because addView is called on it.
     */
    @NonNull
    public static ItemChooserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chooser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * divider_view is sought before txt_info, so when both are absent the message names
     * divider_view. listItem is the root itself, so no ID is set or checked for it.
     */
    @NonNull
    public static ItemChooserBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails here with ClassCastException rather than
            // with the missing-view exception.
            RelativeLayout listItem = (RelativeLayout) rootView;

            id = R.id.txt_info;
            TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtInfo == null) {
                break missingId;
            }

            return new ItemChooserBinding((RelativeLayout) rootView, dividerView, listItem, txtInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
