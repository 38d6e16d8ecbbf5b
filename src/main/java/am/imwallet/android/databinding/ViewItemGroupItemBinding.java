/*
 * Binds the view_item_group_item layout, whose root is a SwipeRevealLayout, to typed fields for an
 * image, a delete-button container and a name text. inflate creates the view tree and passes its
 * root to bind. bind resolves the three children by id and throws a NullPointerException naming
 * the first one it cannot find.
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

import com.chauthai.swipereveallayout.SwipeRevealLayout;

public final class ViewItemGroupItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ImageView imgType;

  /**
   * Not looked up by id: this is the root itself cast to SwipeRevealLayout.
   */
  @NonNull
  public final SwipeRevealLayout swipeContainer;

  @NonNull
  public final RelativeLayout viewItemGroupItemButtonDelete;

  @NonNull
  public final AppCompatTextView viewItemGroupItemName;

  private ViewItemGroupItemBinding(@NonNull SwipeRevealLayout rootView, @NonNull ImageView imgType,
      @NonNull SwipeRevealLayout swipeContainer,
      @NonNull RelativeLayout viewItemGroupItemButtonDelete,
      @NonNull AppCompatTextView viewItemGroupItemName) {
    this.rootView = rootView;
    this.imgType = imgType;
    this.swipeContainer = swipeContainer;
    this.viewItemGroupItemButtonDelete = viewItemGroupItemButtonDelete;
    this.viewItemGroupItemName = viewItemGroupItemName;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides the root's layout params here; attaching is done below by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so a break leaves it naming the missing view; the order
    // img_type, button_delete, name decides which is reported when several are absent.
    missingId: {
      id = R.id.img_type;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      // The root cast sits between two lookups, so a root of the wrong type throws
      // ClassCastException only when img_type was found; if img_type is missing, the missing-id
      // error comes first.
      SwipeRevealLayout swipeContainer = (SwipeRevealLayout) rootView;

      id = R.id.view_item_group_item__button_delete;
      RelativeLayout viewItemGroupItemButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (viewItemGroupItemButtonDelete == null) {
        break missingId;
      }

      id = R.id.view_item_group_item__name;
      AppCompatTextView viewItemGroupItemName = ViewBindings.findChildViewById(rootView, id);
      if (viewItemGroupItemName == null) {
        break missingId;
      }

      return new ViewItemGroupItemBinding((SwipeRevealLayout) rootView, imgType, swipeContainer,
          viewItemGroupItemButtonDelete, viewItemGroupItemName);
    }
    // Reached only through a break; the resource name of the leftover id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
