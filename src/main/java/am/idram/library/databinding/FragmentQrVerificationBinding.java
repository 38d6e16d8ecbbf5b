/*
 * Binds the twelve required children of the fragment_qr_verification layout to public fields on an
 * immutable holder; they include text views, a confirm button, two guidelines and a card beside an
 * image. Control runs from inflate, which inflates the layout and may add it to a parent, to bind,
 * which looks up each child by id and then calls the private constructor. If any lookup fails, no
 * binding is created and a NullPointerException names the first absent id.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentQrVerificationBinding implements ViewBinding {
  /**
   * The layout root; bind receives it as a View and casts it to ConstraintLayout only when
   * building the instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bioDescriptionTv;

  @NonNull
  public final AppCompatTextView bioTitleTv;

  @NonNull
  public final AppCompatButton confirmBtn;

  /**
   * Guidelines are checked like every other child, so removing guideline_end or guideline_start
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatTextView haveProblemSpannableTv;

  @NonNull
  public final AppCompatTextView languageTitle;

  @NonNull
  public final AppCompatTextView logoutTv;

  @NonNull
  public final AppCompatTextView phoneNumberDescription;

  @NonNull
  public final AppCompatTextView phoneNumberTv;

  /**
   * Holds the CardView found under qr_container. qrImg is looked up from the same root, not from
   * inside this card.
   */
  @NonNull
  public final CardView qrContainer;

  @NonNull
  public final AppCompatImageView qrImg;

  /**
   * Only bind calls this, and only after all twelve lookups returned non-null values.
   */
  private FragmentQrVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bioDescriptionTv, @NonNull AppCompatTextView bioTitleTv,
      @NonNull AppCompatButton confirmBtn, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull AppCompatTextView haveProblemSpannableTv,
      @NonNull AppCompatTextView languageTitle, @NonNull AppCompatTextView logoutTv,
      @NonNull AppCompatTextView phoneNumberDescription, @NonNull AppCompatTextView phoneNumberTv,
      @NonNull CardView qrContainer, @NonNull AppCompatImageView qrImg) {
    this.rootView = rootView;
    this.bioDescriptionTv = bioDescriptionTv;
    this.bioTitleTv = bioTitleTv;
    this.confirmBtn = confirmBtn;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.haveProblemSpannableTv = haveProblemSpannableTv;
    this.languageTitle = languageTitle;
    this.logoutTv = logoutTv;
    this.phoneNumberDescription = phoneNumberDescription;
    this.phoneNumberTv = phoneNumberTv;
    this.qrContainer = qrContainer;
    this.qrImg = qrImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with no parent and attachToParent false.
   */
  @NonNull
  public static FragmentQrVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater give the root layout params from it. attachToParent true with
   * a null parent fails when addView is called.
   */
  @NonNull
  public static FragmentQrVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qr_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from bio_description_tv to qr_img in the order below, and the first null ends
   * them. With both logout_tv and qr_img absent, only logout_tv is reported.
   */
  @NonNull
  public static FragmentQrVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bio_description_tv;
      AppCompatTextView bioDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (bioDescriptionTv == null) {
        break missingId;
      }

      id = R.id.bio_title_tv;
      AppCompatTextView bioTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bioTitleTv == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      AppCompatButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.have_problem_spannable_tv;
      AppCompatTextView haveProblemSpannableTv = ViewBindings.findChildViewById(rootView, id);
      if (haveProblemSpannableTv == null) {
        break missingId;
      }

      id = R.id.language_title;
      AppCompatTextView languageTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      id = R.id.logout_tv;
      AppCompatTextView logoutTv = ViewBindings.findChildViewById(rootView, id);
      if (logoutTv == null) {
        break missingId;
      }

      id = R.id.phone_number_description;
      AppCompatTextView phoneNumberDescription = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberDescription == null) {
        break missingId;
      }

      id = R.id.phone_number_tv;
      AppCompatTextView phoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      id = R.id.qr_container;
      CardView qrContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrContainer == null) {
        break missingId;
      }

      id = R.id.qr_img;
      AppCompatImageView qrImg = ViewBindings.findChildViewById(rootView, id);
      if (qrImg == null) {
        break missingId;
      }

      // All twelve references are known to be non-null here, matching the NonNull annotations on
      // the fields.
      return new FragmentQrVerificationBinding((ConstraintLayout) rootView, bioDescriptionTv,
          bioTitleTv, confirmBtn, guidelineEnd, guidelineStart, haveProblemSpannableTv,
          languageTitle, logoutTv, phoneNumberDescription, phoneNumberTv, qrContainer, qrImg);
    }
    // getResourceName gives the full resource name for the id, so the message is readable rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
