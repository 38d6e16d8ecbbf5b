/*
 * Holds typed references to the views of the activity_fine_payment layout so callers can reach
 * them without repeated id lookups. Callers get an instance from inflate, which builds the view
 * tree and passes it to bind, or they call bind directly on a tree they already have. bind looks
 * up all eighteen required child views by id in a fixed order and stops at the first one it cannot
 * find. Every field is final and set once by the private constructor, so an instance always points
 * at the same views.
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

public final class ActivityFinePaymentBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot so callers get the typed
   * RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bookmarkTitleFieldContainer;

  @NonNull
  public final LinearLayout currentPaymentContainer;

  @NonNull
  public final AppCompatTextView currentPaymentDate;

  @NonNull
  public final LinearLayout customerInfoContainer;

  @NonNull
  public final RelativeLayout fineLayout;

  @NonNull
  public final AppCompatTextView fineTitle;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageButton imgFavorite;

  @NonNull
  public final ImageView imgPayment;

  @NonNull
  public final LinearLayout scrollMainLay;

  @NonNull
  public final AppCompatTextView txtAccountId;

  @NonNull
  public final AppCompatTextView txtDecisionNumber;

  @NonNull
  public final AppCompatTextView txtDecisionNumberValue;

  @NonNull
  public final AppCompatTextView txtFineAmount;

  @NonNull
  public final AppCompatTextView txtFineAmountValue;

  @NonNull
  public final AppCompatTextView txtPayment;

  @NonNull
  public final AppCompatTextView txtPlateNumber;

  @NonNull
  public final AppCompatTextView txtPlateNumberValue;

  /**
   * Private so that bind is the only way to build an instance, which guarantees that no field is
   * null.
   */
  private ActivityFinePaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookmarkTitleFieldContainer,
      @NonNull LinearLayout currentPaymentContainer,
      @NonNull AppCompatTextView currentPaymentDate,
      @NonNull LinearLayout customerInfoContainer, @NonNull RelativeLayout fineLayout,
      @NonNull AppCompatTextView fineTitle, @NonNull FrameLayout frameContainer,
      @NonNull AppCompatImageButton imgFavorite, @NonNull ImageView imgPayment,
      @NonNull LinearLayout scrollMainLay, @NonNull AppCompatTextView txtAccountId,
      @NonNull AppCompatTextView txtDecisionNumber,
      @NonNull AppCompatTextView txtDecisionNumberValue, @NonNull AppCompatTextView txtFineAmount,
      @NonNull AppCompatTextView txtFineAmountValue, @NonNull AppCompatTextView txtPayment,
      @NonNull AppCompatTextView txtPlateNumber, @NonNull AppCompatTextView txtPlateNumberValue) {
    this.rootView = rootView;
    this.bookmarkTitleFieldContainer = bookmarkTitleFieldContainer;
    this.currentPaymentContainer = currentPaymentContainer;
    this.currentPaymentDate = currentPaymentDate;
    this.customerInfoContainer = customerInfoContainer;
    this.fineLayout = fineLayout;
    this.fineTitle = fineTitle;
    this.frameContainer = frameContainer;
    this.imgFavorite = imgFavorite;
    this.imgPayment = imgPayment;
    this.scrollMainLay = scrollMainLay;
    this.txtAccountId = txtAccountId;
    this.txtDecisionNumber = txtDecisionNumber;
    this.txtDecisionNumberValue = txtDecisionNumberValue;
    this.txtFineAmount = txtFineAmount;
    this.txtFineAmountValue = txtFineAmountValue;
    this.txtPayment = txtPayment;
    this.txtPlateNumber = txtPlateNumber;
    this.txtPlateNumberValue = txtPlateNumberValue;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for the root, so the
   * root's layout_ attributes from the XML are not applied until the view is added somewhere.
   */
  @NonNull
  public static ActivityFinePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attachToParent is true, so that the root itself is
    // returned rather than the parent. Passing parent still lets the inflater build matching
    // layout params for the root. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_fine_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw after inflation, so the inflated tree may already have
    // been added to parent when the error surfaces.
    return bind(root);
  }

  @NonNull
  public static ActivityFinePaymentBinding bind(@NonNull View rootView) {
    // Holds the id being searched for, so that after a break the error message can name the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return at its end, so
    // control only reaches the code after the block when a view is missing.
    missingId: {
      // The order of the lookups decides which id is reported. For example, if both fine_title and
      // txt_payment are absent, fine_title is checked first and is the one named in the exception.
      id = R.id.bookmark_title_field_container;
      LinearLayout bookmarkTitleFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitleFieldContainer == null) {
        break missingId;
      }

      id = R.id.current_payment_container;
      LinearLayout currentPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentPaymentContainer == null) {
        break missingId;
      }

      id = R.id.current_payment_date;
      AppCompatTextView currentPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (currentPaymentDate == null) {
        break missingId;
      }

      id = R.id.customer_info_container;
      LinearLayout customerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoContainer == null) {
        break missingId;
      }

      id = R.id.fine_layout;
      RelativeLayout fineLayout = ViewBindings.findChildViewById(rootView, id);
      if (fineLayout == null) {
        break missingId;
      }

      id = R.id.fine_title;
      AppCompatTextView fineTitle = ViewBindings.findChildViewById(rootView, id);
      if (fineTitle == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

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

      id = R.id.txt_decision_number_value;
      AppCompatTextView txtDecisionNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (txtDecisionNumberValue == null) {
        break missingId;
      }

      id = R.id.txt_fine_amount;
      AppCompatTextView txtFineAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtFineAmount == null) {
        break missingId;
      }

      id = R.id.txt_fine_amount_value;
      AppCompatTextView txtFineAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (txtFineAmountValue == null) {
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

      id = R.id.txt_plate_number_value;
      AppCompatTextView txtPlateNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (txtPlateNumberValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a RelativeLayout, even
      // after every child view was found.
      return new ActivityFinePaymentBinding((RelativeLayout) rootView, bookmarkTitleFieldContainer,
          currentPaymentContainer, currentPaymentDate, customerInfoContainer, fineLayout, fineTitle,
          frameContainer, imgFavorite, imgPayment, scrollMainLay, txtAccountId, txtDecisionNumber,
          txtDecisionNumberValue, txtFineAmount, txtFineAmountValue, txtPayment, txtPlateNumber,
          txtPlateNumberValue);
    }
    // getResourceName returns the full name in package:type/entry form, for example
    // am.imwallet.android:id/fine_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
