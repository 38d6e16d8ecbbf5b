/*
 * Binds the item_transaction_filter layout to its ConstraintLayout root, a divider view, a name
 * text view and a selection image view. The inflate overloads create the view tree and hand its
 * root to bind. bind finds the three children by ID in a fixed order and throws
 * NullPointerException naming the first missing one, so a constructed binding never holds a null
 * field.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTransactionFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any class carrying R.id.divider satisfies the lookup without
   * a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView itemNameTv;

  @NonNull
  public final AppCompatImageView selectedImage;

  private ItemTransactionFilterBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatTextView itemNameTv, @NonNull AppCompatImageView selectedImage) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemNameTv = itemNameTv;
    this.selectedImage = selectedImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the layout's root are not turned into layout
    // params, and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transaction_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      AppCompatTextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.selected_image;
      AppCompatImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      // The root cast comes only after all three lookups succeed; a root other than
      // ConstraintLayout then fails with ClassCastException.
      return new ItemTransactionFilterBinding((ConstraintLayout) rootView, divider, itemNameTv,
          selectedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
