/*
 * Binds item_order_card_color, whose layout is a single bare View; colorView and the root are the
 * same object, and bind performs no child lookups.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemOrderCardColorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View colorView;

  private ItemOrderCardColorBinding(@NonNull View rootView, @NonNull View colorView) {
    this.rootView = rootView;
    this.colorView = colorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCardColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCardColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_order_card_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCardColorBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView". Any non-null View is accepted, since
    // no cast or lookup follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View colorView = rootView;

    return new ItemOrderCardColorBinding(rootView, colorView);
  }
}
