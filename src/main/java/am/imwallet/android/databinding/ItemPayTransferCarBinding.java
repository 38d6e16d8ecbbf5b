/*
 * Binds the car entry layout of the pay/transfer list. The root ConstraintLayout contains text
 * views for model, counter and id, an icon, a RelativeLayout container and two views bound as
 * plain View. Callers get an instance from inflate, which builds the tree, or from bind on an
 * existing root. Bind looks up all seven children in a fixed order and builds the object only when
 * each is present. Otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPayTransferCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView carModelTv;

  @NonNull
  public final AppCompatTextView counterTv;

  @NonNull
  public final AppCompatImageView iconImg;

  @NonNull
  public final AppCompatTextView idTv;

  @NonNull
  public final RelativeLayout layPayTransferCar;

  /**
   * Bound as plain View, so the lookup accepts any view type carrying this id; the same holds for
   * the next field.
   */
  @NonNull
  public final View paddingBankingTitleBottomLayout;

  @NonNull
  public final View paddingPayTransferTopLayout;

  private ItemPayTransferCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView carModelTv, @NonNull AppCompatTextView counterTv,
      @NonNull AppCompatImageView iconImg, @NonNull AppCompatTextView idTv,
      @NonNull RelativeLayout layPayTransferCar, @NonNull View paddingBankingTitleBottomLayout,
      @NonNull View paddingPayTransferTopLayout) {
    this.rootView = rootView;
    this.carModelTv = carModelTv;
    this.counterTv = counterTv;
    this.iconImg = iconImg;
    this.idTv = idTv;
    this.layPayTransferCar = layPayTransferCar;
    this.paddingBankingTitleBottomLayout = paddingBankingTitleBottomLayout;
    this.paddingPayTransferTopLayout = paddingPayTransferTopLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayTransferCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving the root without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayTransferCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. Attachment is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pay_transfer_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayTransferCarBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // id holds the id being checked at each step, so after a break it names the failed view. With
    // car_model_tv and counter_tv present but icon_img absent, the message names icon_img.
    missingId: {
      id = R.id.car_model_tv;
      AppCompatTextView carModelTv = ViewBindings.findChildViewById(rootView, id);
      if (carModelTv == null) {
        break missingId;
      }

      id = R.id.counter_tv;
      AppCompatTextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.icon_img;
      AppCompatImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.id_tv;
      AppCompatTextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.lay_pay_transfer_car;
      RelativeLayout layPayTransferCar = ViewBindings.findChildViewById(rootView, id);
      if (layPayTransferCar == null) {
        break missingId;
      }

      id = R.id.padding_banking_title_bottom_layout;
      View paddingBankingTitleBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (paddingBankingTitleBottomLayout == null) {
        break missingId;
      }

      id = R.id.padding_pay_transfer_top_layout;
      View paddingPayTransferTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (paddingPayTransferTopLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemPayTransferCarBinding((ConstraintLayout) rootView, carModelTv, counterTv,
          iconImg, idTv, layPayTransferCar, paddingBankingTitleBottomLayout,
          paddingPayTransferTopLayout);
    }
    // Converts the id to its package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
