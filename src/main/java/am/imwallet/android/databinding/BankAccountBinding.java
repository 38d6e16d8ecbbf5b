/*
 * Gives typed access to the fourteen required children of the bank_account layout, whose root is a
 * RelativeLayout: containers, a back image, an AppCompatImageButton, several text views and one
 * platform EditText. Callers inflate the layout with one of the inflate overloads or pass an
 * existing tree to bind. Both paths end in bind, which finds each child by id in a fixed order.
 * bind builds the binding only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first id it could not find. Fields are final and public, so
 * callers read the views directly after binding.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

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

public final class BankAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot and filled by casting the view passed to bind, which therefore must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bookmarkTitleFieldContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout customerInfoContainer;

  @NonNull
  public final RelativeLayout debtDetailsParentLay;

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
  public final AppCompatTextView txtInfoNotes;

  /**
   * Declared as the platform EditText, so the view under txt_notes must be that class or a
   * subclass for bind's lookup to succeed.
   */
  @NonNull
  public final EditText txtNotes;

  @NonNull
  public final AppCompatTextView txtPayment;

  /**
   * Private, so every instance comes from bind with all fourteen views already checked for null.
   */
  private BankAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookmarkTitleFieldContainer, @NonNull ImageView btnBack,
      @NonNull LinearLayout customerInfoContainer, @NonNull RelativeLayout debtDetailsParentLay,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout headerLay,
      @NonNull AppCompatImageButton imgFavorite, @NonNull ImageView imgPayment,
      @NonNull LinearLayout scrollMainLay, @NonNull AppCompatTextView serviceTitle,
      @NonNull AppCompatTextView txtAccountId, @NonNull AppCompatTextView txtInfoNotes,
      @NonNull EditText txtNotes, @NonNull AppCompatTextView txtPayment) {
    this.rootView = rootView;
    this.bookmarkTitleFieldContainer = bookmarkTitleFieldContainer;
    this.btnBack = btnBack;
    this.customerInfoContainer = customerInfoContainer;
    this.debtDetailsParentLay = debtDetailsParentLay;
    this.frameContainer = frameContainer;
    this.headerLay = headerLay;
    this.imgFavorite = imgFavorite;
    this.imgPayment = imgPayment;
    this.scrollMainLay = scrollMainLay;
    this.serviceTitle = serviceTitle;
    this.txtAccountId = txtAccountId;
    this.txtInfoNotes = txtInfoNotes;
    this.txtNotes = txtNotes;
    this.txtPayment = txtPayment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; the optional addView below performs the attach instead, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bank_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each block records its id in id before the lookup, so breaking out leaves id naming the
    // first missing view. Views listed after it are never searched.
    missingId: {
      id = R.id.bookmark_title_field_container;
      // findChildViewById looks only among the children of rootView and casts the match to the
      // declared type. A widget of another class under this id therefore throws ClassCastException
      // instead of returning null.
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

      id = R.id.txt_info_notes;
      AppCompatTextView txtInfoNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoNotes == null) {
        break missingId;
      }

      id = R.id.txt_notes;
      // The result is cast to the platform EditText, matching the field's type.
      EditText txtNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtNotes == null) {
        break missingId;
      }

      id = R.id.txt_payment;
      AppCompatTextView txtPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtPayment == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a RelativeLayout, even after
      // every child lookup has succeeded.
      return new BankAccountBinding((RelativeLayout) rootView, bookmarkTitleFieldContainer, btnBack,
          customerInfoContainer, debtDetailsParentLay, frameContainer, headerLay, imgFavorite,
          imgPayment, scrollMainLay, serviceTitle, txtAccountId, txtInfoNotes, txtNotes, txtPayment);
    }
    // getResourceName gives the package:type/entry form of the stored id. For example, if
    // header_lay is the first absent view, the exception message ends with id/header_lay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
