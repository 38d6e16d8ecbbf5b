/*
 * Binds the withdraw layout, a ScrollView root holding seven LinearLayout sections, to typed
 * fields, so a screen can reach each section directly. inflate builds the tree and passes the root
 * to bind. bind resolves the seven sections by id in declaration order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has all seven
 * set.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WithdrawBinding implements ViewBinding {
  /**
   * A ScrollView takes a single direct child, so the sections sit deeper; findChildViewById
   * searches each child's whole subtree, so their depth does not matter.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout bankAccountLay;

  @NonNull
  public final LinearLayout bankCardLay;

  @NonNull
  public final LinearLayout bankForCashoutLay;

  @NonNull
  public final LinearLayout branchForCashoutLay;

  @NonNull
  public final LinearLayout emoneyLay;

  @NonNull
  public final LinearLayout idramVisacardLay;

  @NonNull
  public final LinearLayout otherIdramIdLay;

  private WithdrawBinding(@NonNull ScrollView rootView, @NonNull LinearLayout bankAccountLay,
      @NonNull LinearLayout bankCardLay, @NonNull LinearLayout bankForCashoutLay,
      @NonNull LinearLayout branchForCashoutLay, @NonNull LinearLayout emoneyLay,
      @NonNull LinearLayout idramVisacardLay, @NonNull LinearLayout otherIdramIdLay) {
    this.rootView = rootView;
    this.bankAccountLay = bankAccountLay;
    this.bankCardLay = bankCardLay;
    this.bankForCashoutLay = bankForCashoutLay;
    this.branchForCashoutLay = branchForCashoutLay;
    this.emoneyLay = emoneyLay;
    this.idramVisacardLay = idramVisacardLay;
    this.otherIdramIdLay = otherIdramIdLay;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent; the root then gets no parent-derived layout params and must be
    // added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawBinding bind(@NonNull View rootView) {
    int id;
    // Example: with bank_account_lay and bank_card_lay present but bank_for_cashout_lay absent,
    // the third check breaks while id still equals R.id.bank_for_cashout_lay, and the four later
    // ids are never searched.
    missingId: {
      id = R.id.bank_account_lay;
      LinearLayout bankAccountLay = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountLay == null) {
        break missingId;
      }

      id = R.id.bank_card_lay;
      LinearLayout bankCardLay = ViewBindings.findChildViewById(rootView, id);
      if (bankCardLay == null) {
        break missingId;
      }

      id = R.id.bank_for_cashout_lay;
      LinearLayout bankForCashoutLay = ViewBindings.findChildViewById(rootView, id);
      if (bankForCashoutLay == null) {
        break missingId;
      }

      id = R.id.branch_for_cashout_lay;
      LinearLayout branchForCashoutLay = ViewBindings.findChildViewById(rootView, id);
      if (branchForCashoutLay == null) {
        break missingId;
      }

      id = R.id.emoney_lay;
      LinearLayout emoneyLay = ViewBindings.findChildViewById(rootView, id);
      if (emoneyLay == null) {
        break missingId;
      }

      id = R.id.idram_visacard_lay;
      LinearLayout idramVisacardLay = ViewBindings.findChildViewById(rootView, id);
      if (idramVisacardLay == null) {
        break missingId;
      }

      id = R.id.other_idram_id_lay;
      LinearLayout otherIdramIdLay = ViewBindings.findChildViewById(rootView, id);
      if (otherIdramIdLay == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed; a root that is not a ScrollView
      // then fails with ClassCastException.
      return new WithdrawBinding((ScrollView) rootView, bankAccountLay, bankCardLay,
          bankForCashoutLay, branchForCashoutLay, emoneyLay, idramVisacardLay, otherIdramIdLay);
    }
    // Reached only through a break; the name of the leftover id tells which section the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
