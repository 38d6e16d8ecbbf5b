/*
 * Binds the pin_code_indicator_item layout, a LinearLayout root holding one AppCompatTextView
 * under image_circle. The inflate methods inflate that layout and hand it to bind, which looks up
 * the text view by ID and throws a NullPointerException naming image_circle if it is absent.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PinCodeIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView imageCircle;

  /**
   * Refers to the same object as the root, because both fields are filled from rootView.
   */
  @NonNull
  public final LinearLayout mainLayout;

  private PinCodeIndicatorItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView imageCircle, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.imageCircle = imageCircle;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinCodeIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinCodeIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done below by addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pin_code_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinCodeIndicatorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_circle;
      AppCompatTextView imageCircle = ViewBindings.findChildViewById(rootView, id);
      if (imageCircle == null) {
        break missingId;
      }

      // The main layout is the root itself, so it is taken by cast rather than searched for among
      // the root's children.
      LinearLayout mainLayout = (LinearLayout) rootView;

      return new PinCodeIndicatorItemBinding((LinearLayout) rootView, imageCircle, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
