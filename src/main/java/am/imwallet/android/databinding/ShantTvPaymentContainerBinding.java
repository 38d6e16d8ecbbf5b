/*
 * Binds the shant_tv_payment_container layout, a LinearLayout root holding three LinearLayout
 * sections and one text view, to typed fields. Inflating routes through bind, which checks the
 * four children in order and throws a NullPointerException naming the first one it cannot find.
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

public final class ShantTvPaymentContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout selectCountryLay;

  @NonNull
  public final LinearLayout spinnerContainer;

  @NonNull
  public final LinearLayout tvServiceOptionLay;

  @NonNull
  public final AppCompatTextView txtTvService;

  /**
   * Reachable only from bind, so all four children are known to be non-null when stored.
   */
  private ShantTvPaymentContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout selectCountryLay, @NonNull LinearLayout spinnerContainer,
      @NonNull LinearLayout tvServiceOptionLay, @NonNull AppCompatTextView txtTvService) {
    this.rootView = rootView;
    this.selectCountryLay = selectCountryLay;
    this.spinnerContainer = spinnerContainer;
    this.tvServiceOptionLay = tvServiceOptionLay;
    this.txtTvService = txtTvService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShantTvPaymentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShantTvPaymentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.shant_tv_payment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShantTvPaymentContainerBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    // Lookups run in field order. If select_country_lay is present but spinner_container is not,
    // the block exits at the second check and id names spinner_container.
    missingId: {
      id = R.id.select_country_lay;
      LinearLayout selectCountryLay = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryLay == null) {
        break missingId;
      }

      id = R.id.spinner_container;
      LinearLayout spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }

      id = R.id.tv_service_option_lay;
      LinearLayout tvServiceOptionLay = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceOptionLay == null) {
        break missingId;
      }

      id = R.id.txt_tv_service;
      AppCompatTextView txtTvService = ViewBindings.findChildViewById(rootView, id);
      if (txtTvService == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of the bound view.
      return new ShantTvPaymentContainerBinding((LinearLayout) rootView, selectCountryLay,
          spinnerContainer, tvServiceOptionLay, txtTvService);
    }
    // id still holds the child that failed, so the message names exactly that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
