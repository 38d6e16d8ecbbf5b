/*
 * Binds the dialog_invalid_card layout, rooted in a ConstraintLayout, to eleven typed child
 * references. inflate creates the view tree from the layout resource and passes its root to bind.
 * bind checks each ID in field order and calls the private constructor only if all eleven are
 * present, so every public field of a built instance is non-null. The first absent ID ends the
 * checks and is reported by resource name in a NullPointerException.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogInvalidCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bankInfo;

  @NonNull
  public final AppCompatTextView bankTitle;

  @NonNull
  public final AppCompatImageView cardIcon;

  @NonNull
  public final AppCompatImageView cardStatusIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatTextView descriptionFirstTxt;

  @NonNull
  public final AppCompatTextView descriptionSecond;

  @NonNull
  public final AppCompatTextView dialogTitle;

  /**
   * Guideline views are not drawn, yet they are looked up and required like any other child, so
   * the layout must keep both guideline IDs or bind fails.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatButton positiveBtn;

  /**
   * Private, so instances come only from bind. Parameters follow the alphabetical field order, and
   * several share a type, so a swapped argument would still compile.
   */
  private DialogInvalidCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bankInfo, @NonNull AppCompatTextView bankTitle,
      @NonNull AppCompatImageView cardIcon, @NonNull AppCompatImageView cardStatusIcon,
      @NonNull AppCompatImageView closeIcon, @NonNull AppCompatTextView descriptionFirstTxt,
      @NonNull AppCompatTextView descriptionSecond, @NonNull AppCompatTextView dialogTitle,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull AppCompatButton positiveBtn) {
    this.rootView = rootView;
    this.bankInfo = bankInfo;
    this.bankTitle = bankTitle;
    this.cardIcon = cardIcon;
    this.cardStatusIcon = cardStatusIcon;
    this.closeIcon = closeIcon;
    this.descriptionFirstTxt = descriptionFirstTxt;
    this.descriptionSecond = descriptionSecond;
    this.dialogTitle = dialogTitle;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.positiveBtn = positiveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvalidCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvalidCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; a non-null parent
    // still shapes its LayoutParams. parent must be non-null when attachToParent is true because
    // it is dereferenced below.
    View root = inflater.inflate(R.layout.dialog_invalid_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvalidCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID in "id".
    int id;
    missingId: {
      id = R.id.bank_info;
      AppCompatTextView bankInfo = ViewBindings.findChildViewById(rootView, id);
      if (bankInfo == null) {
        break missingId;
      }

      id = R.id.bank_title;
      AppCompatTextView bankTitle = ViewBindings.findChildViewById(rootView, id);
      if (bankTitle == null) {
        break missingId;
      }

      id = R.id.card_icon;
      AppCompatImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_status_icon;
      AppCompatImageView cardStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusIcon == null) {
        break missingId;
      }

      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.description_first_txt;
      AppCompatTextView descriptionFirstTxt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionFirstTxt == null) {
        break missingId;
      }

      id = R.id.description_second;
      AppCompatTextView descriptionSecond = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSecond == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      // The result is cast to Guideline on assignment, so a view with this ID of another class
      // throws ClassCastException instead of being reported as missing.
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      AppCompatButton positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. The root is cast to ConstraintLayout here, so
      // a different root type fails at this point, not earlier.
      return new DialogInvalidCardBinding((ConstraintLayout) rootView, bankInfo, bankTitle,
          cardIcon, cardStatusIcon, closeIcon, descriptionFirstTxt, descriptionSecond, dialogTitle,
          guidelineEnd, guidelineStart, positiveBtn);
    }
    // id is definitely assigned here because every break follows an assignment. For example, a
    // layout lacking positive_btn yields a message ending in id/positive_btn, and IDs after the
    // first missing one are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
