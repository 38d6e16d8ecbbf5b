/*
 * Wraps the parking payment option layout, whose LinearLayout root holds two LinearLayout
 * children, one for fines and one for parking. inflate creates the layout and defers to bind,
 * which finds both children by id and throws, naming the first one missing. Otherwise the instance
 * exposes both children as fields.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySelectParkingPaymentOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fineLay;

  @NonNull
  public final LinearLayout parkingLay;

  private ActivitySelectParkingPaymentOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fineLay, @NonNull LinearLayout parkingLay) {
    this.rootView = rootView;
    this.fineLay = fineLay;
    this.parkingLay = parkingLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectParkingPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectParkingPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_parking_payment_option, parent, false);
    // Requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectParkingPaymentOptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.fine_lay;
      LinearLayout fineLay = ViewBindings.findChildViewById(rootView, id);
      if (fineLay == null) {
        break missingId;
      }

      id = R.id.parking_lay;
      LinearLayout parkingLay = ViewBindings.findChildViewById(rootView, id);
      if (parkingLay == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new ActivitySelectParkingPaymentOptionBinding((LinearLayout) rootView, fineLay,
          parkingLay);
    }
    // For example, if fine_lay is found but parking_lay is not, id holds parking_lay and that name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
