/*
 * Wraps the input_field layout, whose root is the app's own EditText view, exposing it as
 * formField; root and formField are the same object, reached through bind from either inflate
 * overload.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.EditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class InputFieldBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText formField;

  private InputFieldBinding(@NonNull EditText rootView, @NonNull EditText formField) {
    this.rootView = rootView;
    this.formField = formField;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the field unattached with no parent, so callers add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFieldBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be that EditText type; any other view type makes this cast throw.
    EditText formField = (EditText) rootView;

    return new InputFieldBinding((EditText) rootView, formField);
  }
}
