/*
 * Binds the bank_cache_withdraw layout to typed references, so callers reach its fifteen child
 * views through final fields instead of repeated lookups. Both inflate overloads lead into bind.
 * bind resolves each required child by id in a fixed order and only then calls the private
 * constructor. A binding is therefore either complete, with every field non-null, or never
 * created, because bind throws on the first id it cannot find. The root is a RelativeLayout,
 * returned by getRoot.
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

/**
 * Wraps one inflated instance of the layout. Every field is final and assigned once in the
 * constructor, so a binding keeps pointing at the views it was built from.
 */
public final class BankCacheWithdrawBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, kept private and reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bookmarkTitleFieldContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout containerBranch;

  @NonNull
  public final LinearLayout customerInfoContainer;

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
  public final AppCompatTextView txtBankName;

  @NonNull
  public final AppCompatTextView txtBranchName;

  @NonNull
  public final AppCompatTextView txtNotes;

  @NonNull
  public final AppCompatTextView txtPayment;

  /**
   * Private, so bind is the only way to get an instance, and bind has already null-checked every
   * argument it passes in.
   */
  private BankCacheWithdrawBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookmarkTitleFieldContainer, @NonNull ImageView btnBack,
      @NonNull LinearLayout containerBranch, @NonNull LinearLayout customerInfoContainer,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout headerLay,
      @NonNull AppCompatImageButton imgFavorite, @NonNull ImageView imgPayment,
      @NonNull LinearLayout scrollMainLay, @NonNull AppCompatTextView serviceTitle,
      @NonNull AppCompatTextView txtAccountId, @NonNull AppCompatTextView txtBankName,
      @NonNull AppCompatTextView txtBranchName, @NonNull AppCompatTextView txtNotes,
      @NonNull AppCompatTextView txtPayment) {
    this.rootView = rootView;
    this.bookmarkTitleFieldContainer = bookmarkTitleFieldContainer;
    this.btnBack = btnBack;
    this.containerBranch = containerBranch;
    this.customerInfoContainer = customerInfoContainer;
    this.frameContainer = frameContainer;
    this.headerLay = headerLay;
    this.imgFavorite = imgFavorite;
    this.imgPayment = imgPayment;
    this.scrollMainLay = scrollMainLay;
    this.serviceTitle = serviceTitle;
    this.txtAccountId = txtAccountId;
    this.txtBankName = txtBankName;
    this.txtBranchName = txtBranchName;
    this.txtNotes = txtNotes;
    this.txtPayment = txtPayment;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns RelativeLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCacheWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCacheWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match its type.
    // attachToRoot stays false so that inflate returns the layout root rather than the parent. Any
    // attachment happens in the next step.
    View root = inflater.inflate(R.layout.bank_cache_withdraw, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. Otherwise the cast at the end throws ClassCastException,
   * and it does so only after every lookup has already succeeded.
   */
  @NonNull
  public static BankCacheWithdrawBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one not found is reported by its resource name.
    int id;
    // The labeled block works as a forward jump. A failed lookup breaks out with id still holding
    // the id that failed, which skips the constructor call. Example: if btn_back is absent, the
    // first check passes, id becomes R.id.btn_back, the null test breaks, and the message names
    // btn_back.
    missingId: {
      id = R.id.bookmark_title_field_container;
      // findChildViewById returns null rather than throwing when nothing matches, which lets each
      // step test and break.
      LinearLayout bookmarkTitleFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitleFieldContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.container_branch;
      LinearLayout containerBranch = ViewBindings.findChildViewById(rootView, id);
      if (containerBranch == null) {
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

      id = R.id.txt_bank_name;
      AppCompatTextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txt_branch_name;
      AppCompatTextView txtBranchName = ViewBindings.findChildViewById(rootView, id);
      if (txtBranchName == null) {
        break missingId;
      }

      id = R.id.txt_notes;
      AppCompatTextView txtNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtNotes == null) {
        break missingId;
      }

      id = R.id.txt_payment;
      AppCompatTextView txtPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtPayment == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, so every constructor argument
      // meets its @NonNull contract.
      return new BankCacheWithdrawBinding((RelativeLayout) rootView, bookmarkTitleFieldContainer,
          btnBack, containerBranch, customerInfoContainer, frameContainer, headerLay, imgFavorite,
          imgPayment, scrollMainLay, serviceTitle, txtAccountId, txtBankName, txtBranchName,
          txtNotes, txtPayment);
    }
    // id is the value set just before the failed lookup. getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is partly built when this is thrown. Callers get a NullPointerException naming the
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
