/*
 * Binds the rocket_line_option_view layout, which has a RelativeLayout root holding a Button from
 * the app's own view package, an ImageView and an AppCompatTextView. The inflate methods create
 * the tree and pass its root to bind. bind finds the three views in order and calls the private
 * constructor only when all of them exist.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RocketLineOptionViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Its type is the Button imported from the app's view package, not android.widget.Button, so the
   * view with this id must be that class or a subclass.
   */
  @NonNull
  public final Button btnPayAfter;

  @NonNull
  public final ImageView imgZeroRate;

  @NonNull
  public final AppCompatTextView txtAmount;

  private RocketLineOptionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPayAfter, @NonNull ImageView imgZeroRate,
      @NonNull AppCompatTextView txtAmount) {
    this.rootView = rootView;
    this.btnPayAfter = btnPayAfter;
    this.imgZeroRate = imgZeroRate;
    this.txtAmount = txtAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RocketLineOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RocketLineOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; when attachToParent is true,
    // the addView below attaches it to the parent, which must not be null.
    View root = inflater.inflate(R.layout.rocket_line_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RocketLineOptionViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which reports the id of that view.
    int id;
    // The first null in the order btn_pay_after, img_zero_rate, txt_amount is the one reported.
    missingId: {
      id = R.id.btn_pay_after;
      // The generic lookup infers this Button type, so a view of another class under this id
      // throws ClassCastException here rather than the missing-view error.
      Button btnPayAfter = ViewBindings.findChildViewById(rootView, id);
      if (btnPayAfter == null) {
        break missingId;
      }

      id = R.id.img_zero_rate;
      ImageView imgZeroRate = ViewBindings.findChildViewById(rootView, id);
      if (imgZeroRate == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      AppCompatTextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast.
      return new RocketLineOptionViewBinding((RelativeLayout) rootView, btnPayAfter, imgZeroRate,
          txtAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
