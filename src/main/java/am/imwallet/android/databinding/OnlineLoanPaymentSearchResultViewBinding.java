/*
 * Holds direct references to the 25 named views of the
 * R.layout.online_loan_payment_search_result_view tree plus its RelativeLayout root, so screen
 * code can reach buttons, text views, an EditText and nested containers without findViewById.
 * Instances come only from bind, called either directly on an existing tree or through an inflate
 * overload that builds the tree first. bind looks the views up one at a time in alphabetical field
 * order and gives up at the first absent one, so a binding either exists with every field set or
 * does not exist at all. The fields are final and set once, so the binding does not follow views
 * that are replaced later.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class OnlineLoanPaymentSearchResultViewBinding implements ViewBinding {
  /**
   * Unlike every other field, this one is not looked up: it is the view passed to bind, cast to
   * RelativeLayout, and callers reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field is non-null once bind returns and refers to a view inside getRoot's tree, so
   * holding the binding keeps that whole tree reachable.
   */
  @NonNull
  public final LinearLayout bookmarkTitleFieldContainer;

  /**
   * Declared as a plain ImageView, so any ImageView subclass at btn_back satisfies the lookup.
   */
  @NonNull
  public final ImageView btnBack;

  /**
   * btnCapital and btnCurrent use the app's own Button class; a stock android.widget.Button at
   * those ids would fail the cast in bind.
   */
  @NonNull
  public final Button btnCapital;

  @NonNull
  public final Button btnCurrent;

  @NonNull
  public final LinearLayout currentPaymentContainer;

  /**
   * Resolved independently of currentPaymentContainer. The binding records no parent-child link
   * between the two, so either may sit anywhere below the root.
   */
  @NonNull
  public final RelativeLayout currentPaymentParentLay;

  @NonNull
  public final LinearLayout customerInfoContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout headerLay;

  /**
   * Typed as AppCompatImageButton rather than ImageView, so bind requires that class or a subclass
   * at img_favorite.
   */
  @NonNull
  public final AppCompatImageButton imgFavorite;

  @NonNull
  public final ImageView imgPayment;

  @NonNull
  public final LinearLayout nextPaymentContainer;

  @NonNull
  public final RelativeLayout nextPaymentParentLay;

  @NonNull
  public final RelativeLayout notesFieldLay;

  @NonNull
  public final LinearLayout scrollMainLay;

  @NonNull
  public final LinearLayout selectRepayTypeLay;

  @NonNull
  public final AppCompatTextView serviceTitle;

  @NonNull
  public final AppCompatTextView serviceTitleBankName;

  @NonNull
  public final LinearLayout spinnerContainer;

  @NonNull
  public final AppCompatTextView txtDebtDetails;

  @NonNull
  public final AppCompatTextView txtInfoNotes;

  @NonNull
  public final AppCompatTextView txtNextPayText;

  /**
   * The only EditText in this binding; the other seven text views are AppCompatTextView.
   */
  @NonNull
  public final EditText txtNotes;

  @NonNull
  public final AppCompatTextView txtPayment;

  @NonNull
  public final AppCompatTextView viewContract;

  /**
   * Private, so every instance passes through bind; the 26 arguments arrive in the same order as
   * the lookups, with the root first.
   */
  private OnlineLoanPaymentSearchResultViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookmarkTitleFieldContainer, @NonNull ImageView btnBack,
      @NonNull Button btnCapital, @NonNull Button btnCurrent,
      @NonNull LinearLayout currentPaymentContainer,
      @NonNull RelativeLayout currentPaymentParentLay,
      @NonNull LinearLayout customerInfoContainer, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout headerLay, @NonNull AppCompatImageButton imgFavorite,
      @NonNull ImageView imgPayment, @NonNull LinearLayout nextPaymentContainer,
      @NonNull RelativeLayout nextPaymentParentLay, @NonNull RelativeLayout notesFieldLay,
      @NonNull LinearLayout scrollMainLay, @NonNull LinearLayout selectRepayTypeLay,
      @NonNull AppCompatTextView serviceTitle, @NonNull AppCompatTextView serviceTitleBankName,
      @NonNull LinearLayout spinnerContainer, @NonNull AppCompatTextView txtDebtDetails,
      @NonNull AppCompatTextView txtInfoNotes, @NonNull AppCompatTextView txtNextPayText,
      @NonNull EditText txtNotes, @NonNull AppCompatTextView txtPayment,
      @NonNull AppCompatTextView viewContract) {
    this.rootView = rootView;
    this.bookmarkTitleFieldContainer = bookmarkTitleFieldContainer;
    this.btnBack = btnBack;
    this.btnCapital = btnCapital;
    this.btnCurrent = btnCurrent;
    this.currentPaymentContainer = currentPaymentContainer;
    this.currentPaymentParentLay = currentPaymentParentLay;
    this.customerInfoContainer = customerInfoContainer;
    this.frameContainer = frameContainer;
    this.headerLay = headerLay;
    this.imgFavorite = imgFavorite;
    this.imgPayment = imgPayment;
    this.nextPaymentContainer = nextPaymentContainer;
    this.nextPaymentParentLay = nextPaymentParentLay;
    this.notesFieldLay = notesFieldLay;
    this.scrollMainLay = scrollMainLay;
    this.selectRepayTypeLay = selectRepayTypeLay;
    this.serviceTitle = serviceTitle;
    this.serviceTitleBankName = serviceTitleBankName;
    this.spinnerContainer = spinnerContainer;
    this.txtDebtDetails = txtDebtDetails;
    this.txtInfoNotes = txtInfoNotes;
    this.txtNextPayText = txtNextPayText;
    this.txtNotes = txtNotes;
    this.txtPayment = txtPayment;
    this.viewContract = viewContract;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineLoanPaymentSearchResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no LayoutParams until the caller adds
    // the root somewhere with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineLoanPaymentSearchResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; addView below does the attaching, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.online_loan_payment_search_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineLoanPaymentSearchResultViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported below.
    int id;
    missingId: {
      id = R.id.bookmark_title_field_container;
      // If this id is found on a view of another class, the assignment throws ClassCastException,
      // not the missing-view exception.
      LinearLayout bookmarkTitleFieldContainer = ViewBindings.findChildViewById(rootView, id);
      // No view here is optional, so a layout variant lacking any one of these ids cannot be
      // bound.
      if (bookmarkTitleFieldContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      // findChildViewById searches every child subtree of rootView, so nesting depth does not
      // matter; if an id repeats, the first match in child order is used.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_capital;
      Button btnCapital = ViewBindings.findChildViewById(rootView, id);
      if (btnCapital == null) {
        break missingId;
      }

      id = R.id.btn_current;
      Button btnCurrent = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrent == null) {
        break missingId;
      }

      id = R.id.current_payment_container;
      LinearLayout currentPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentPaymentContainer == null) {
        break missingId;
      }

      id = R.id.current_payment_parent_lay;
      RelativeLayout currentPaymentParentLay = ViewBindings.findChildViewById(rootView, id);
      if (currentPaymentParentLay == null) {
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

      id = R.id.next_payment_container;
      LinearLayout nextPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextPaymentContainer == null) {
        break missingId;
      }

      id = R.id.next_payment_parent_lay;
      RelativeLayout nextPaymentParentLay = ViewBindings.findChildViewById(rootView, id);
      if (nextPaymentParentLay == null) {
        break missingId;
      }

      id = R.id.notes_field_lay;
      RelativeLayout notesFieldLay = ViewBindings.findChildViewById(rootView, id);
      if (notesFieldLay == null) {
        break missingId;
      }

      id = R.id.scroll_main_lay;
      LinearLayout scrollMainLay = ViewBindings.findChildViewById(rootView, id);
      if (scrollMainLay == null) {
        break missingId;
      }

      id = R.id.select_repay_type_lay;
      LinearLayout selectRepayTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (selectRepayTypeLay == null) {
        break missingId;
      }

      id = R.id.service_title;
      AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.service_title_bank_name;
      AppCompatTextView serviceTitleBankName = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleBankName == null) {
        break missingId;
      }

      id = R.id.spinner_container;
      LinearLayout spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }

      id = R.id.txt_debt_details;
      AppCompatTextView txtDebtDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtDebtDetails == null) {
        break missingId;
      }

      id = R.id.txt_info_notes;
      AppCompatTextView txtInfoNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoNotes == null) {
        break missingId;
      }

      id = R.id.txt_next_pay_text;
      AppCompatTextView txtNextPayText = ViewBindings.findChildViewById(rootView, id);
      if (txtNextPayText == null) {
        break missingId;
      }

      id = R.id.txt_notes;
      EditText txtNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtNotes == null) {
        break missingId;
      }

      id = R.id.txt_payment;
      AppCompatTextView txtPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtPayment == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all 25 views exist.
      id = R.id.view_contract;
      AppCompatTextView viewContract = ViewBindings.findChildViewById(rootView, id);
      if (viewContract == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when the layout root is not a RelativeLayout,
      // even after all child lookups have succeeded.
      return new OnlineLoanPaymentSearchResultViewBinding((RelativeLayout) rootView,
          bookmarkTitleFieldContainer, btnBack, btnCapital, btnCurrent, currentPaymentContainer,
          currentPaymentParentLay, customerInfoContainer, frameContainer, headerLay, imgFavorite,
          imgPayment, nextPaymentContainer, nextPaymentParentLay, notesFieldLay, scrollMainLay,
          selectRepayTypeLay, serviceTitle, serviceTitleBankName, spinnerContainer, txtDebtDetails,
          txtInfoNotes, txtNextPayText, txtNotes, txtPayment, viewContract);
    }
    // Reached only after a break, with id holding the failed lookup's value. For example, if
    // header_lay and txt_notes are both absent, the ninth lookup breaks first and the message
    // names header_lay; txt_notes is not reported until header_lay is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
