/*
 * Gives final references to the two buttons of the activity_ask_for_fingerprint layout. The
 * inflate overloads create the tree and pass its root to bind. bind finds both buttons by ID or
 * throws NullPointerException naming the first missing one, then wraps them with the root cast to
 * RelativeLayout.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAskForFingerprintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both buttons are the app's own Button type, so a framework android.widget.Button under either
   * ID makes bind throw ClassCastException.
   */
  @NonNull
  public final Button btnEnable;

  @NonNull
  public final Button btnSkip;

  private ActivityAskForFingerprintBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnEnable, @NonNull Button btnSkip) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskForFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskForFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; bind always receives the layout's own root, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ask_for_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskForFingerprintBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the ID reported in the exception.
    int id;
    missingId: {
      id = R.id.btn_enable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityAskForFingerprintBinding((RelativeLayout) rootView, btnEnable, btnSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
