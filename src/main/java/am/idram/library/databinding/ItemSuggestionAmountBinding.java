/*
 * Binds the item_suggestion_amount layout to its ConstraintLayout root and one text view found by
 * R.id.main_item_tv. inflate produces the view tree and calls bind, which either returns the
 * binding or throws NullPointerException if that single child is absent.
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

public final class ItemSuggestionAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mainItemTv;

  private ItemSuggestionAmountBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemSuggestionAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_suggestion_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionAmountBinding bind(@NonNull View rootView) {
    // With only one required child, no labelled block is needed: the lookup result is checked
    // directly, and the error path reuses the same constant ID.
    AppCompatTextView mainItemTv = ViewBindings.findChildViewById(rootView, R.id.main_item_tv);
    if (mainItemTv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.main_item_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast throws ClassCastException if the view passed to bind is not a
    // ConstraintLayout.
    return new ItemSuggestionAmountBinding((ConstraintLayout) rootView, mainItemTv);
  }
}
