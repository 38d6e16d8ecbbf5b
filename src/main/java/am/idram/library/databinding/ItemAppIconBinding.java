/*
 * View binding for the app-icon list item, whose root is a MaterialCardView holding one image.
 * inflate creates the layout and delegates to bind. bind requires the app_icon child and throws
 * with the id's resource name if it is absent.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ItemAppIconBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView appIcon;

  /**
   * Holds the same object as getRoot(), since bind assigns the root to both.
   */
  @NonNull
  public final MaterialCardView appIconLayout;

  private ItemAppIconBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView appIcon,
      @NonNull MaterialCardView appIconLayout) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appIconLayout = appIconLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app_icon, parent, false);
    // Adding manually after inflating unattached keeps attachment under the caller's flag. A true
    // flag with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppIconBinding bind(@NonNull View rootView) {
    // Only app_icon needs a lookup, because the card layout is the root view itself.
    AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, R.id.app_icon);
    if (appIcon == null) {
      String missingId = rootView.getResources().getResourceName(R.id.app_icon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Unchecked cast: a root of another type throws ClassCastException.
    MaterialCardView appIconLayout = (MaterialCardView) rootView;

    return new ItemAppIconBinding((MaterialCardView) rootView, appIcon,
        appIconLayout);
  }
}
