/*
 * Holds typed references to the views of the activity_other_payment layout, so callers need not
 * look them up by ID. A caller either uses one of the inflate methods, which end in bind, or
 * passes an already inflated root straight to bind. bind resolves every required child once and
 * builds the instance, and afterwards the fields and getRoot just return those references. The
 * included payment header is wrapped in its own binding rather than exposed as a plain view.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOtherPaymentBinding implements ViewBinding {
  /**
   * Top-level view of the layout: the same object passed to bind, cast to RelativeLayout there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final LinearLayout currentDetailsContainer;

  @NonNull
  public final RelativeLayout currentDetailsMainContainer;

  @NonNull
  public final AppCompatTextView currentPaymentDate;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout headerLay;

  @NonNull
  public final RelativeLayout layNotes;

  /**
   * Wraps the included layout found under payment_header, so its inner views are reached through
   * this nested binding rather than through fields here.
   */
  @NonNull
  public final PaymentHeaderLayoutBinding paymentHeader;

  @NonNull
  public final LinearLayout scrollMainLay;

  @NonNull
  public final AppCompatTextView serviceTitleHead;

  @NonNull
  public final AppCompatTextView txtInfoNotes;

  /**
   * The only editable field in this binding; the other text fields are AppCompatTextView.
   */
  @NonNull
  public final AppCompatEditText txtNotes;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; each field is final and set once here.
   */
  private ActivityOtherPaymentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull AppCompatTextView countText, @NonNull LinearLayout currentDetailsContainer,
      @NonNull RelativeLayout currentDetailsMainContainer,
      @NonNull AppCompatTextView currentPaymentDate, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout headerLay, @NonNull RelativeLayout layNotes,
      @NonNull PaymentHeaderLayoutBinding paymentHeader, @NonNull LinearLayout scrollMainLay,
      @NonNull AppCompatTextView serviceTitleHead, @NonNull AppCompatTextView txtInfoNotes,
      @NonNull AppCompatEditText txtNotes) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.countText = countText;
    this.currentDetailsContainer = currentDetailsContainer;
    this.currentDetailsMainContainer = currentDetailsMainContainer;
    this.currentPaymentDate = currentPaymentDate;
    this.frameContainer = frameContainer;
    this.headerLay = headerLay;
    this.layNotes = layNotes;
    this.paymentHeader = paymentHeader;
    this.scrollMainLay = scrollMainLay;
    this.serviceTitleHead = serviceTitleHead;
    this.txtInfoNotes = txtInfoNotes;
    this.txtNotes = txtNotes;
  }

  /**
   * Satisfies ViewBinding, with the return type narrowed to RelativeLayout, the class bind cast
   * the root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to resolve the root's layout_* attributes
   * against, so the caller must supply layout params when adding the root elsewhere.
   */
  @NonNull
  public static ActivityOtherPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater and attaching is done by hand below, so root is the
    // layout's own root rather than parent, which is what bind needs; a true attachToParent with a
    // null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_other_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view in this order. For example, if btn_back and count_text resolve but
    // current_details_container does not, the error names current_details_container and the later
    // views are never searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.count_text;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.current_details_container;
      LinearLayout currentDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentDetailsContainer == null) {
        break missingId;
      }

      id = R.id.current_details_main_container;
      RelativeLayout currentDetailsMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentDetailsMainContainer == null) {
        break missingId;
      }

      id = R.id.current_payment_date;
      AppCompatTextView currentPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (currentPaymentDate == null) {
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

      id = R.id.lay_notes;
      RelativeLayout layNotes = ViewBindings.findChildViewById(rootView, id);
      if (layNotes == null) {
        break missingId;
      }

      id = R.id.payment_header;
      // Found as a plain View because it is an included layout, then handed to
      // PaymentHeaderLayoutBinding.bind before the search continues.
      View paymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentHeader == null) {
        break missingId;
      }
      PaymentHeaderLayoutBinding binding_paymentHeader = PaymentHeaderLayoutBinding.bind(paymentHeader);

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

      id = R.id.txt_info_notes;
      AppCompatTextView txtInfoNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoNotes == null) {
        break missingId;
      }

      id = R.id.txt_notes;
      AppCompatEditText txtNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtNotes == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityOtherPaymentBinding((RelativeLayout) rootView, btnBack, countText,
          currentDetailsContainer, currentDetailsMainContainer, currentPaymentDate, frameContainer,
          headerLay, layNotes, binding_paymentHeader, scrollMainLay, serviceTitleHead,
          txtInfoNotes, txtNotes);
    }
    // Turns the numeric ID left in id into its resource name for the message; the failure surfaces
    // as a NullPointerException, not a dedicated exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
