/*
 * Binds the five required child views of its layout, under a RelativeLayout root, to typed final
 * fields. The inflate methods inflate that layout and pass its root to bind. bind looks up each id
 * in order and throws, naming the first one missing; otherwise it builds the instance through the
 * private constructor.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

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

public final class AddGooglePaySuccessAlertBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final RelativeLayout layOk;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtOk;

  @NonNull
  public final AppCompatTextView txtTitle;

  private AddGooglePaySuccessAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSuccess, @NonNull RelativeLayout layOk,
      @NonNull AppCompatTextView txtDescription, @NonNull AppCompatTextView txtOk,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.imgSuccess = imgSuccess;
    this.layOk = layOk;
    this.txtDescription = txtDescription;
    this.txtOk = txtOk;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddGooglePaySuccessAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddGooglePaySuccessAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root itself. Attaching happens below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_google_pay_success_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddGooglePaySuccessAlertBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it on the first view not
    // found. The order is img_success, lay_ok, txt_description, txt_ok, txt_title.
    missingId: {
      id = R.id.img_success;
      ImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.id.lay_ok;
      RelativeLayout layOk = ViewBindings.findChildViewById(rootView, id);
      if (layOk == null) {
        break missingId;
      }

      id = R.id.txt_description;
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_ok;
      AppCompatTextView txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new AddGooglePaySuccessAlertBinding((RelativeLayout) rootView, imgSuccess, layOk,
          txtDescription, txtOk, txtTitle);
    }
    // Runs only after a break, and names the missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
