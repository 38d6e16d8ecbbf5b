/*
 * Binds the fragment_connection_suggestion layout, whose root is a ConstraintLayout, to fourteen
 * typed fields. These are text views, image views, two guidelines, a button and six
 * CircleImageBackground views in three pairs. inflate builds the tree and passes its top view to
 * bind, which looks each view up by id in a fixed order. It throws at the first absent view,
 * naming it. A successful bind returns an immutable holder, so callers change the views
 * themselves, never the references.
 */
package am.imwallet.android.databinding;

import am.idram.library.util.CircleImageBackground;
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

/**
 * View binding for the Connection Suggestion fragment layout
 */
public final class FragmentConnectionSuggestionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it is given, after all lookups succeed,
   * so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView descriptionTv;

  @NonNull
  public final AppCompatImageView emojiBg;

  @NonNull
  public final AppCompatImageView emojiImg;

  @NonNull
  public final AppCompatTextView emojiTitleTv;

  /**
   * Each of the three CircleImageBackground pairs is bound separately, and all six views must
   * exist in the layout for bind to succeed.
   */
  @NonNull
  public final CircleImageBackground forceUpdateDrawable1;

  @NonNull
  public final CircleImageBackground forceUpdateDrawable2;

  /**
   * Guidelines are required like visible views, so removing either one from the layout makes bind
   * throw, even though a Guideline only positions other views.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final CircleImageBackground noConnectionDrawable1;

  @NonNull
  public final CircleImageBackground noConnectionDrawable2;

  /**
   * Typed as AppCompatTextView, not a button class. The generic lookup in bind is cast at this
   * assignment, so a layout view of an incompatible type fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView notNowButton;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final CircleImageBackground updateDrawable1;

  @NonNull
  public final CircleImageBackground updateDrawable2;

  private FragmentConnectionSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView descriptionTv, @NonNull AppCompatImageView emojiBg,
      @NonNull AppCompatImageView emojiImg, @NonNull AppCompatTextView emojiTitleTv,
      @NonNull CircleImageBackground forceUpdateDrawable1,
      @NonNull CircleImageBackground forceUpdateDrawable2, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineTop, @NonNull CircleImageBackground noConnectionDrawable1,
      @NonNull CircleImageBackground noConnectionDrawable2,
      @NonNull AppCompatTextView notNowButton, @NonNull AppCompatButton positiveButton,
      @NonNull CircleImageBackground updateDrawable1,
      @NonNull CircleImageBackground updateDrawable2) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.emojiBg = emojiBg;
    this.emojiImg = emojiImg;
    this.emojiTitleTv = emojiTitleTv;
    this.forceUpdateDrawable1 = forceUpdateDrawable1;
    this.forceUpdateDrawable2 = forceUpdateDrawable2;
    this.guidelineCenter = guidelineCenter;
    this.guidelineTop = guidelineTop;
    this.noConnectionDrawable1 = noConnectionDrawable1;
    this.noConnectionDrawable2 = noConnectionDrawable2;
    this.notNowButton = notNowButton;
    this.positiveButton = positiveButton;
    this.updateDrawable1 = updateDrawable1;
    this.updateDrawable2 = updateDrawable2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectionSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectionSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the call
    // still returns the layout's ConstraintLayout. The tree is then added to parent only on
    // request, and a null parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_connection_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup one shared error path. id is reassigned before
    // each lookup, so on a break it identifies the missing view. Lookups run in declaration order
    // from description_tv to update_drawable2, so only the first missing id is reported.
    missingId: {
      id = R.id.description_tv;
      AppCompatTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.emoji_bg;
      AppCompatImageView emojiBg = ViewBindings.findChildViewById(rootView, id);
      if (emojiBg == null) {
        break missingId;
      }

      id = R.id.emoji_img;
      AppCompatImageView emojiImg = ViewBindings.findChildViewById(rootView, id);
      if (emojiImg == null) {
        break missingId;
      }

      id = R.id.emoji_title_tv;
      AppCompatTextView emojiTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (emojiTitleTv == null) {
        break missingId;
      }

      id = R.id.force_update_drawable1;
      CircleImageBackground forceUpdateDrawable1 = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateDrawable1 == null) {
        break missingId;
      }

      id = R.id.force_update_drawable2;
      CircleImageBackground forceUpdateDrawable2 = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateDrawable2 == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.noConnection_drawable1;
      CircleImageBackground noConnectionDrawable1 = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionDrawable1 == null) {
        break missingId;
      }

      id = R.id.noConnection_drawable2;
      CircleImageBackground noConnectionDrawable2 = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionDrawable2 == null) {
        break missingId;
      }

      id = R.id.not_now_button;
      AppCompatTextView notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.update_drawable1;
      CircleImageBackground updateDrawable1 = ViewBindings.findChildViewById(rootView, id);
      if (updateDrawable1 == null) {
        break missingId;
      }

      id = R.id.update_drawable2;
      CircleImageBackground updateDrawable2 = ViewBindings.findChildViewById(rootView, id);
      if (updateDrawable2 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, which is what lets every field
      // be declared NonNull.
      return new FragmentConnectionSuggestionBinding((ConstraintLayout) rootView, descriptionTv,
          emojiBg, emojiImg, emojiTitleTv, forceUpdateDrawable1, forceUpdateDrawable2,
          guidelineCenter, guidelineTop, noConnectionDrawable1, noConnectionDrawable2,
          notNowButton, positiveButton, updateDrawable1, updateDrawable2);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
