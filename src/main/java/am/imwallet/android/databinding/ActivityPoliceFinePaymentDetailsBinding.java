/*
 * Binds the police-fine payment details layout to sixteen typed references to the views it marks
 * with IDs: containers, header, back button, images and text fields. inflate builds the tree from
 * R.layout.activity_police_fine_payment_details and passes it to bind. bind looks up every ID and
 * either returns a holder with all fields set or throws an exception naming the first missing one.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPoliceFinePaymentDetailsBinding implements ViewBinding {
  /**
   * getRoot returns this typed as RelativeLayout, narrower than the View the interface declares,
   * so callers can use RelativeLayout methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public fields are final and set once in the constructor. Each holds a view that bind found, so
   * none is null once a binding exists.
   */
  @NonNull
  public final LinearLayout bookmarkTitleFieldContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout customerInfoContainer;

  @NonNull
  public final LinearLayout fineLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout headerLay;

  @NonNull
  public final AppCompatImageButton imgFavorite;

  @NonNull
  public final ImageView imgPayment;

  @NonNull
  public final LinearLayout scrollMainLay;

  @NonNull
  public final AppCompatTextView serviceTitle;

  @NonNull
  public final AppCompatTextView txtAccountId;

  @NonNull
  public final AppCompatTextView txtDecisionNumber;

  @NonNull
  public final AppCompatTextView txtFineAmount;

  @NonNull
  public final AppCompatTextView txtPayment;

  @NonNull
  public final AppCompatTextView txtPlateNumber;

  @NonNull
  public final AppCompatTextView windowTitleLabel;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityPoliceFinePaymentDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookmarkTitleFieldContainer, @NonNull ImageView btnBack,
      @NonNull LinearLayout customerInfoContainer, @NonNull LinearLayout fineLayout,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout headerLay,
      @NonNull AppCompatImageButton imgFavorite, @NonNull ImageView imgPayment,
      @NonNull LinearLayout scrollMainLay, @NonNull AppCompatTextView serviceTitle,
      @NonNull AppCompatTextView txtAccountId, @NonNull AppCompatTextView txtDecisionNumber,
      @NonNull AppCompatTextView txtFineAmount, @NonNull AppCompatTextView txtPayment,
      @NonNull AppCompatTextView txtPlateNumber, @NonNull AppCompatTextView windowTitleLabel) {
    this.rootView = rootView;
    this.bookmarkTitleFieldContainer = bookmarkTitleFieldContainer;
    this.btnBack = btnBack;
    this.customerInfoContainer = customerInfoContainer;
    this.fineLayout = fineLayout;
    this.frameContainer = frameContainer;
    this.headerLay = headerLay;
    this.imgFavorite = imgFavorite;
    this.imgPayment = imgPayment;
    this.scrollMainLay = scrollMainLay;
    this.serviceTitle = serviceTitle;
    this.txtAccountId = txtAccountId;
    this.txtDecisionNumber = txtDecisionNumber;
    this.txtFineAmount = txtFineAmount;
    this.txtPayment = txtPayment;
    this.txtPlateNumber = txtPlateNumber;
    this.windowTitleLabel = windowTitleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoliceFinePaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoliceFinePaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned root is the layout's RelativeLayout, not
    // the parent. The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_police_fine_payment_details, parent, false);
    if (attachToParent) {
      // Attaching manually means bind works on the layout root in either case. If the flag is true
      // and the parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoliceFinePaymentDetailsBinding bind(@NonNull View rootView) {
    // Keeps the ID of the first missing view so the error can name it.
    int id;
    // Sixteen lookups run in field order, and each assigns id before searching, so a break leaves
    // id at the failing entry. For example, if header_lay is the first absent view, the five
    // lookups before it succeed and the error names header_lay. Later missing views are not
    // reported.
    missingId: {
      id = R.id.bookmark_title_field_container;
      LinearLayout bookmarkTitleFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitleFieldContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.customer_info_container;
      LinearLayout customerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoContainer == null) {
        break missingId;
      }

      id = R.id.fine_layout;
      LinearLayout fineLayout = ViewBindings.findChildViewById(rootView, id);
      if (fineLayout == null) {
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

      // The view with this ID must be an AppCompatImageButton or a subclass. Otherwise the typed
      // assignment throws ClassCastException instead of the missing-view error.
      id = R.id.img_favorite;
      AppCompatImageButton imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.img_payment;
      ImageView imgPayment = ViewBindings.findChildViewById(rootView, id);
      if (imgPayment == null) {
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

      id = R.id.txt_account_id;
      AppCompatTextView txtAccountId = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountId == null) {
        break missingId;
      }

      id = R.id.txt_decision_number;
      AppCompatTextView txtDecisionNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDecisionNumber == null) {
        break missingId;
      }

      id = R.id.txt_fine_amount;
      AppCompatTextView txtFineAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtFineAmount == null) {
        break missingId;
      }

      id = R.id.txt_payment;
      AppCompatTextView txtPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtPayment == null) {
        break missingId;
      }

      id = R.id.txt_plate_number;
      AppCompatTextView txtPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPlateNumber == null) {
        break missingId;
      }

      // This is the last check. Once it passes, all sixteen locals are non-null, so the
      // constructor call below gets no missing view.
      id = R.id.window_title_label;
      AppCompatTextView windowTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (windowTitleLabel == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a RelativeLayout. Any other root type throws
      // ClassCastException, and only after all sixteen lookups pass.
      return new ActivityPoliceFinePaymentDetailsBinding((RelativeLayout) rootView,
          bookmarkTitleFieldContainer, btnBack, customerInfoContainer, fineLayout, frameContainer,
          headerLay, imgFavorite, imgPayment, scrollMainLay, serviceTitle, txtAccountId,
          txtDecisionNumber, txtFineAmount, txtPayment, txtPlateNumber, windowTitleLabel);
    }
    // Reached only through a break. getResourceName yields the full package:type/entry name, which
    // is appended to the message of the NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
