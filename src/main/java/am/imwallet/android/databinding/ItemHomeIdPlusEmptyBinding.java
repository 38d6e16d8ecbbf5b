/*
 * Gives typed access to the item_home_id_plus_empty layout, a RelativeLayout root with one
 * required text view, name_tv. The inflate methods build the tree, and bind checks for that child,
 * throwing a NullPointerException with its resource name when it is absent.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeIdPlusEmptyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView nameTv;

    private ItemHomeIdPlusEmptyBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView nameTv) {
        this.rootView = rootView;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeIdPlusEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater itself never attaches; passing attachToParent true with a null parent fails at
     * addView.
     */
    @NonNull
    public static ItemHomeIdPlusEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_id_plus_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single lookup, the thrown message can only name name_tv. The root is cast to
     * RelativeLayout after the check, so a root of another type throws ClassCastException instead.
     */
    @NonNull
    public static ItemHomeIdPlusEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.name_tv;
            AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            return new ItemHomeIdPlusEmptyBinding((RelativeLayout) rootView, nameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
