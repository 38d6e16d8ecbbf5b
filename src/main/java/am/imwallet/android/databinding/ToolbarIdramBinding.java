/*
 * Binds the toolbar_idram layout by inflating it or taking an existing view tree, then looking up
 * the settings container and two text views by id and keeping them in final fields. Both inflate
 * overloads end in bind, so every instance comes out of that one lookup path and every field is
 * non-null once construction succeeds. A binding carries no other state. A missing view stops
 * construction with an exception instead of producing a partial binding.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarIdramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityLoginButtonSettings;

  @NonNull
  public final AppCompatTextView lang1;

  @NonNull
  public final AppCompatTextView lang2;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ToolbarIdramBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityLoginButtonSettings, @NonNull AppCompatTextView lang1,
      @NonNull AppCompatTextView lang2) {
    this.rootView = rootView;
    this.activityLoginButtonSettings = activityLoginButtonSettings;
    this.lang1 = lang1;
    this.lang2 = lang2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarIdramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarIdramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and it returns the
    // inflated root rather than parent. Attaching is done by hand below, so asking for it with a
    // null parent throws on the addView call.
    View root = inflater.inflate(R.layout.toolbar_idram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarIdramBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.activity_login__button_settings;
      LinearLayout activityLoginButtonSettings = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginButtonSettings == null) {
        break missingId;
      }

      id = R.id.lang_1;
      AppCompatTextView lang1 = ViewBindings.findChildViewById(rootView, id);
      if (lang1 == null) {
        break missingId;
      }

      id = R.id.lang_2;
      AppCompatTextView lang2 = ViewBindings.findChildViewById(rootView, id);
      if (lang2 == null) {
        break missingId;
      }

      return new ToolbarIdramBinding((RelativeLayout) rootView, activityLoginButtonSettings, lang1,
          lang2);
    }
    // Reached only through a break, with id still naming the failed lookup. For example, if lang_2
    // is absent, id is R.id.lang_2 and the message ends with that resource's full name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
