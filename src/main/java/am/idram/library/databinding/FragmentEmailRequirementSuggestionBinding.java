/*
 * Binds the email-requirement suggestion layout with plain view binding and no data variables.
 * inflate turns the layout into views and passes the root to bind. bind looks up each required
 * child by id in a fixed order and builds a holder of typed references. If any one is absent, it
 * throws with that view's resource name.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentEmailRequirementSuggestionBinding implements ViewBinding {
  /**
   * Returned by getRoot as the top view of the inflated layout, apart from the public child
   * fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnAddEmail;

  @NonNull
  public final ImageView circle1;

  @NonNull
  public final ImageView circle2;

  @NonNull
  public final ImageView circle3;

  @NonNull
  public final LinearLayout layAttachCardAcceccInfo;

  @NonNull
  public final AppCompatTextView txtAttachCardSubtitleInfo;

  @NonNull
  public final AppCompatTextView txtNotNow;

  private FragmentEmailRequirementSuggestionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnAddEmail, @NonNull ImageView circle1, @NonNull ImageView circle2,
      @NonNull ImageView circle3, @NonNull LinearLayout layAttachCardAcceccInfo,
      @NonNull AppCompatTextView txtAttachCardSubtitleInfo,
      @NonNull AppCompatTextView txtNotNow) {
    this.rootView = rootView;
    this.btnAddEmail = btnAddEmail;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.layAttachCardAcceccInfo = layAttachCardAcceccInfo;
    this.txtAttachCardSubtitleInfo = txtAttachCardSubtitleInfo;
    this.txtNotNow = txtNotNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailRequirementSuggestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailRequirementSuggestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so the binding always wraps
    // the inflated root, not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_email_requirement_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailRequirementSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path. id is assigned before each
    // lookup, so after a break it still holds the id of the first view that was not found.
    missingId: {
      id = R.id.btn_add_email;
      AppCompatButton btnAddEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEmail == null) {
        break missingId;
      }

      id = R.id.circle_1;
      ImageView circle1 = ViewBindings.findChildViewById(rootView, id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.circle_2;
      ImageView circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.circle_3;
      ImageView circle3 = ViewBindings.findChildViewById(rootView, id);
      if (circle3 == null) {
        break missingId;
      }

      id = R.id.lay_attach_card_accecc_info;
      LinearLayout layAttachCardAcceccInfo = ViewBindings.findChildViewById(rootView, id);
      if (layAttachCardAcceccInfo == null) {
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

      // The cast expects the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FragmentEmailRequirementSuggestionBinding((RelativeLayout) rootView, btnAddEmail,
          circle1, circle2, circle3, layAttachCardAcceccInfo, txtAttachCardSubtitleInfo, txtNotNow);
    }
    // getResourceName gives the package-qualified name, for example one ending in id/circle_2 when
    // circle_1 was found but circle_2 was not, so the message points at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
