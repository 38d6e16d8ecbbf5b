/*
 * Gives typed access to the item_currency_chooser layout, whose RelativeLayout root is also
 * exposed as layMain, and to its currency TextView. bind checks for the one child by ID and throws
 * a NullPointerException naming it if it is absent.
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

public final class ItemCurrencyChooserBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout layMain;

    @NonNull
    public final TextView txtCurrency;

    private ItemCurrencyChooserBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layMain, @NonNull TextView txtCurrency) {
        this.rootView = rootView;
        this.layMain = layMain;
        this.txtCurrency = txtCurrency;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCurrencyChooserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; the root is added by hand only when attachToParent is true, which
     * then needs a non-null parent.
     */
    @NonNull
    public static ItemCurrencyChooserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_currency_chooser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCurrencyChooserBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before id is first assigned, so a wrong root type throws
            // ClassCastException. Every break happens after id is set, so the message always names
            // txt_currency.
            RelativeLayout layMain = (RelativeLayout) rootView;

            id = R.id.txt_currency;
            TextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
            if (txtCurrency == null) {
                break missingId;
            }

            return new ItemCurrencyChooserBinding((RelativeLayout) rootView, layMain, txtCurrency);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
