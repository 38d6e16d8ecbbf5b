/*
 * Binds the activity_chat_and_pay_info layout: a LinearLayout root holding a settings button and
 * two AppCompatTextView children. inflate creates the views from that resource, and bind finds the
 * three children by ID, throwing on the first one absent. The private constructor only stores what
 * bind found, so no field is ever null.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChatAndPayInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the app's own Button type from am.imwallet.android.view. The view under
   * R.id.btn_open_settings must be of that class, or bind throws ClassCastException.
   */
  @NonNull
  public final Button btnOpenSettings;

  @NonNull
  public final AppCompatTextView txtHowActivate1;

  @NonNull
  public final AppCompatTextView txtHowActivate2;

  private ActivityChatAndPayInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOpenSettings, @NonNull AppCompatTextView txtHowActivate1,
      @NonNull AppCompatTextView txtHowActivate2) {
    this.rootView = rootView;
    this.btnOpenSettings = btnOpenSettings;
    this.txtHowActivate1 = txtHowActivate1;
    this.txtHowActivate2 = txtHowActivate2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatAndPayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatAndPayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root itself, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.activity_chat_and_pay_info, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatAndPayInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the failed one. If
    // txt_how_activate_1 is missing, the message names it even when txt_how_activate_2 is missing
    // too.
    missingId: {
      id = R.id.btn_open_settings;
      Button btnOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      id = R.id.txt_how_activate_1;
      AppCompatTextView txtHowActivate1 = ViewBindings.findChildViewById(rootView, id);
      if (txtHowActivate1 == null) {
        break missingId;
      }

      id = R.id.txt_how_activate_2;
      AppCompatTextView txtHowActivate2 = ViewBindings.findChildViewById(rootView, id);
      if (txtHowActivate2 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityChatAndPayInfoBinding((LinearLayout) rootView, btnOpenSettings,
          txtHowActivate1, txtHowActivate2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
