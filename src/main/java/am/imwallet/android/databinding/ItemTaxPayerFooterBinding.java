/*
 * Builds a typed holder for the item_tax_payer_footer layout: a ConstraintLayout root with four
 * text views and a vertical Guideline. The four text views form two title/value pairs. inflate
 * goes through bind. bind looks up all five children in a fixed order and builds the holder only
 * when every one is found. The first absent child ends the lookup with a NullPointerException
 * naming its resource.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTaxPayerFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView propertyPasswordTitleTv;

  @NonNull
  public final AppCompatTextView propertyPasswordTv;

  @NonNull
  public final AppCompatTextView taxPayerTitleTv;

  @NonNull
  public final AppCompatTextView taxPayerTv;

  /**
   * The guideline is looked up like the text views. If it is missing from the layout, binding
   * fails even though all four text views were found.
   */
  @NonNull
  public final Guideline verticalGuideline;

  private ItemTaxPayerFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView propertyPasswordTitleTv,
      @NonNull AppCompatTextView propertyPasswordTv,
      @NonNull AppCompatTextView taxPayerTitleTv, @NonNull AppCompatTextView taxPayerTv,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.propertyPasswordTitleTv = propertyPasswordTitleTv;
    this.propertyPasswordTv = propertyPasswordTv;
    this.taxPayerTitleTv = taxPayerTitleTv;
    this.taxPayerTv = taxPayerTv;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaxPayerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent gives a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaxPayerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes layout params. The addView below does the
    // attaching and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tax_payer_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaxPayerFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five lookups run in this order: property_password_title_tv, property_password_tv,
      // tax_payer_title_tv, tax_payer_tv, vertical_guideline. id is reassigned before each one, so
      // a break leaves it on the failing view. If only tax_payer_tv is missing, three lookups
      // succeed, the fourth breaks, and vertical_guideline is never searched.
      id = R.id.property_password_title_tv;
      // The search covers descendants of rootView only. A view of another class under this id
      // throws ClassCastException on assignment.
      AppCompatTextView propertyPasswordTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (propertyPasswordTitleTv == null) {
        break missingId;
      }

      id = R.id.property_password_tv;
      AppCompatTextView propertyPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (propertyPasswordTv == null) {
        break missingId;
      }

      id = R.id.tax_payer_title_tv;
      AppCompatTextView taxPayerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (taxPayerTitleTv == null) {
        break missingId;
      }

      id = R.id.tax_payer_tv;
      AppCompatTextView taxPayerTv = ViewBindings.findChildViewById(rootView, id);
      if (taxPayerTv == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      // The Guideline type is enforced by the assignment cast, so another view class under this id
      // fails with ClassCastException.
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all five children are found.
      return new ItemTaxPayerFooterBinding((ConstraintLayout) rootView, propertyPasswordTitleTv,
          propertyPasswordTv, taxPayerTitleTv, taxPayerTv, verticalGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name resolved from id, not the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
