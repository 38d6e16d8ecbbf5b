/*
 * Gives typed access to the views of the activity_visa_direct_payment layout, including two nested
 * bindings for included sub-layouts. inflate creates the view tree and passes its root to bind,
 * which looks up seven IDs in order. For the payment header and the loader, bind hands the found
 * view to that layout's own bind and stores the resulting binding instead of the raw view. The
 * first missing ID stops the process with a NullPointerException carrying its resource name.
 */
package am.imwallet.android.databinding;

import am.idram.library.databinding.LoaderViewBinding;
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

public final class ActivityVisaDirectPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout headerLay;

  /**
   * Binding of the included payment header layout, built by PaymentHeaderLayoutBinding.bind from
   * the view found under R.id.payment_header.
   */
  @NonNull
  public final PaymentHeaderLayoutBinding paymentHeader;

  /**
   * Wraps the view found under R.id.progress_bar through LoaderViewBinding.bind, so the loader's
   * own child views are reached through this field.
   */
  @NonNull
  public final LoaderViewBinding progressBar;

  @NonNull
  public final LinearLayout scrollMainLay;

  @NonNull
  public final AppCompatTextView serviceTitleHead;

  private ActivityVisaDirectPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout headerLay, @NonNull PaymentHeaderLayoutBinding paymentHeader,
      @NonNull LoaderViewBinding progressBar, @NonNull LinearLayout scrollMainLay,
      @NonNull AppCompatTextView serviceTitleHead) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.frameContainer = frameContainer;
    this.headerLay = headerLay;
    this.paymentHeader = paymentHeader;
    this.progressBar = progressBar;
    this.scrollMainLay = scrollMainLay;
    this.serviceTitleHead = serviceTitleHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisaDirectPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisaDirectPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below does it only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_visa_direct_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisaDirectPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so breaking out leaves it set to the ID that was not
    // found.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.payment_header;
      // Found as a plain View and passed on, since the field stores a binding rather than the view
      // itself.
      View paymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentHeader == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before progress_bar and the later
      // IDs are looked up.
      PaymentHeaderLayoutBinding binding_paymentHeader = PaymentHeaderLayoutBinding.bind(paymentHeader);

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Same pattern as the header: the loader view is wrapped in its own binding before the next
      // lookup.
      LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

      id = R.id.scroll_main_lay;
      LinearLayout scrollMainLay = ViewBindings.findChildViewById(rootView, id);
      if (scrollMainLay == null) {
        break missingId;
      }

      id = R.id.service_title_head;
      AppCompatTextView serviceTitleHead = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleHead == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a RelativeLayout or the
      // cast throws a ClassCastException.
      return new ActivityVisaDirectPaymentBinding((RelativeLayout) rootView, btnBack,
          frameContainer, headerLay, binding_paymentHeader, binding_progressBar, scrollMainLay,
          serviceTitleHead);
    }
    // Example: if header_lay is missing, id still holds R.id.header_lay, and its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
