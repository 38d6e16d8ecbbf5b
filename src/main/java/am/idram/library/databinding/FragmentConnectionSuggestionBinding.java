/*
 * Gives typed access to the connection suggestion screen's views: text views, emoji images, two
 * guidelines, two buttons and six CircleImageBackground views in pairs. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks up all fourteen required children by id
 * and passes them to the private constructor, which stores each in a final field. If any child is
 * missing, bind throws and names the id it failed to find, so a binding never exists with a null
 * field.
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.idram.library.util.CircleImageBackground;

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

public final class FragmentConnectionSuggestionBinding implements ViewBinding {
  /**
   * The root is private and is exposed only through getRoot, typed as ConstraintLayout.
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
   * The three CircleImageBackground pairs (forceUpdate, noConnection, update) are separate views,
   * and every one of them must be present in the layout.
   */
  @NonNull
  public final CircleImageBackground forceUpdateDrawable1;

  @NonNull
  public final CircleImageBackground forceUpdateDrawable2;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final CircleImageBackground noConnectionDrawable1;

  @NonNull
  public final CircleImageBackground noConnectionDrawable2;

  @NonNull
  public final AppCompatTextView notNowButton;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final CircleImageBackground updateDrawable1;

  @NonNull
  public final CircleImageBackground updateDrawable2;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view.
   */
  private FragmentConnectionSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView descriptionTv, @NonNull AppCompatImageView emojiBg,
      @NonNull AppCompatImageView emojiImg, @NonNull AppCompatTextView emojiTitleTv,
      @NonNull CircleImageBackground forceUpdateDrawable1,
      @NonNull CircleImageBackground forceUpdateDrawable2, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineTop, @NonNull CircleImageBackground noConnectionDrawable1,
      @NonNull CircleImageBackground noConnectionDrawable2, @NonNull AppCompatTextView notNowButton,
      @NonNull AppCompatButton positiveButton, @NonNull CircleImageBackground updateDrawable1,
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
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectionSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the root is added at most once, by
    // addView. A true flag with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_connection_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionSuggestionBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the view that was not found.
    int id;
    // Each step writes the id before searching, so after a break, id names exactly the first
    // missing view. For example, if guideline_top is absent, the five views after it are never
    // looked up.
    missingId: {
      id = R.id.description_tv;
      // findChildViewById searches the children of rootView for the id.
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

      // These ids are spelled noConnection_drawable, unlike the snake_case ids around them.
      // Renaming them in the layout would change the generated R.id names used here.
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

      // The cast needs the layout's root to be a ConstraintLayout. The arguments must follow the
      // constructor's parameter order, since many share a type and would not be caught if swapped.
      return new FragmentConnectionSuggestionBinding((ConstraintLayout) rootView, descriptionTv,
          emojiBg, emojiImg, emojiTitleTv, forceUpdateDrawable1, forceUpdateDrawable2,
          guidelineCenter, guidelineTop, noConnectionDrawable1, noConnectionDrawable2, notNowButton,
          positiveButton, updateDrawable1, updateDrawable2);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The result
    // is a NullPointerException, not a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
