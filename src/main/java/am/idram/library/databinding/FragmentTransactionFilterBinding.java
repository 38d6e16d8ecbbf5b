/*
 * Maps the transaction filter layout onto typed fields: a close image, confirm and reset buttons,
 * and a title and list for both status and type. inflate always inflates detached, attaches by
 * hand only when asked, and then passes the root to bind. bind checks seven ids in a fixed order
 * and stops at the first one that is absent. It reports that id by its resource name in a
 * NullPointerException, or else builds the binding. No included layouts are bound here, so every
 * field is a plain view.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTransactionFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds only after bind's cast succeeds, so the layout root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImg;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatButton resetButton;

  @NonNull
  public final RecyclerView transactionStatusRecycler;

  @NonNull
  public final AppCompatTextView transactionStatusTitle;

  @NonNull
  public final RecyclerView transactionTypeRecycler;

  @NonNull
  public final AppCompatTextView transactionTypeTitle;

  /**
   * Called only from bind, once all seven views are known to exist.
   */
  private FragmentTransactionFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeImg, @NonNull AppCompatButton confirmButton,
      @NonNull AppCompatButton resetButton, @NonNull RecyclerView transactionStatusRecycler,
      @NonNull AppCompatTextView transactionStatusTitle,
      @NonNull RecyclerView transactionTypeRecycler,
      @NonNull AppCompatTextView transactionTypeTitle) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.confirmButton = confirmButton;
    this.resetButton = resetButton;
    this.transactionStatusRecycler = transactionStatusRecycler;
    this.transactionStatusTitle = transactionStatusTitle;
    this.transactionTypeRecycler = transactionTypeRecycler;
    this.transactionTypeTitle = transactionTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching. The result is a
    // free-standing root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted. The parent only shapes the layout
    // params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_transaction_filter, parent, false);
    if (attachToParent) {
      // Needs a non-null parent. A null parent with attachToParent true throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id first and then looks it up. A null result breaks out with id still
      // naming the failed view. If close_img and reset_button were both missing, close_img would
      // be reported, since it is checked first.
      id = R.id.close_img;
      AppCompatImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.reset_button;
      AppCompatButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.transaction_status_recycler;
      RecyclerView transactionStatusRecycler = ViewBindings.findChildViewById(rootView, id);
      if (transactionStatusRecycler == null) {
        break missingId;
      }

      id = R.id.transaction_status_title;
      AppCompatTextView transactionStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionStatusTitle == null) {
        break missingId;
      }

      id = R.id.transaction_type_recycler;
      RecyclerView transactionTypeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeRecycler == null) {
        break missingId;
      }

      id = R.id.transaction_type_title;
      AppCompatTextView transactionTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeTitle == null) {
        break missingId;
      }

      // Only reached when none of the seven checks broke out.
      return new FragmentTransactionFilterBinding((ConstraintLayout) rootView, closeImg,
          confirmButton, resetButton, transactionStatusRecycler, transactionStatusTitle,
          transactionTypeRecycler, transactionTypeTitle);
    }
    // Resolves the id left over from the failed step into its resource name, such as a
    // package:id/entry string, so the message reads as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
