/*
 * Builds a typed holder for the item_tax_icon layout: a ConstraintLayout root with a title text
 * view and an image view. bind finds the two children by id and reuses the root as taxItemLayout.
 * Both inflate overloads go through bind. The first child that cannot be found ends construction
 * with a NullPointerException carrying its resource name.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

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

public final class ItemTaxIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView iconTitleTv;

  @NonNull
  public final AppCompatImageView taxIconImg;

  /**
   * Not looked up: this is the root itself, so it refers to the same object as rootView and
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout taxItemLayout;

  private ItemTaxIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView iconTitleTv, @NonNull AppCompatImageView taxIconImg,
      @NonNull ConstraintLayout taxItemLayout) {
    this.rootView = rootView;
    this.iconTitleTv = iconTitleTv;
    this.taxIconImg = taxIconImg;
    this.taxItemLayout = taxItemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaxIconBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaxIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens below through addView. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_tax_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaxIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so on a break id identifies the missing
      // view. If icon_title_tv is absent, tax_icon_img is never searched.
      id = R.id.icon_title_tv;
      AppCompatTextView iconTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (iconTitleTv == null) {
        break missingId;
      }

      id = R.id.tax_icon_img;
      AppCompatImageView taxIconImg = ViewBindings.findChildViewById(rootView, id);
      if (taxIconImg == null) {
        break missingId;
      }

      // The root is cast here, after both children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException only when no child is missing.
      ConstraintLayout taxItemLayout = (ConstraintLayout) rootView;

      return new ItemTaxIconBinding((ConstraintLayout) rootView, iconTitleTv, taxIconImg,
          taxItemLayout);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
