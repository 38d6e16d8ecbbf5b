/*
 * Binds slide_up_parking_recycler_item into an object holding the RelativeLayout root plus
 * txtItem1 and txtItem2, which are looked up in that order. Both ids are required. The root is
 * cast to RelativeLayout, so a layout with another root type fails with a ClassCastException
 * rather than the named NullPointerException.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SlideUpParkingRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView txtItem1;

  @NonNull
  public final AppCompatTextView txtItem2;

  private SlideUpParkingRecyclerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView txtItem1, @NonNull AppCompatTextView txtItem2) {
    this.rootView = rootView;
    this.txtItem1 = txtItem1;
    this.txtItem2 = txtItem2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideUpParkingRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideUpParkingRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slide_up_parking_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideUpParkingRecyclerItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null, so when both views are missing
    // the thrown message names txt_item_1 only.
    missingId: {
      id = R.id.txt_item_1;
      AppCompatTextView txtItem1 = ViewBindings.findChildViewById(rootView, id);
      if (txtItem1 == null) {
        break missingId;
      }

      id = R.id.txt_item_2;
      AppCompatTextView txtItem2 = ViewBindings.findChildViewById(rootView, id);
      if (txtItem2 == null) {
        break missingId;
      }

      return new SlideUpParkingRecyclerItemBinding((RelativeLayout) rootView, txtItem1, txtItem2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
