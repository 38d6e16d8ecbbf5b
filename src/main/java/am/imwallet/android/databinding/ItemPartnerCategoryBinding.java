/*
 * Wraps the item_partner_category layout, a RelativeLayout root with a category image and a
 * category name. bind looks up the image and the text by ID and, between the two lookups, takes
 * the root itself as layItem, so getRoot and layItem return the same view. Construction happens
 * only after both lookups succeed.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPartnerCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCategory;

  @NonNull
  public final RelativeLayout layItem;

  @NonNull
  public final AppCompatTextView txtCategoryName;

  private ItemPartnerCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCategory, @NonNull RelativeLayout layItem,
      @NonNull AppCompatTextView txtCategoryName) {
    this.rootView = rootView;
    this.imgCategory = imgCategory;
    this.layItem = layItem;
    this.txtCategoryName = txtCategoryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind. parent, if attaching, must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_partner_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnerCategoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // img_category is checked first, then txt_category_name. If both are absent, the message names
    // img_category.
    missingId: {
      id = R.id.img_category;
      ImageView imgCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      // No ID is assigned before this cast, so it never reaches the missing-view path. A root of
      // another type fails here with ClassCastException before txt_category_name is searched.
      RelativeLayout layItem = (RelativeLayout) rootView;

      id = R.id.txt_category_name;
      AppCompatTextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }

      return new ItemPartnerCategoryBinding((RelativeLayout) rootView, imgCategory, layItem,
          txtCategoryName);
    }
    // This is reached only by a break, and the message carries the full resource name of the
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
