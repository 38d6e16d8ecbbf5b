/*
 * Inflates the payment_editor layout, or takes a view already inflated from it, and resolves
 * thirteen child views by id into final public fields. Both inflate overloads pass through bind,
 * which looks up every child in a fixed order and fails on the first one that is absent. The
 * resulting object is immutable, and getRoot hands back the RelativeLayout at the top of the tree.
 * Callers reach the views through the fields instead of repeating findViewById lookups.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentEditorBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout rather than View, because bind casts the root to that class. This lets
   * getRoot return the narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout debtDetailsParentLay;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout headerLay;

  @NonNull
  public final ImageView imgArrowRight;

  @NonNull
  public final LinearLayout lastPaymentContainer;

  @NonNull
  public final AppCompatTextView lastPaymentDate;

  @NonNull
  public final LinearLayout scrollMainLay;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout showDetailsContainer;

  @NonNull
  public final RelativeLayout showDetailsLay;

  @NonNull
  public final LinearLayout spinnerContainer;

  @NonNull
  public final AppCompatTextView txtPaymentName;

  /**
   * Private, so bind is the only place an instance is created, and every argument has already been
   * checked for null there.
   */
  private PaymentEditorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout debtDetailsParentLay, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout headerLay, @NonNull ImageView imgArrowRight,
      @NonNull LinearLayout lastPaymentContainer, @NonNull AppCompatTextView lastPaymentDate,
      @NonNull LinearLayout scrollMainLay, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout showDetailsContainer, @NonNull RelativeLayout showDetailsLay,
      @NonNull LinearLayout spinnerContainer, @NonNull AppCompatTextView txtPaymentName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.debtDetailsParentLay = debtDetailsParentLay;
    this.frameContainer = frameContainer;
    this.headerLay = headerLay;
    this.imgArrowRight = imgArrowRight;
    this.lastPaymentContainer = lastPaymentContainer;
    this.lastPaymentDate = lastPaymentDate;
    this.scrollMainLay = scrollMainLay;
    this.scrollView = scrollView;
    this.showDetailsContainer = showDetailsContainer;
    this.showDetailsLay = showDetailsLay;
    this.spinnerContainer = spinnerContainer;
    this.txtPaymentName = txtPaymentName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attach, so the root receives no layout params from a parent. Use
    // the three-argument overload when the view will go into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that it supplies the layout params, while
    // attaching stays under the control of the flag below.
    View root = inflater.inflate(R.layout.payment_editor, parent, false);
    // attachToParent true with a null parent fails at addView. Callers that want the view attached
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id into the outer variable before it searches. A break therefore
    // leaves id holding exactly the view that was not found, and the code after the block reports
    // that id. Only a full pass through all thirteen checks reaches the return.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.debt_details_parent_lay;
      RelativeLayout debtDetailsParentLay = ViewBindings.findChildViewById(rootView, id);
      if (debtDetailsParentLay == null) {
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

      id = R.id.img_arrow_right;
      ImageView imgArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowRight == null) {
        break missingId;
      }

      id = R.id.last_payment_container;
      LinearLayout lastPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastPaymentContainer == null) {
        break missingId;
      }

      id = R.id.last_payment_date;
      AppCompatTextView lastPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (lastPaymentDate == null) {
        break missingId;
      }

      id = R.id.scroll_main_lay;
      LinearLayout scrollMainLay = ViewBindings.findChildViewById(rootView, id);
      if (scrollMainLay == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.show_details_container;
      LinearLayout showDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (showDetailsContainer == null) {
        break missingId;
      }

      id = R.id.show_details_lay;
      RelativeLayout showDetailsLay = ViewBindings.findChildViewById(rootView, id);
      if (showDetailsLay == null) {
        break missingId;
      }

      id = R.id.spinner_container;
      LinearLayout spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }

      id = R.id.txt_payment_name;
      AppCompatTextView txtPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the inflated layout is not a
      // RelativeLayout. This is separate from the missing-id error below.
      return new PaymentEditorBinding((RelativeLayout) rootView, btnBack, debtDetailsParentLay,
          frameContainer, headerLay, imgArrowRight, lastPaymentContainer, lastPaymentDate,
          scrollMainLay, scrollView, showDetailsContainer, showDetailsLay, spinnerContainer,
          txtPaymentName);
    }
    // Reached only through a break. For example, if last_payment_date is absent, id still holds
    // R.id.last_payment_date, and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
