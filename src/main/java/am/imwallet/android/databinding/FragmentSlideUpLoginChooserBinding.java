/*
 * Binds the five child views of fragment_slide_up_login_chooser, plus its LinearLayout root, into
 * typed fields. inflate creates the view tree and passes it to bind, and bind looks up each ID in
 * turn. The first missing ID causes a NullPointerException that carries that ID's resource name.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSlideUpLoginChooserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The close ImageView is only held here. The binding attaches no click listener to it.
     */
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final RecyclerView chooserRecyclerView;

    @NonNull
    public final EditText searchField;

    /**
     * The title and subtitle are AppCompatTextView, so assigning them to a plain TextView works,
     * but the reverse needs a cast.
     */
    @NonNull
    public final AppCompatTextView txtSubtitle;

    @NonNull
    public final AppCompatTextView txtTitle;

    /**
     * Private, so every instance comes through bind with all five children already checked for
     * null.
     */
    private FragmentSlideUpLoginChooserBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnClose, @NonNull RecyclerView chooserRecyclerView,
            @NonNull EditText searchField, @NonNull AppCompatTextView txtSubtitle,
            @NonNull AppCompatTextView txtTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.chooserRecyclerView = chooserRecyclerView;
        this.searchField = searchField;
        this.txtSubtitle = txtSubtitle;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSlideUpLoginChooserBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSlideUpLoginChooserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies LayoutParams at this point. Attaching is done
        // explicitly on the next lines.
        View root = inflater.inflate(R.layout.fragment_slide_up_login_chooser, parent, false);
        // Requires a non-null parent whenever this is true, because the root is added to it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a failed lookup leaves the root already added to
        // the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentSlideUpLoginChooserBinding bind(@NonNull View rootView) {
        // CollectedInfo holds the ID currently being looked up. The throw reads it after a break.
        int CollectedInfo;
        // A null result for any lookup breaks out of this block to the throw. Only a complete set
        // reaches the return.
        missingId: {
            CollectedInfo = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (btnClose == null) {
                break missingId;
            }

            CollectedInfo = R.id.chooser_recycler_view;
            RecyclerView chooserRecyclerView = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (chooserRecyclerView == null) {
                break missingId;
            }

            CollectedInfo = R.id.search_field;
            EditText searchField = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (searchField == null) {
                break missingId;
            }

            CollectedInfo = R.id.txt_subtitle;
            AppCompatTextView txtSubtitle = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (txtSubtitle == null) {
                break missingId;
            }

            CollectedInfo = R.id.txt_title;
            AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (txtTitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails with ClassCastException here, after all five
            // children are found.
            return new FragmentSlideUpLoginChooserBinding((LinearLayout) rootView, btnClose,
                    chooserRecyclerView, searchField, txtSubtitle, txtTitle);
        }
        // Example: if txt_title is missing, the four earlier lookups succeed and the message ends
        // with the name of R.id.txt_title.
        String resourceName = rootView.getResources().getResourceName(CollectedInfo);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
