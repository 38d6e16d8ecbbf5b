/*
 * Wraps the input layout, whose root is a LatinKeyboardView, exposing it as keyboard; root and
 * keyboard are one object, and each inflate overload hands the inflated root to bind.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.keyboard.LatinKeyboardView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class InputBinding implements ViewBinding {
  @NonNull
  private final LatinKeyboardView rootView;

  @NonNull
  public final LatinKeyboardView keyboard;

  private InputBinding(@NonNull LatinKeyboardView rootView, @NonNull LatinKeyboardView keyboard) {
    this.rootView = rootView;
    this.keyboard = keyboard;
  }

  @Override
  @NonNull
  public LatinKeyboardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The keyboard view is inflated against parent for layout params but attached only below, so
    // bind gets the keyboard view itself.
    View root = inflater.inflate(R.layout.input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout root is not a LatinKeyboardView.
    LatinKeyboardView keyboard = (LatinKeyboardView) rootView;

    return new InputBinding((LatinKeyboardView) rootView, keyboard);
  }
}
