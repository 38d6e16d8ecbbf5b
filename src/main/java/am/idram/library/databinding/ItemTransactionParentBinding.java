/*
 * Binds the item_transaction_parent layout: a LinearLayoutCompat root, a date text view and a
 * RecyclerView found by ID. inflate builds the tree and passes it to bind, which collects the
 * children and fails with NullPointerException on the first absent ID. The layMain field is not a
 * child but the root itself, so layMain and getRoot() return the same object.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTransactionParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView dateTv;

  @NonNull
  public final LinearLayoutCompat layMain;

  @NonNull
  public final RecyclerView transactionParentRecycler;

  private ItemTransactionParentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView dateTv, @NonNull LinearLayoutCompat layMain,
      @NonNull RecyclerView transactionParentRecycler) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.layMain = layMain;
    this.transactionParentRecycler = transactionParentRecycler;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since it is dereferenced directly
    // below.
    View root = inflater.inflate(R.layout.item_transaction_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionParentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.date_tv;
      AppCompatTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      // The root is cast before the recycler lookup, so a root of the wrong class throws
      // ClassCastException even when transaction_parent_recycler is absent. Only a missing date_tv
      // can fail before this cast.
      LinearLayoutCompat layMain = (LinearLayoutCompat) rootView;

      id = R.id.transaction_parent_recycler;
      RecyclerView transactionParentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (transactionParentRecycler == null) {
        break missingId;
      }

      return new ItemTransactionParentBinding((LinearLayoutCompat) rootView, dateTv, layMain,
          transactionParentRecycler);
    }
    // id holds whichever of the two IDs failed, and getResourceName turns it into a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
