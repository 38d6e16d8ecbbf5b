/*
 * Wraps the emoney refill option layout: a LinearLayout root holding a top-up button, an amount
 * field inside a text-input layout, a recycler list, and three text views for commission, exchange
 * rate and total. Callers get an instance either from inflate, which builds the layout and hands
 * its root to bind, or from bind on a view that is already inflated. bind resolves every child by
 * id before constructing, so an instance exists only when all seven views were found. Its fields
 * then point straight at those views, with no further lookups.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.BlockedSelectionEditText;
import am.imwallet.android.view.Button;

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

import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySelectEmoneyRefillOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTopUp;

  @NonNull
  public final TextInputLayout debtAmountLay;

  @NonNull
  public final RecyclerView emoneyRecyclerView;

  @NonNull
  public final BlockedSelectionEditText txtAmount;

  @NonNull
  public final AppCompatTextView txtCommission;

  @NonNull
  public final AppCompatTextView txtExchangeRate;

  @NonNull
  public final AppCompatTextView txtTotalMoney;

  private ActivitySelectEmoneyRefillOptionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTopUp, @NonNull TextInputLayout debtAmountLay,
      @NonNull RecyclerView emoneyRecyclerView, @NonNull BlockedSelectionEditText txtAmount,
      @NonNull AppCompatTextView txtCommission, @NonNull AppCompatTextView txtExchangeRate,
      @NonNull AppCompatTextView txtTotalMoney) {
    this.rootView = rootView;
    this.btnTopUp = btnTopUp;
    this.debtAmountLay = debtAmountLay;
    this.emoneyRecyclerView = emoneyRecyclerView;
    this.txtAmount = txtAmount;
    this.txtCommission = txtCommission;
    this.txtExchangeRate = txtExchangeRate;
    this.txtTotalMoney = txtTotalMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectEmoneyRefillOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectEmoneyRefillOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from parent
    // while still returning the layout's own root rather than parent; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_select_emoney_refill_option, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectEmoneyRefillOptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_top_up;
      Button btnTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.debt_amount_lay;
      TextInputLayout debtAmountLay = ViewBindings.findChildViewById(rootView, id);
      if (debtAmountLay == null) {
        break missingId;
      }

      id = R.id.emoney_recycler_view;
      RecyclerView emoneyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emoneyRecyclerView == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      BlockedSelectionEditText txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_commission;
      AppCompatTextView txtCommission = ViewBindings.findChildViewById(rootView, id);
      if (txtCommission == null) {
        break missingId;
      }

      id = R.id.txt_exchange_rate;
      AppCompatTextView txtExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (txtExchangeRate == null) {
        break missingId;
      }

      id = R.id.txt_total_money;
      AppCompatTextView txtTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalMoney == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySelectEmoneyRefillOptionBinding((LinearLayout) rootView, btnTopUp,
          debtAmountLay, emoneyRecyclerView, txtAmount, txtCommission, txtExchangeRate,
          txtTotalMoney);
    }
    // Turns the numeric id of the first failed lookup into its resource name. For example, a
    // missing txt_commission is reported by that name even if later views are also absent, because
    // the lookups stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
