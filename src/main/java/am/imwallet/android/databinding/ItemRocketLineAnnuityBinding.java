/*
 * View binding for item_rocket_line_annuity, whose root is a RelativeLayout. bind looks up six
 * required children by id in declaration order and throws, naming the first one missing. inflate
 * creates the layout detached, optionally adds it to the parent, and then binds it. Callers reach
 * the amount, rate, image, button, divider and disabled overlay only through the public final
 * fields.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRocketLineAnnuityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView amountTv;

  /**
   * Declared as a plain View, so any view type in the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View disabledView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatButton payButton;

  @NonNull
  public final AppCompatTextView rateTv;

  @NonNull
  public final AppCompatImageView rocketImg;

  private ItemRocketLineAnnuityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView amountTv, @NonNull View disabledView, @NonNull View divider,
      @NonNull AppCompatButton payButton, @NonNull AppCompatTextView rateTv,
      @NonNull AppCompatImageView rocketImg) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.disabledView = disabledView;
    this.divider = divider;
    this.payButton = payButton;
    this.rateTv = rateTv;
    this.rocketImg = rocketImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRocketLineAnnuityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRocketLineAnnuityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params while leaving attachment
    // to the check below.
    View root = inflater.inflate(R.layout.item_rocket_line_annuity, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRocketLineAnnuityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id set to the missing view; a successful pass returns
    // from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.amount_tv;
      AppCompatTextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      // The resource id is disabled_View with a capital V, unlike the field name; the lookup uses
      // the id exactly as declared.
      id = R.id.disabled_View;
      View disabledView = ViewBindings.findChildViewById(rootView, id);
      if (disabledView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.pay_button;
      // A view with this id that is not an AppCompatButton causes a ClassCastException rather than
      // the missing-view error.
      AppCompatButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.rate_tv;
      AppCompatTextView rateTv = ViewBindings.findChildViewById(rootView, id);
      if (rateTv == null) {
        break missingId;
      }

      id = R.id.rocket_img;
      AppCompatImageView rocketImg = ViewBindings.findChildViewById(rootView, id);
      if (rocketImg == null) {
        break missingId;
      }

      // The root is cast, not looked up; the cast fails if the layout's root is not a
      // RelativeLayout.
      return new ItemRocketLineAnnuityBinding((RelativeLayout) rootView, amountTv, disabledView,
          divider, payButton, rateTv, rocketImg);
    }
    // For example, if rate_tv and rocket_img are both missing, rate_tv is checked first, so its
    // resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
