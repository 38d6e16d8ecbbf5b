/*
 * Binds item_info_container, whose layout is a single LinearLayout with no looked-up children; the
 * root and itemInfoContainer refer to that one view.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemInfoContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemInfoContainer;

  private ItemInfoContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemInfoContainer) {
    this.rootView = rootView;
    this.itemInfoContainer = itemInfoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_info_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoContainerBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. Casting null would succeed, so this check
    // makes a null argument fail with the message "rootView" instead of yielding a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout itemInfoContainer = (LinearLayout) rootView;

    return new ItemInfoContainerBinding((LinearLayout) rootView, itemInfoContainer);
  }
}
