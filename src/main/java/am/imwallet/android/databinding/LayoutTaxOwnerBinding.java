/*
 * Binds the layout_tax_owner layout to typed, non-null view references. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind finds the six required children
 * under a CardView root and hands them to the private constructor. Callers that already hold an
 * inflated root can call bind directly. A binding is returned only when every child is found;
 * otherwise bind throws before any object is built.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutTaxOwnerBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns it typed as CardView;
   * that return type is why bind casts the root it receives.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View grayBgView;

  @NonNull
  public final AppCompatTextView payerName;

  @NonNull
  public final AppCompatTextView propertyCodeTitle;

  @NonNull
  public final AppCompatTextView propertyCodeValue;

  @NonNull
  public final LinearLayoutCompat taxChildItemContainer;

  @NonNull
  public final SwitchCompat taxSwitch;

  /**
   * Private, so every instance comes from bind, after all six lookups have succeeded.
   */
  private LayoutTaxOwnerBinding(@NonNull CardView rootView, @NonNull View grayBgView,
      @NonNull AppCompatTextView payerName, @NonNull AppCompatTextView propertyCodeTitle,
      @NonNull AppCompatTextView propertyCodeValue,
      @NonNull LinearLayoutCompat taxChildItemContainer, @NonNull SwitchCompat taxSwitch) {
    this.rootView = rootView;
    this.grayBgView = grayBgView;
    this.payerName = payerName;
    this.propertyCodeTitle = propertyCodeTitle;
    this.propertyCodeValue = propertyCodeValue;
    this.taxChildItemContainer = taxChildItemContainer;
    this.taxSwitch = taxSwitch;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaxOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the new root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaxOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach true it would return the parent
    // instead of the layout root; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.layout_tax_owner, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, so when attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaxOwnerBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error can name the first missing view.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still naming that
    // view; reaching the return means all six views were found.
    missingId: {
      id = R.id.gray_bg_view;
      View grayBgView = ViewBindings.findChildViewById(rootView, id);
      if (grayBgView == null) {
        break missingId;
      }

      id = R.id.payer_name;
      AppCompatTextView payerName = ViewBindings.findChildViewById(rootView, id);
      if (payerName == null) {
        break missingId;
      }

      id = R.id.property_code_title;
      AppCompatTextView propertyCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (propertyCodeTitle == null) {
        break missingId;
      }

      id = R.id.property_code_value;
      AppCompatTextView propertyCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (propertyCodeValue == null) {
        break missingId;
      }

      id = R.id.tax_child_item_container;
      LinearLayoutCompat taxChildItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (taxChildItemContainer == null) {
        break missingId;
      }

      id = R.id.tax_switch;
      SwitchCompat taxSwitch = ViewBindings.findChildViewById(rootView, id);
      if (taxSwitch == null) {
        break missingId;
      }

      // The root must itself be a CardView, or this cast throws ClassCastException after all
      // lookups have passed.
      return new LayoutTaxOwnerBinding((CardView) rootView, grayBgView, payerName,
          propertyCodeTitle, propertyCodeValue, taxChildItemContainer, taxSwitch);
    }
    // Example: if gray_bg_view is found but payer_name is not, id holds R.id.payer_name here, and
    // the message ends with a name such as "<package>:id/payer_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
