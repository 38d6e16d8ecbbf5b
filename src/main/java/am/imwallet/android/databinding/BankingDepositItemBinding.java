/*
 * Gives typed access to the views of the banking_deposit_item layout. The inflate overloads create
 * the layout and delegate to bind, which resolves each required child by id in turn and either
 * builds an instance or throws naming the first id it could not find. The root is kept both as
 * rootView and as layOrderedCardVisa. Every field is final, assigned once in the private
 * constructor, and public fields expose the child views directly.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BankingDepositItemBinding implements ViewBinding {
  /**
   * The root passed to bind, exposed through getRoot; the same LinearLayout as layOrderedCardVisa.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrowRight;

  @NonNull
  public final LinearLayout layCardStatus;

  /**
   * Filled from the root view itself rather than from a child lookup, so it is never checked for
   * absence.
   */
  @NonNull
  public final LinearLayout layOrderedCardVisa;

  @NonNull
  public final AppCompatTextView txtAccountNumber;

  @NonNull
  public final AppCompatTextView txtBalance;

  @NonNull
  public final AppCompatTextView txtCategoryName;

  @NonNull
  public final AppCompatTextView txtInfo;

  /**
   * Declared as AppCompatTextView here, so the txt_new_label view in this layout must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView txtNewLabel;

  private BankingDepositItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgArrowRight, @NonNull LinearLayout layCardStatus,
      @NonNull LinearLayout layOrderedCardVisa, @NonNull AppCompatTextView txtAccountNumber,
      @NonNull AppCompatTextView txtBalance, @NonNull AppCompatTextView txtCategoryName,
      @NonNull AppCompatTextView txtInfo, @NonNull AppCompatTextView txtNewLabel) {
    this.rootView = rootView;
    this.imgArrowRight = imgArrowRight;
    this.layCardStatus = layCardStatus;
    this.layOrderedCardVisa = layOrderedCardVisa;
    this.txtAccountNumber = txtAccountNumber;
    this.txtBalance = txtBalance;
    this.txtCategoryName = txtCategoryName;
    this.txtInfo = txtInfo;
    this.txtNewLabel = txtNewLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankingDepositItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankingDepositItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banking_deposit_item, parent, false);
    // The inflater gets parent only to build layout parameters; the attach happens here, and
    // requesting it with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankingDepositItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Each lookup sets id first so that, if the result is null, the break leaves exactly this id
      // for the message below.
      id = R.id.img_arrow_right;
      ImageView imgArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowRight == null) {
        break missingId;
      }

      id = R.id.lay_card_status;
      LinearLayout layCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (layCardStatus == null) {
        break missingId;
      }

      // The root is not among the views findChildViewById can return, so it is taken by cast; a
      // non-LinearLayout root throws ClassCastException.
      LinearLayout layOrderedCardVisa = (LinearLayout) rootView;

      id = R.id.txt_account_number;
      AppCompatTextView txtAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNumber == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      AppCompatTextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_category_name;
      AppCompatTextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }

      id = R.id.txt_info;
      AppCompatTextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_new_label;
      // Last check: reaching the return means all six child lookups succeeded.
      AppCompatTextView txtNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNewLabel == null) {
        break missingId;
      }

      return new BankingDepositItemBinding((LinearLayout) rootView, imgArrowRight, layCardStatus,
          layOrderedCardVisa, txtAccountNumber, txtBalance, txtCategoryName, txtInfo, txtNewLabel);
    }
    // getResourceName expands the integer id into its package-qualified name, e.g. a missing
    // txt_info is reported with a name ending in id/txt_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
