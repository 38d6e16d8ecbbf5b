/*
 * Binds the fragment_user_alias_suggestion layout's settings button, title, subtitle and "not now"
 * text to typed fields. The inflate overloads create the view tree and delegate to bind. bind
 * looks up the four ids in order, builds the binding only when all are present, and otherwise
 * throws naming the first one missing.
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

public final class FragmentUserAliasSuggestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the app's own Button class, so bind's lookup requires a view of that class under
   * R.id.btn_settings.
   */
  @NonNull
  public final Button btnSettings;

  @NonNull
  public final AppCompatTextView txtAttachCardSubtitleInfo;

  @NonNull
  public final AppCompatTextView txtNotNow;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Only bind constructs instances, after each lookup has passed its null check.
   */
  private FragmentUserAliasSuggestionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSettings, @NonNull AppCompatTextView txtAttachCardSubtitleInfo,
      @NonNull AppCompatTextView txtNotNow, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnSettings = btnSettings;
    this.txtAttachCardSubtitleInfo = txtAttachCardSubtitleInfo;
    this.txtNotNow = txtNotNow;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAliasSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAliasSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, is returned and bound; parent
    // only informs the layout params.
    View root = inflater.inflate(R.layout.fragment_user_alias_suggestion, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAliasSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the break below report exactly which view was not found.
    missingId: {
      id = R.id.btn_settings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.txt_attach_card_subtitle_info;
      AppCompatTextView txtAttachCardSubtitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtAttachCardSubtitleInfo == null) {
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

      // The cast requires a RelativeLayout root.
      return new FragmentUserAliasSuggestionBinding((RelativeLayout) rootView, btnSettings,
          txtAttachCardSubtitleInfo, txtNotNow, txtTitle);
    }
    // For example, if txt_not_now is absent, the earlier two lookups succeed, id equals
    // R.id.txt_not_now, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
