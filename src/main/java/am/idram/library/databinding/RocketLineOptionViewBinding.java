/*
 * Inflates or attaches rocket_line_option_view and keeps its RelativeLayout root plus one
 * AppCompatButton, one ImageView and one AppCompatTextView. bind finds the three children in a
 * fixed order and throws on the first one that is absent.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RocketLineOptionViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnPayAfter;

  /**
   * imgZeroRate is a plain ImageView rather than an AppCompat type, so any ImageView subclass
   * under this ID is accepted.
   */
  @NonNull
  public final ImageView imgZeroRate;

  @NonNull
  public final AppCompatTextView txtAmount;

  private RocketLineOptionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnPayAfter, @NonNull ImageView imgZeroRate,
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
    // Attachment is never left to the inflater. When attachToParent is true, addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rocket_line_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RocketLineOptionViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so it names whichever view a break left unfound.
    missingId: {
      id = R.id.btn_pay_after;
      AppCompatButton btnPayAfter = ViewBindings.findChildViewById(rootView, id);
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

      // Unlike the other layouts here, this root must be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new RocketLineOptionViewBinding((RelativeLayout) rootView, btnPayAfter, imgZeroRate,
          txtAmount);
    }
    // For example, a layout without txt_amount throws "Missing required view with ID:
    // <package>:id/txt_amount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
