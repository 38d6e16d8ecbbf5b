/*
 * Exposes the views of the banking_loan_item layout through public final fields. Callers inflate
 * the layout or pass an existing root to bind; bind walks a fixed list of ids, breaks out at the
 * first one missing and throws naming it, otherwise constructing the binding. The root
 * LinearLayout also serves as layOrderedCardVisa. No state is shared beyond the views passed to
 * the private constructor.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BankingLoanItemBinding implements ViewBinding {
  /**
   * Backing value for getRoot; bind passes the same object here and into layOrderedCardVisa.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrowRight;

  @NonNull
  public final LinearLayout layCardStatus;

  /**
   * Set to the root view itself, so it needs no lookup and cannot be reported missing.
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
   * Typed as a plain TextView, so any TextView subclass with id txt_new_label satisfies bind.
   */
  @NonNull
  public final TextView txtNewLabel;

  private BankingLoanItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArrowRight,
      @NonNull LinearLayout layCardStatus, @NonNull LinearLayout layOrderedCardVisa,
      @NonNull AppCompatTextView txtAccountNumber, @NonNull AppCompatTextView txtBalance,
      @NonNull AppCompatTextView txtCategoryName, @NonNull AppCompatTextView txtInfo,
      @NonNull TextView txtNewLabel) {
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
  public static BankingLoanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, which also forces attachToParent to false so addView is never
    // reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankingLoanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banking_loan_item, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankingLoanItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Ids are checked in this order; with txt_balance and txt_info both absent, only txt_balance
      // is named.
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

      // findChildViewById does not match the root itself, hence the direct cast; it throws
      // ClassCastException if the layout's root is not a LinearLayout.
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
      // The lookup result is cast to the declared field type on assignment, so a mismatched class
      // throws ClassCastException instead of taking the break.
      TextView txtNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNewLabel == null) {
        break missingId;
      }

      return new BankingLoanItemBinding((LinearLayout) rootView, imgArrowRight, layCardStatus,
          layOrderedCardVisa, txtAccountNumber, txtBalance, txtCategoryName, txtInfo, txtNewLabel);
    }
    // Only a break reaches here; the id left by the failed lookup is turned into its
    // package-qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
