/*
 * Maps the push notification suggestion layout onto typed fields: a settings button and two text
 * views, a title and a "not now" label. Both inflate overloads delegate to bind, which resolves
 * the three views by id in order. It then returns a holder whose root is a RelativeLayout, or it
 * throws for the first view it could not find.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPushNotificationSuggestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final AppCompatTextView txtNotNow;

  @NonNull
  public final AppCompatTextView txtTitle;

  private FragmentPushNotificationSuggestionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSettings, @NonNull AppCompatTextView txtNotNow,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnSettings = btnSettings;
    this.txtNotNow = txtNotNow;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushNotificationSuggestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushNotificationSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; when attachToParent is true it is added
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_push_notification_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushNotificationSuggestionBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // A missing btn_settings stops the block at once, so txt_not_now and txt_title are not checked
    // and the exception names btn_settings alone.
    missingId: {
      id = R.id.btn_settings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.txt_not_now;
      AppCompatTextView txtNotNow = ViewBindings.findChildViewById(rootView, id);
      if (txtNotNow == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the given root is a RelativeLayout.
      return new FragmentPushNotificationSuggestionBinding((RelativeLayout) rootView, btnSettings,
          txtNotNow, txtTitle);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
