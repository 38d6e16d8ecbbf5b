/*
 * Gives typed access to the item_transaction_child layout: a RelativeLayout root plus nine
 * descendants, among them text views, image views, a divider view and a nested RecyclerView. Both
 * inflate overloads inflate the layout and call bind, and bind can also be used on a view inflated
 * elsewhere. bind resolves the nine IDs one after another, all under the given root. Only when
 * every one resolves does it construct the binding, so all fields are non-null and fixed for the
 * binding's life.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTransactionChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView operationNameTv;

  @NonNull
  public final AppCompatTextView paymentAmountTv;

  @NonNull
  public final AppCompatImageView paymentTypeImg;

  @NonNull
  public final AppCompatTextView recipientIdTv;

  /**
   * Exposed as a plain RecyclerView reference; bind only finds it and attaches no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView subTransactionsRecycler;

  @NonNull
  public final AppCompatImageView transactionStatusImg;

  @NonNull
  public final AppCompatTextView transactionTime;

  @NonNull
  public final AppCompatImageView transactionTypeImg;

  private ItemTransactionChildBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull AppCompatTextView operationNameTv, @NonNull AppCompatTextView paymentAmountTv,
      @NonNull AppCompatImageView paymentTypeImg, @NonNull AppCompatTextView recipientIdTv,
      @NonNull RecyclerView subTransactionsRecycler,
      @NonNull AppCompatImageView transactionStatusImg,
      @NonNull AppCompatTextView transactionTime, @NonNull AppCompatImageView transactionTypeImg) {
    this.rootView = rootView;
    this.divider = divider;
    this.operationNameTv = operationNameTv;
    this.paymentAmountTv = paymentAmountTv;
    this.paymentTypeImg = paymentTypeImg;
    this.recipientIdTv = recipientIdTv;
    this.subTransactionsRecycler = subTransactionsRecycler;
    this.transactionStatusImg = transactionStatusImg;
    this.transactionTime = transactionTime;
    this.transactionTypeImg = transactionTypeImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so it can receive layout params from parent. When
    // attachToParent is true, addView keeps those params, and a null parent at that point throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_transaction_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionChildBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order decides only which ID the error names. With both payment_type_img and
    // transaction_time missing, the checks stop at payment_type_img, so that is the name in the
    // message.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.operation_name_tv;
      AppCompatTextView operationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (operationNameTv == null) {
        break missingId;
      }

      id = R.id.payment_amount_tv;
      AppCompatTextView paymentAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountTv == null) {
        break missingId;
      }

      id = R.id.payment_type_img;
      AppCompatImageView paymentTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeImg == null) {
        break missingId;
      }

      id = R.id.recipient_id_tv;
      AppCompatTextView recipientIdTv = ViewBindings.findChildViewById(rootView, id);
      if (recipientIdTv == null) {
        break missingId;
      }

      id = R.id.sub_transactions_recycler;
      // The generic lookup takes RecyclerView as its type from the assignment, so a view with this
      // ID of another class fails with ClassCastException here rather than giving null.
      RecyclerView subTransactionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (subTransactionsRecycler == null) {
        break missingId;
      }

      id = R.id.transaction_status_img;
      AppCompatImageView transactionStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (transactionStatusImg == null) {
        break missingId;
      }

      id = R.id.transaction_time;
      AppCompatTextView transactionTime = ViewBindings.findChildViewById(rootView, id);
      if (transactionTime == null) {
        break missingId;
      }

      id = R.id.transaction_type_img;
      AppCompatImageView transactionTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeImg == null) {
        break missingId;
      }

      return new ItemTransactionChildBinding((RelativeLayout) rootView, divider, operationNameTv,
          paymentAmountTv, paymentTypeImg, recipientIdTv, subTransactionsRecycler,
          transactionStatusImg, transactionTime, transactionTypeImg);
    }
    // Runs only after a break, when id holds the failed ID; getResourceName turns it into a
    // package:id/entry string, for example one ending in id/transaction_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
