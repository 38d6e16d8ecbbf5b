/*
 * Binds slide_up_recycler_item, whose root RelativeLayout is exposed twice: through getRoot() and
 * through the listItem field, which hold the same object. bind finds imgCheck, imgResource and
 * txtItem by id in that order and throws a NullPointerException naming the first absent one. No
 * partly bound object is ever returned.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SlideUpRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgResource;

  /**
   * Same instance as rootView, taken from the root by a cast rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout listItem;

  @NonNull
  public final AppCompatTextView txtItem;

  private SlideUpRecyclerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCheck, @NonNull ImageView imgResource,
      @NonNull RelativeLayout listItem, @NonNull AppCompatTextView txtItem) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.imgResource = imgResource;
    this.listItem = listItem;
    this.txtItem = txtItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideUpRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideUpRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind always receives the layout's own root rather than the
    // parent. Attaching afterwards with addView needs a non-null parent.
    View root = inflater.inflate(R.layout.slide_up_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideUpRecyclerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.img_resource;
      ImageView imgResource = ViewBindings.findChildViewById(rootView, id);
      if (imgResource == null) {
        break missingId;
      }

      // This cast needs no id, so id still holds img_resource at this point. If txt_item is then
      // missing, id is updated before the break and the message names txt_item.
      RelativeLayout listItem = (RelativeLayout) rootView;

      id = R.id.txt_item;
      AppCompatTextView txtItem = ViewBindings.findChildViewById(rootView, id);
      if (txtItem == null) {
        break missingId;
      }

      return new SlideUpRecyclerItemBinding((RelativeLayout) rootView, imgCheck, imgResource,
          listItem, txtItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
