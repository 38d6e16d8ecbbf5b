/*
 * Builds a typed holder for the item_tax_payer layout: a RelativeLayout root with a divider, a
 * RecyclerView, a title text view and an icon image view. inflate creates the tree and passes it
 * to bind. bind finds the four children in a fixed order and constructs the holder only when all
 * are present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTaxPayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so whatever view class carries the divider id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * bind only locates this list; it sets no adapter and no layout manager.
   */
  @NonNull
  public final RecyclerView taxPayersRecycler;

  @NonNull
  public final AppCompatTextView taxTitleTv;

  @NonNull
  public final AppCompatImageView taxTypeIconImg;

  private ItemTaxPayerBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull RecyclerView taxPayersRecycler, @NonNull AppCompatTextView taxTitleTv,
      @NonNull AppCompatImageView taxTypeIconImg) {
    this.rootView = rootView;
    this.divider = divider;
    this.taxPayersRecycler = taxPayersRecycler;
    this.taxTitleTv = taxTitleTv;
    this.taxTypeIconImg = taxTypeIconImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaxPayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaxPayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, so the parent only contributes layout params.
    // attachToParent then decides whether addView runs, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tax_payer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaxPayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is divider, tax_payers_recycler, tax_title_tv, tax_type_icon_img. For example, if
      // the recycler and the title are both absent, id still holds tax_payers_recycler at the
      // break, and only that name appears in the message.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tax_payers_recycler;
      // Only descendants of rootView are searched. A view under this id that is not a RecyclerView
      // causes ClassCastException at this assignment, not the missing-view error.
      RecyclerView taxPayersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (taxPayersRecycler == null) {
        break missingId;
      }

      id = R.id.tax_title_tv;
      AppCompatTextView taxTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (taxTitleTv == null) {
        break missingId;
      }

      id = R.id.tax_type_icon_img;
      AppCompatImageView taxTypeIconImg = ViewBindings.findChildViewById(rootView, id);
      if (taxTypeIconImg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all four lookups succeed.
      return new ItemTaxPayerBinding((RelativeLayout) rootView, divider, taxPayersRecycler,
          taxTitleTv, taxTypeIconImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the integer id into a readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
