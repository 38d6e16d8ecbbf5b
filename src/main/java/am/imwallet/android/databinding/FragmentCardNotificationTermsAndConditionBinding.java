/*
 * Connects the views of the fragment_card_notification_terms_and_condition layout to typed fields.
 * inflate builds the view tree and hands its top view to bind. bind looks up the four required
 * child views by id and stores them, with the root, in an immutable instance. If any required view
 * is absent, construction stops with an exception that names its resource id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the Card Notification Terms And Condition fragment layout
 */
public final class FragmentCardNotificationTermsAndConditionBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts the view it is given to
   * RelativeLayout, so a layout with another top element type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatTextView txtNotNow;

  @NonNull
  public final AppCompatTextView txtTermsAndConditionSubtitleInfo;

  private FragmentCardNotificationTermsAndConditionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatImageView imgClose,
      @NonNull AppCompatTextView txtNotNow,
      @NonNull AppCompatTextView txtTermsAndConditionSubtitleInfo) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imgClose = imgClose;
    this.txtNotNow = txtNotNow;
    this.txtTermsAndConditionSubtitleInfo = txtTermsAndConditionSubtitleInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardNotificationTermsAndConditionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardNotificationTermsAndConditionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent still supplies layout params and
    // the call returns the layout's own top view, which bind needs. Attaching is done by hand, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_card_notification_terms_and_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardNotificationTermsAndConditionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the missing view.
    // Lookups run in field order: if img_close and txt_not_now are both absent, only img_close is
    // reported.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txt_not_now;
      AppCompatTextView txtNotNow = ViewBindings.findChildViewById(rootView, id);
      if (txtNotNow == null) {
        break missingId;
      }

      id = R.id.txt_terms_and_condition_subtitle_info;
      AppCompatTextView txtTermsAndConditionSubtitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsAndConditionSubtitleInfo == null) {
        break missingId;
      }

      return new FragmentCardNotificationTermsAndConditionBinding((RelativeLayout) rootView, btnConfirm,
          imgClose, txtNotNow, txtTermsAndConditionSubtitleInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
