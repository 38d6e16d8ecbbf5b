/*
 * Binds the ten required child views of a layout whose root is a ConstraintLayout to final fields;
 * among them are a RecyclerView and a divider typed as a plain View. inflate creates the tree and
 * passes its root to bind. bind looks up each ID under the root, throws on the first one missing
 * and otherwise builds the object through the private constructor. The root has no separate public
 * field and is reached only through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComboTransactionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so bind accepts any view class under this ID, and no cast can fail for it.
   */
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

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Only the widget is bound. Its adapter and layout manager are not set here, and the caller must
   * supply them before it shows any items.
   */
  @NonNull
  public final RecyclerView subTransactionsRecycler;

  @NonNull
  public final AppCompatImageView transactionStatusImg;

  @NonNull
  public final AppCompatTextView transactionTime;

  @NonNull
  public final AppCompatImageView transactionTypeImg;

  /**
   * Private. bind only calls it after all ten lookups have returned non-null views.
   */
  private ComboTransactionLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatTextView operationNameTv, @NonNull AppCompatTextView paymentAmountTv,
      @NonNull AppCompatImageView paymentTypeImg, @NonNull AppCompatTextView recipientIdTv,
      @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView subTransactionsRecycler,
      @NonNull AppCompatImageView transactionStatusImg, @NonNull AppCompatTextView transactionTime,
      @NonNull AppCompatImageView transactionTypeImg) {
    this.rootView = rootView;
    this.divider = divider;
    this.operationNameTv = operationNameTv;
    this.paymentAmountTv = paymentAmountTv;
    this.paymentTypeImg = paymentTypeImg;
    this.recipientIdTv = recipientIdTv;
    this.relativeLayout = relativeLayout;
    this.subTransactionsRecycler = subTransactionsRecycler;
    this.transactionStatusImg = transactionStatusImg;
    this.transactionTime = transactionTime;
    this.transactionTypeImg = transactionTypeImg;
  }

  /**
   * Returns the ConstraintLayout the whole tree hangs from, the view to add to a screen or return
   * from a fragment.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComboTransactionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The root is inflated with attach false, so bind
   * receives the root and not the parent, while the parent still provides its layout params.
   */
  @NonNull
  public static ComboTransactionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.combo_transaction_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the final cast fails. That cast runs only after every
   * lookup has succeeded, so a missing child is reported before a wrong root type.
   */
  @NonNull
  public static ComboTransactionLayoutBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break out of the labeled block, it names the
    // view that failed. If both divider and relative_layout are missing, divider is reported
    // because it is looked up first.
    int id;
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

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.sub_transactions_recycler;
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

      return new ComboTransactionLayoutBinding((ConstraintLayout) rootView, divider,
          operationNameTv, paymentAmountTv, paymentTypeImg, recipientIdTv, relativeLayout,
          subTransactionsRecycler, transactionStatusImg, transactionTime, transactionTypeImg);
    }
    // getResourceName turns the failed integer ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
