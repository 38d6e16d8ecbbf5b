/*
 * Binds a layout whose root is a RelativeLayout to typed references for its close image, item
 * list, next button and two text views. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated view to bind. Both paths end in bind, which looks
 * up each child by id and fails fast with the resource name of the first child it cannot find. The
 * resulting object only holds references, and getRoot returns the root it was built from.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one final reference per required child, each set once in the private constructor, so an
 * instance exists only after bind has found all five views.
 */
@SuppressWarnings("unchecked")
public final class FragmentMoreVerificationChooserBinding implements ViewBinding {
    /**
     * bind casts the passed view to RelativeLayout, so a root of another type throws
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView closeImg;

    @NonNull
    public final RecyclerView itemsRecyclerView;

    @NonNull
    public final AppCompatButton nextBtn;

    @NonNull
    public final AppCompatTextView recyclerTitleTv;

    @NonNull
    public final AppCompatTextView titleTv;

    private FragmentMoreVerificationChooserBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView closeImg, @NonNull RecyclerView itemsRecyclerView,
            @NonNull AppCompatButton nextBtn, @NonNull AppCompatTextView recyclerTitleTv,
            @NonNull AppCompatTextView titleTv) {
        this.rootView = rootView;
        this.closeImg = closeImg;
        this.itemsRecyclerView = itemsRecyclerView;
        this.nextBtn = nextBtn;
        this.recyclerTitleTv = recyclerTitleTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreVerificationChooserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root's layout params from the
        // XML are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreVerificationChooserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false and attaching is done by hand below, so the returned root
        // is the inflated layout itself rather than the parent, while a non-null parent still lets
        // layout params be generated.
        View root = inflater.inflate(R.layout.fragment_more_verification_chooser, parent, false);
        // With attachToParent true, parent must be non-null despite the @Nullable annotation, or
        // addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreVerificationChooserBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Labeled block: each failed lookup breaks out to the error code below with id still
        // holding the id that failed, and reaching the return skips that code.
        missingId: {
            id = R.id.close_img;
            AppCompatImageView closeImg = ViewBindings.findChildViewById(rootView, id);
            if (closeImg == null) {
                break missingId;
            }

            id = R.id.items_recycler_view;
            RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (itemsRecyclerView == null) {
                break missingId;
            }

            id = R.id.next_btn;
            AppCompatButton nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.recycler_title_tv;
            AppCompatTextView recyclerTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTitleTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new FragmentMoreVerificationChooserBinding((RelativeLayout) rootView, closeImg,
                    itemsRecyclerView, nextBtn, recyclerTitleTv, titleTv);
        }
        // Example: if next_btn is absent, close_img and items_recycler_view are found, id is left
        // at R.id.next_btn, and the exception message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
