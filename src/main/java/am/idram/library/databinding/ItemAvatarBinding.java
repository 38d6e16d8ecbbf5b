/*
 * View binding for the avatar item: a LinearLayoutCompat root holding one AvatarView. inflate
 * creates the layout and delegates to bind. bind requires the avatar child, and exposes the root
 * both through getRoot() and through layMain.
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.idram.library.util.AvatarView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AvatarView avatar;

  /**
   * Same object as the root view, assigned in bind without a lookup.
   */
  @NonNull
  public final LinearLayoutCompat layMain;

  private ItemAvatarBinding(@NonNull LinearLayoutCompat rootView, @NonNull AvatarView avatar,
      @NonNull LinearLayoutCompat layMain) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.layMain = layMain;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. Attachment happens only through addView below, which needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.item_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarBinding bind(@NonNull View rootView) {
    // The found view is cast to AvatarView, so a view of another class at this id throws
    // ClassCastException, while an absent one throws the named NullPointerException.
    AvatarView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
    if (avatar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.avatar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    LinearLayoutCompat layMain = (LinearLayoutCompat) rootView;

    return new ItemAvatarBinding((LinearLayoutCompat) rootView, avatar, layMain);
  }
}
