/*
 * Ties the item_horizontal_recycler layout to a holder with a typed reference to its one text
 * view. Both inflate overloads build the view tree from the layout and pass its root to bind,
 * which finds the text view by id and wraps the root and the view together. bind can also be
 * called on a root inflated elsewhere. A missing text view ends in a NullPointerException naming
 * the id, and a root that is not a ConstraintLayout ends in a ClassCastException.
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

public final class ItemHorizontalRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mainItemTv;

  private ItemHorizontalRecyclerBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemHorizontalRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params matching it; attaching happens on
    // the next lines, and if attachToParent is true while parent is null, parent.addView throws.
    View root = inflater.inflate(R.layout.item_horizontal_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalRecyclerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.main_item_tv;
      AppCompatTextView mainItemTv = ViewBindings.findChildViewById(rootView, id);
      if (mainItemTv == null) {
        break missingId;
      }

      return new ItemHorizontalRecyclerBinding((ConstraintLayout) rootView, mainItemTv);
    }
    // getResourceName turns the int id into its full name, e.g. package:id/main_item_tv, so the
    // message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
