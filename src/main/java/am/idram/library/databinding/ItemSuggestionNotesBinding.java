/*
 * Binds the item_suggestion_notes layout to its ConstraintLayout root and a single text view found
 * by R.id.main_item_tv. inflate builds the tree and calls bind, which returns a binding only when
 * that child exists and otherwise throws NullPointerException with the ID's resource name.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSuggestionNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mainItemTv;

  private ItemSuggestionNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView mainItemTv) {
    this.rootView = rootView;
    this.mainItemTv = mainItemTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_suggestion_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionNotesBinding bind(@NonNull View rootView) {
    // Uses the same main_item_tv ID name as the item_suggestion_amount binding, but the search
    // runs only below this root, so a view in another inflated layout is never picked up.
    AppCompatTextView mainItemTv = ViewBindings.findChildViewById(rootView, R.id.main_item_tv);
    if (mainItemTv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.main_item_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException, after the child
    // lookup has already succeeded.
    return new ItemSuggestionNotesBinding((ConstraintLayout) rootView, mainItemTv);
  }
}
