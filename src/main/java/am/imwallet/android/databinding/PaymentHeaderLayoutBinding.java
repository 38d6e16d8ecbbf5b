/*
 * Binds the payment_header_layout view tree, a ConstraintLayout with three text views, two
 * guidelines and an image button, to final public fields. The inflate overloads inflate the layout
 * and then hand the root to bind. bind checks that every named child exists and casts the root
 * before it builds the immutable binding. If any lookup fails, an exception is raised that names
 * the missing id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentHeaderLayoutBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout so that getRoot can return that type without callers casting it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView accountId;

  @NonNull
  public final AppCompatTextView additionalInfo;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatImageButton imgFavorite;

  @NonNull
  public final AppCompatTextView serviceTitle;

  private PaymentHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView accountId, @NonNull AppCompatTextView additionalInfo,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull AppCompatImageButton imgFavorite, @NonNull AppCompatTextView serviceTitle) {
    this.rootView = rootView;
    this.accountId = accountId;
    this.additionalInfo = additionalInfo;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imgFavorite = imgFavorite;
    this.serviceTitle = serviceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // here. Attaching happens in the next step.
    View root = inflater.inflate(R.layout.payment_header_layout, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentHeaderLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order, and the first one that is absent ends the block. Because
    // id is set before each search, it names the view that failed.
    missingId: {
      id = R.id.account_id;
      AppCompatTextView accountId = ViewBindings.findChildViewById(rootView, id);
      if (accountId == null) {
        break missingId;
      }

      id = R.id.additional_info;
      AppCompatTextView additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      // Guidelines are views in the hierarchy as well, so the layout must keep both of them.
      // Otherwise bind fails even though nothing is drawn for them.
      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.img_favorite;
      AppCompatImageButton imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.service_title;
      AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type fails this cast after all six
      // children were found.
      return new PaymentHeaderLayoutBinding((ConstraintLayout) rootView, accountId, additionalInfo,
          guidelineLeft, guidelineRight, imgFavorite, serviceTitle);
    }
    // For example, if img_favorite is missing, id still equals R.id.img_favorite, and its resource
    // name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
