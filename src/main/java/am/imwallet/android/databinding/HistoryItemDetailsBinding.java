/*
 * Binds the history item details layout, holding ten child views as typed final fields next to a
 * LinearLayout root. The inflate overloads load the layout and forward the root to bind. bind
 * looks up each child by ID in a fixed order, then hands them all to the private constructor. Any
 * missing child stops binding with a NullPointerException that names the first absent ID.
 * Instances only keep references to views and hold no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HistoryItemDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final LinearLayout purposeLay;

  @NonNull
  public final AppCompatTextView txtAmount;

  @NonNull
  public final AppCompatTextView txtDate;

  @NonNull
  public final AppCompatTextView txtInAccount;

  @NonNull
  public final AppCompatTextView txtOutAccount;

  @NonNull
  public final AppCompatTextView txtPurpose;

  @NonNull
  public final AppCompatTextView txtRecipient;

  @NonNull
  public final AppCompatTextView txtTransactionId;

  @NonNull
  public final AppCompatTextView txtTransactionType;

  /**
   * Only bind calls this, and only once every lookup has returned a view.
   */
  private HistoryItemDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout infoContainer, @NonNull LinearLayout purposeLay,
      @NonNull AppCompatTextView txtAmount, @NonNull AppCompatTextView txtDate,
      @NonNull AppCompatTextView txtInAccount, @NonNull AppCompatTextView txtOutAccount,
      @NonNull AppCompatTextView txtPurpose, @NonNull AppCompatTextView txtRecipient,
      @NonNull AppCompatTextView txtTransactionId,
      @NonNull AppCompatTextView txtTransactionType) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.purposeLay = purposeLay;
    this.txtAmount = txtAmount;
    this.txtDate = txtDate;
    this.txtInAccount = txtInAccount;
    this.txtOutAccount = txtOutAccount;
    this.txtPurpose = txtPurpose;
    this.txtRecipient = txtRecipient;
    this.txtTransactionId = txtTransactionId;
    this.txtTransactionType = txtTransactionType;
  }

  /**
   * Narrows the ViewBinding root type to LinearLayout, the same object cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the result is a detached root, with no layout params
    // taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The final argument is false so the inflater returns the layout root itself; attaching is
    // handled on the next lines.
    View root = inflater.inflate(R.layout.history_item_details, parent, false);
    // A true flag with a null parent reaches addView on null, so callers must supply a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // Every lookup assigns id first. Leaving the labeled block by break skips the return and
    // reaches the error with id still naming the child that failed, for example R.id.txt_amount if
    // the two layouts before it were found.
    missingId: {
      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.purpose_lay;
      LinearLayout purposeLay = ViewBindings.findChildViewById(rootView, id);
      if (purposeLay == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      AppCompatTextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_date;
      AppCompatTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_in_account;
      AppCompatTextView txtInAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtInAccount == null) {
        break missingId;
      }

      id = R.id.txt_out_account;
      AppCompatTextView txtOutAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtOutAccount == null) {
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

      id = R.id.txt_transaction_id;
      AppCompatTextView txtTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (txtTransactionId == null) {
        break missingId;
      }

      id = R.id.txt_transaction_type;
      AppCompatTextView txtTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (txtTransactionType == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root cast throws if the root is not a
      // LinearLayout.
      return new HistoryItemDetailsBinding((LinearLayout) rootView, infoContainer, purposeLay,
          txtAmount, txtDate, txtInAccount, txtOutAccount, txtPurpose, txtRecipient,
          txtTransactionId, txtTransactionType);
    }
    // The numeric ID is converted to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so a layout missing a required view fails here at bind
    // time rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
