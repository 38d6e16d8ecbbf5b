/*
 * Binds the item_suggetion layout, rooted at a RelativeLayout, to an image view looked up by
 * R.id.circle_2 and a text view looked up by R.id.txt_info. The inflate overloads build the views
 * and pass the root to bind. bind checks both IDs in that order and throws NullPointerException
 * naming the first one missing, so a returned binding always has both fields set.
 */
package am.idram.library.databinding;

import am.idram.library.R;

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

public final class ItemSuggetionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView circle2;

  @NonNull
  public final AppCompatTextView txtInfo;

  private ItemSuggetionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView circle2, @NonNull AppCompatTextView txtInfo) {
    this.rootView = rootView;
    this.circle2 = circle2;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggetionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggetionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params built from
    // parent's type. Attaching happens afterwards only when requested, and parent must not be null
    // then.
    View root = inflater.inflate(R.layout.item_suggetion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggetionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.circle_2;
      AppCompatImageView circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.txt_info;
      AppCompatTextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      // If both children exist but the root is not a RelativeLayout, this cast throws
      // ClassCastException instead.
      return new ItemSuggetionBinding((RelativeLayout) rootView, circle2, txtInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
