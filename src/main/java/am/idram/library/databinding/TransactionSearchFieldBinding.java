/*
 * Gives typed access to the transaction_search_field layout: its LinearLayoutCompat root, the
 * cancel_tv text view and the search_edt SearchView. Both inflate overloads hand the inflated root
 * to bind. bind looks up the two children in turn and builds the binding only when both are found.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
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
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransactionSearchFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final SearchView searchEdt;

  private TransactionSearchFieldBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull SearchView searchEdt) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.searchEdt = searchEdt;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionSearchFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionSearchFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only, and attaching by hand afterward keeps the return value
    // the inflated root.
    View root = inflater.inflate(R.layout.transaction_search_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionSearchFieldBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // cancel_tv is checked first, so with both views absent the message names cancel_tv.
      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.search_edt;
      SearchView searchEdt = ViewBindings.findChildViewById(rootView, id);
      if (searchEdt == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new TransactionSearchFieldBinding((LinearLayoutCompat) rootView, cancelTv, searchEdt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
