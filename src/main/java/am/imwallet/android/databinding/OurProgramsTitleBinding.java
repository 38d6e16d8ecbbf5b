/*
 * Binds the our_programs_title layout, whose whole hierarchy is a single AppCompatTextView, so the
 * binding exposes only that root and bind performs no child lookups.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class OurProgramsTitleBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    private OurProgramsTitleBinding(@NonNull AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static OurProgramsTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OurProgramsTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.our_programs_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OurProgramsTitleBinding bind(@NonNull View rootView) {
        // With no child lookups there is no missing-id path, so a null root is reported here under
        // the parameter name instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type fails this cast with a ClassCastException.
        return new OurProgramsTitleBinding((AppCompatTextView) rootView);
    }
}
