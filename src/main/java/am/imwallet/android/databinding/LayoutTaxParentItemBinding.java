/*
 * Binds the layout_tax_parent_item layout to fourteen typed, non-null child views under a CardView
 * root. Both inflate overloads end in bind, which looks the children up in a fixed order and
 * builds the binding only when all of them exist. The first missing child stops the search and
 * turns into a NullPointerException naming that id. Later children are then never checked. The
 * fields are final and public, so holders read the views directly and cannot swap them out after
 * binding.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutTaxParentItemBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind's cast guarantees it is the same object as the
   * View passed to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout allOwnersContainer;

  @NonNull
  public final AppCompatTextView allOwnersTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final Group groupSharedOwners;

  /**
   * Both Group fields are ConstraintLayout helpers. Setting a Group's visibility changes the
   * visibility of the views it references, not just its own.
   */
  @NonNull
  public final Group groupUniqueOwner;

  @NonNull
  public final AppCompatImageView nextIcon;

  @NonNull
  public final AppCompatTextView taxCalculationTitle;

  @NonNull
  public final LinearLayoutCompat taxChildItemContainer;

  @NonNull
  public final AppCompatTextView taxCodeTitle;

  @NonNull
  public final AppCompatTextView taxCodeValue;

  @NonNull
  public final AppCompatTextView taxTitle;

  @NonNull
  public final AppCompatImageView taxTypeIcon;

  @NonNull
  public final AppCompatTextView taxpayerTitle;

  @NonNull
  public final AppCompatTextView taxpayerValue;

  /**
   * Private, so the only way to get an instance is through bind. Every argument is a successful
   * lookup result, never null.
   */
  private LayoutTaxParentItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout allOwnersContainer, @NonNull AppCompatTextView allOwnersTitle,
      @NonNull View divider, @NonNull Group groupSharedOwners, @NonNull Group groupUniqueOwner,
      @NonNull AppCompatImageView nextIcon, @NonNull AppCompatTextView taxCalculationTitle,
      @NonNull LinearLayoutCompat taxChildItemContainer, @NonNull AppCompatTextView taxCodeTitle,
      @NonNull AppCompatTextView taxCodeValue, @NonNull AppCompatTextView taxTitle,
      @NonNull AppCompatImageView taxTypeIcon, @NonNull AppCompatTextView taxpayerTitle,
      @NonNull AppCompatTextView taxpayerValue) {
    this.rootView = rootView;
    this.allOwnersContainer = allOwnersContainer;
    this.allOwnersTitle = allOwnersTitle;
    this.divider = divider;
    this.groupSharedOwners = groupSharedOwners;
    this.groupUniqueOwner = groupUniqueOwner;
    this.nextIcon = nextIcon;
    this.taxCalculationTitle = taxCalculationTitle;
    this.taxChildItemContainer = taxChildItemContainer;
    this.taxCodeTitle = taxCodeTitle;
    this.taxCodeValue = taxCodeValue;
    this.taxTitle = taxTitle;
    this.taxTypeIcon = taxTypeIcon;
    this.taxpayerTitle = taxpayerTitle;
    this.taxpayerValue = taxpayerValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaxParentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: null parent and no attach, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaxParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than parent, and
    // bind receives the right view. parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_tax_parent_item, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaxParentItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error can name the first missing view.
    int id;
    // The checks run in field order, so with several views absent, only the first one in this
    // order is reported.
    missingId: {
      id = R.id.all_owners_container;
      ConstraintLayout allOwnersContainer = ViewBindings.findChildViewById(rootView, id);
      if (allOwnersContainer == null) {
        break missingId;
      }

      id = R.id.all_owners_title;
      AppCompatTextView allOwnersTitle = ViewBindings.findChildViewById(rootView, id);
      if (allOwnersTitle == null) {
        break missingId;
      }

      // Typed as plain View, so any widget with this id satisfies the lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Group helpers are looked up like any other child; findChildViewById searches only below
      // rootView, never rootView itself.
      id = R.id.group_shared_owners;
      Group groupSharedOwners = ViewBindings.findChildViewById(rootView, id);
      if (groupSharedOwners == null) {
        break missingId;
      }

      id = R.id.group_unique_owner;
      Group groupUniqueOwner = ViewBindings.findChildViewById(rootView, id);
      if (groupUniqueOwner == null) {
        break missingId;
      }

      id = R.id.next_icon;
      AppCompatImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.tax_calculation_title;
      AppCompatTextView taxCalculationTitle = ViewBindings.findChildViewById(rootView, id);
      if (taxCalculationTitle == null) {
        break missingId;
      }

      // This id name also appears in LayoutTaxOwnerBinding. Because the search is confined to this
      // rootView, each binding finds the container inside its own layout.
      id = R.id.tax_child_item_container;
      LinearLayoutCompat taxChildItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (taxChildItemContainer == null) {
        break missingId;
      }

      id = R.id.tax_code_title;
      AppCompatTextView taxCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (taxCodeTitle == null) {
        break missingId;
      }

      id = R.id.tax_code_value;
      AppCompatTextView taxCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (taxCodeValue == null) {
        break missingId;
      }

      id = R.id.tax_title;
      AppCompatTextView taxTitle = ViewBindings.findChildViewById(rootView, id);
      if (taxTitle == null) {
        break missingId;
      }

      id = R.id.tax_type_icon;
      AppCompatImageView taxTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (taxTypeIcon == null) {
        break missingId;
      }

      id = R.id.taxpayer_title;
      AppCompatTextView taxpayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (taxpayerTitle == null) {
        break missingId;
      }

      id = R.id.taxpayer_value;
      AppCompatTextView taxpayerValue = ViewBindings.findChildViewById(rootView, id);
      if (taxpayerValue == null) {
        break missingId;
      }

      // The root must be a CardView; otherwise this cast throws ClassCastException even though
      // every child lookup succeeded.
      return new LayoutTaxParentItemBinding((CardView) rootView, allOwnersContainer, allOwnersTitle,
          divider, groupSharedOwners, groupUniqueOwner, nextIcon, taxCalculationTitle,
          taxChildItemContainer, taxCodeTitle, taxCodeValue, taxTitle, taxTypeIcon, taxpayerTitle,
          taxpayerValue);
    }
    // Example: if the first nine lookups succeed and tax_code_value is absent, id still holds
    // R.id.tax_code_value, and the message ends with "<package>:id/tax_code_value".
    // Resources.getResourceName yields that package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
