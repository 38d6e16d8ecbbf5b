/*
 * Wraps the refill bank layout: a LinearLayout root with an accounts container, a recycler list of
 * bank accounts, and four text views for bank, requisites, purpose and recipient. Instances come
 * either from inflate, which creates the tree and delegates, or directly from bind on an existing
 * root. bind resolves all six children by id in field order and stops at the first one missing, so
 * a returned instance always has every field set. The public fields are final, so they keep
 * pointing at the views found at bind time.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySelectRefillBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountsLay;

  @NonNull
  public final RecyclerView bankAccountsRecyclerView;

  @NonNull
  public final AppCompatTextView txtBank;

  @NonNull
  public final AppCompatTextView txtBankRequisites;

  @NonNull
  public final AppCompatTextView txtPurpose;

  @NonNull
  public final AppCompatTextView txtRecipient;

  private ActivitySelectRefillBankBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountsLay, @NonNull RecyclerView bankAccountsRecyclerView,
      @NonNull AppCompatTextView txtBank, @NonNull AppCompatTextView txtBankRequisites,
      @NonNull AppCompatTextView txtPurpose, @NonNull AppCompatTextView txtRecipient) {
    this.rootView = rootView;
    this.accountsLay = accountsLay;
    this.bankAccountsRecyclerView = bankAccountsRecyclerView;
    this.txtBank = txtBank;
    this.txtBankRequisites = txtBankRequisites;
    this.txtPurpose = txtPurpose;
    this.txtRecipient = txtRecipient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectRefillBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectRefillBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the call returns the inflated root rather than parent; parent, when
    // given, supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_select_refill_bank, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectRefillBankBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.accounts_lay;
      LinearLayout accountsLay = ViewBindings.findChildViewById(rootView, id);
      if (accountsLay == null) {
        break missingId;
      }

      id = R.id.bank_accounts_recycler_view;
      RecyclerView bankAccountsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountsRecyclerView == null) {
        break missingId;
      }

      id = R.id.txt_bank;
      AppCompatTextView txtBank = ViewBindings.findChildViewById(rootView, id);
      if (txtBank == null) {
        break missingId;
      }

      id = R.id.txt_bank_requisites;
      AppCompatTextView txtBankRequisites = ViewBindings.findChildViewById(rootView, id);
      if (txtBankRequisites == null) {
        break missingId;
      }

      id = R.id.txt_purpose;
      AppCompatTextView txtPurpose = ViewBindings.findChildViewById(rootView, id);
      if (txtPurpose == null) {
        break missingId;
      }

      id = R.id.txt_recipient;
      AppCompatTextView txtRecipient = ViewBindings.findChildViewById(rootView, id);
      if (txtRecipient == null) {
        break missingId;
      }

      // The cast means the layout's root must be a LinearLayout.
      return new ActivitySelectRefillBankBinding((LinearLayout) rootView, accountsLay,
          bankAccountsRecyclerView, txtBank, txtBankRequisites, txtPurpose, txtRecipient);
    }
    // Reports the resource name of the first lookup that failed. For example, a missing
    // txt_purpose is named even when txt_recipient is also absent, since that later check is never
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
