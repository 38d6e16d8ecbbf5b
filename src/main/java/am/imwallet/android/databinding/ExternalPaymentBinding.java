/*
 * Binds the external_payment layout, a RelativeLayout root holding a back button, a header, a
 * title and containers, to one object with a typed field per view. The inflate overloads create
 * the tree and delegate to bind. bind checks six IDs in a fixed sequence and either builds the
 * binding or throws a NullPointerException naming the first ID it could not find. All fields are
 * final and set once, so an instance keeps referring to the tree it was bound from.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExternalPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout customerInfoContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout headerLay;

  @NonNull
  public final LinearLayout scrollMainLay;

  @NonNull
  public final AppCompatTextView serviceTitle;

  private ExternalPaymentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout customerInfoContainer, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout headerLay, @NonNull LinearLayout scrollMainLay,
      @NonNull AppCompatTextView serviceTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.customerInfoContainer = customerInfoContainer;
    this.frameContainer = frameContainer;
    this.headerLay = headerLay;
    this.scrollMainLay = scrollMainLay;
    this.serviceTitle = serviceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExternalPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can resolve layout parameters. Attachment is done
    // by hand on the next lines, which dereference parent, so a null parent with attachToParent
    // true throws.
    View root = inflater.inflate(R.layout.external_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      // findChildViewById is generic, so the ImageView type here is enforced by an implicit cast
      // at the assignment. A view with this ID but of another class raises ClassCastException
      // rather than the missing-view error.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.customer_info_container;
      LinearLayout customerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoContainer == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.header_lay;
      LinearLayout headerLay = ViewBindings.findChildViewById(rootView, id);
      if (headerLay == null) {
        break missingId;
      }

      id = R.id.scroll_main_lay;
      LinearLayout scrollMainLay = ViewBindings.findChildViewById(rootView, id);
      if (scrollMainLay == null) {
        break missingId;
      }

      id = R.id.service_title;
      AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      return new ExternalPaymentBinding((RelativeLayout) rootView, btnBack, customerInfoContainer,
          frameContainer, headerLay, scrollMainLay, serviceTitle);
    }
    // getResourceName turns the numeric ID left by the failing step into its full name in
    // package:type/entry form. The message therefore names an entry such as header_lay instead of
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
