/*
 * Binds the pay/transfer item layout, whose root holds a title text view and a nested
 * RecyclerView, so a caller can fill both through fields instead of lookups. The inflate methods
 * create the tree and pass its root to bind. Bind requires both children, checks the recycler
 * before the title, and throws a NullPointerException naming the first one missing.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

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

public final class ItemPayTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView nestedItemsRecycler;

  @NonNull
  public final AppCompatTextView titleTv;

  private ItemPayTransferBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView nestedItemsRecycler, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.nestedItemsRecycler = nestedItemsRecycler;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root receives no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false keeps the parent's layout parameters. The
    // addView below runs only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pay_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayTransferBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nested_items_recycler;
      RecyclerView nestedItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (nestedItemsRecycler == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayoutCompat.
      return new ItemPayTransferBinding((LinearLayoutCompat) rootView, nestedItemsRecycler,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
