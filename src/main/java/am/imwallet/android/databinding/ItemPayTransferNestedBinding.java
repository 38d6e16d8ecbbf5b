/*
 * View binding for item_pay_transfer_nested, whose root is a RelativeLayout. inflate builds the
 * layout without letting the inflater attach it, adds it to the parent itself when asked, and then
 * hands off to bind. bind looks up three children by id in a fixed order and throws an exception
 * naming the first one it cannot find. The root also serves as mainLayout, so getRoot() and
 * mainLayout return the same view.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPayTransferNestedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iconImg;

  /**
   * This is the root view itself, not a child found by id.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final AppCompatTextView newItemTv;

  @NonNull
  public final AppCompatTextView titleTv;

  private ItemPayTransferNestedBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView iconImg, @NonNull RelativeLayout mainLayout,
      @NonNull AppCompatTextView newItemTv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.iconImg = iconImg;
    this.mainLayout = mainLayout;
    this.newItemTv = newItemTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayTransferNestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayTransferNestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use the parent only for layout params; attaching is done
    // separately just below.
    View root = inflater.inflate(R.layout.item_pay_transfer_nested, parent, false);
    // When attachToParent is true, the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayTransferNestedBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still holding the missing view's id,
    // and that id is what the error message reports.
    missingId: {
      id = R.id.icon_img;
      AppCompatImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      // No lookup is done here; the cast throws ClassCastException if the inflated root is not a
      // RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.new_item_tv;
      AppCompatTextView newItemTv = ViewBindings.findChildViewById(rootView, id);
      if (newItemTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemPayTransferNestedBinding((RelativeLayout) rootView, iconImg, mainLayout,
          newItemTv, titleTv);
    }
    // Converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only title_tv is absent, the message ends with that view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
