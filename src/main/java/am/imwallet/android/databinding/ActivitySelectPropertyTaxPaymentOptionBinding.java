/*
 * Wraps the property tax payment option layout: a LinearLayout root with two LinearLayout choices,
 * one for code and one for number, and a title text view. inflate builds the tree and passes it to
 * bind. bind looks up the three children by id and returns an instance only if all are present;
 * otherwise it throws with the name of the first one missing.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySelectPropertyTaxPaymentOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout codeLay;

  @NonNull
  public final LinearLayout numberLay;

  @NonNull
  public final AppCompatTextView serviceTitle;

  private ActivitySelectPropertyTaxPaymentOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout codeLay, @NonNull LinearLayout numberLay,
      @NonNull AppCompatTextView serviceTitle) {
    this.rootView = rootView;
    this.codeLay = codeLay;
    this.numberLay = numberLay;
    this.serviceTitle = serviceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPropertyTaxPaymentOptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPropertyTaxPaymentOptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false yields the layout root while borrowing parent's
    // layout parameters; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_select_property_tax_payment_option, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPropertyTaxPaymentOptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.code_lay;
      LinearLayout codeLay = ViewBindings.findChildViewById(rootView, id);
      if (codeLay == null) {
        break missingId;
      }

      id = R.id.number_lay;
      LinearLayout numberLay = ViewBindings.findChildViewById(rootView, id);
      if (numberLay == null) {
        break missingId;
      }

      id = R.id.service_title;
      AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException on this cast.
      return new ActivitySelectPropertyTaxPaymentOptionBinding((LinearLayout) rootView, codeLay,
          numberLay, serviceTitle);
    }
    // id is left at the failed lookup; with code_lay present and number_lay missing, number_lay is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
