/*
 * Wraps the item_our_programs_title layout, whose root is itself an AppCompatTextView. The root
 * and the ourProgramsTitle field are therefore one and the same view, and both inflate overloads
 * hand the inflated view to bind.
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

public final class ItemOurProgramsTitleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView ourProgramsTitle;

  private ItemOurProgramsTitleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView ourProgramsTitle) {
    this.rootView = rootView;
    this.ourProgramsTitle = ourProgramsTitle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOurProgramsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOurProgramsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the text view itself, not parent, so bind can cast it. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_our_programs_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOurProgramsTitleBinding bind(@NonNull View rootView) {
    // No child lookup can fail here. The only checks are for null, reported as rootView, and the
    // cast, which throws ClassCastException for a root that is not an AppCompatTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root view cast rather than a child found by ID, so no missing-ID error is
    // possible for it.
    AppCompatTextView ourProgramsTitle = (AppCompatTextView) rootView;

    return new ItemOurProgramsTitleBinding((AppCompatTextView) rootView, ourProgramsTitle);
  }
}
