/*
 * Wraps the payment_info layout, a LinearLayout root holding two groups, each with a value, a
 * label, a container and a dram icon, plus an arrow image. The inflate overloads always pass
 * through bind. bind resolves all nine children in order and either returns an immutable binding
 * or throws with the name of the first id it could not find. Callers then write into the views
 * through the public final fields.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final AppCompatTextView paymentInfoValue;

  @NonNull
  public final LinearLayout paymentInfoValueContainer;

  /**
   * This icon is bound as AppCompatTextView, while paymentInfoWithCommissionDramIcon is an
   * ImageView. The layout must declare each with a matching class, or reading the field gives a
   * view of the wrong type.
   */
  @NonNull
  public final AppCompatTextView paymentInfoValueDramIcon;

  @NonNull
  public final AppCompatTextView paymentInfoValueLabel;

  @NonNull
  public final AppCompatTextView paymentInfoWithCommission;

  @NonNull
  public final LinearLayout paymentInfoWithCommissionContainer;

  /**
   * Unlike the text-based icon in the value group, this one is an image view.
   */
  @NonNull
  public final ImageView paymentInfoWithCommissionDramIcon;

  @NonNull
  public final AppCompatTextView paymentInfoWithCommissionLabel;

  /**
   * Private. Only bind creates instances, after it has confirmed that all nine views are non-null.
   */
  private PaymentInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowRight,
      @NonNull AppCompatTextView paymentInfoValue,
      @NonNull LinearLayout paymentInfoValueContainer,
      @NonNull AppCompatTextView paymentInfoValueDramIcon,
      @NonNull AppCompatTextView paymentInfoValueLabel,
      @NonNull AppCompatTextView paymentInfoWithCommission,
      @NonNull LinearLayout paymentInfoWithCommissionContainer,
      @NonNull ImageView paymentInfoWithCommissionDramIcon,
      @NonNull AppCompatTextView paymentInfoWithCommissionLabel) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.paymentInfoValue = paymentInfoValue;
    this.paymentInfoValueContainer = paymentInfoValueContainer;
    this.paymentInfoValueDramIcon = paymentInfoValueDramIcon;
    this.paymentInfoValueLabel = paymentInfoValueLabel;
    this.paymentInfoWithCommission = paymentInfoWithCommission;
    this.paymentInfoWithCommissionContainer = paymentInfoWithCommissionContainer;
    this.paymentInfoWithCommissionDramIcon = paymentInfoWithCommissionDramIcon;
    this.paymentInfoWithCommissionLabel = paymentInfoWithCommissionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from the parent
    // without attaching it, so the flag below decides whether it is attached.
    View root = inflater.inflate(R.layout.payment_info, parent, false);
    // A true flag with a null parent fails here, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id and then searches for it, so a break leaves id on the first missing
    // view. Later views are not looked up once one is absent.
    missingId: {
      id = R.id.arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.payment_info_value;
      AppCompatTextView paymentInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoValue == null) {
        break missingId;
      }

      id = R.id.payment_info_value_container;
      LinearLayout paymentInfoValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoValueContainer == null) {
        break missingId;
      }

      // The local variable is declared as AppCompatTextView, so a view with this id of another
      // class fails when it is assigned, not through a null result.
      id = R.id.payment_info_value_dram_icon;
      AppCompatTextView paymentInfoValueDramIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoValueDramIcon == null) {
        break missingId;
      }

      id = R.id.payment_info_value_label;
      AppCompatTextView paymentInfoValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoValueLabel == null) {
        break missingId;
      }

      id = R.id.payment_info_with_commission;
      AppCompatTextView paymentInfoWithCommission = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoWithCommission == null) {
        break missingId;
      }

      id = R.id.payment_info_with_commission_container;
      LinearLayout paymentInfoWithCommissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoWithCommissionContainer == null) {
        break missingId;
      }

      id = R.id.payment_info_with_commission_dram_icon;
      ImageView paymentInfoWithCommissionDramIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoWithCommissionDramIcon == null) {
        break missingId;
      }

      id = R.id.payment_info_with_commission_label;
      AppCompatTextView paymentInfoWithCommissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoWithCommissionLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A different root class throws ClassCastException even
      // when all children exist.
      return new PaymentInfoBinding((LinearLayout) rootView, arrowRight, paymentInfoValue,
          paymentInfoValueContainer, paymentInfoValueDramIcon, paymentInfoValueLabel,
          paymentInfoWithCommission, paymentInfoWithCommissionContainer,
          paymentInfoWithCommissionDramIcon, paymentInfoWithCommissionLabel);
    }
    // For example, a layout without payment_info_value_label stops at that step, and the exception
    // reports the resource name for R.id.payment_info_value_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
