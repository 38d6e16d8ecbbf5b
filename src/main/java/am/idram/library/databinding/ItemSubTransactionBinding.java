/*
 * Binds the item_sub_transaction layout, whose root is a LinearLayoutCompat, to three typed
 * fields: two text views and one image view. The inflate overloads create the tree and defer to
 * bind. bind finds each child by ID under the root and either returns a fully populated binding or
 * throws NullPointerException naming the first ID it could not find.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSubTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView paymentAmountTv;

  @NonNull
  public final AppCompatTextView recipientIdTv;

  @NonNull
  public final AppCompatImageView transactionTypeImg;

  private ItemSubTransactionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView paymentAmountTv, @NonNull AppCompatTextView recipientIdTv,
      @NonNull AppCompatImageView transactionTypeImg) {
    this.rootView = rootView;
    this.paymentAmountTv = paymentAmountTv;
    this.recipientIdTv = recipientIdTv;
    this.transactionTypeImg = transactionTypeImg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sub_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubTransactionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The label lets any failed lookup skip the return and reach the error path with id still
    // holding the ID that failed. For example, if recipient_id_tv is absent, payment_amount_tv is
    // found first, and the break then leaves id set to R.id.recipient_id_tv.
    missingId: {
      id = R.id.payment_amount_tv;
      AppCompatTextView paymentAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountTv == null) {
        break missingId;
      }

      id = R.id.recipient_id_tv;
      AppCompatTextView recipientIdTv = ViewBindings.findChildViewById(rootView, id);
      if (recipientIdTv == null) {
        break missingId;
      }

      id = R.id.transaction_type_img;
      AppCompatImageView transactionTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeImg == null) {
        break missingId;
      }

      return new ItemSubTransactionBinding((LinearLayoutCompat) rootView, paymentAmountTv,
          recipientIdTv, transactionTypeImg);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
