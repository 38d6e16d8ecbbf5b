/*
 * Turns the stories screen layout into typed view references. Both inflate overloads end in bind,
 * which looks up every required child by id in a fixed order, wraps the included loader in its own
 * binding and passes them all to the private constructor. The first view not found stops the
 * lookup with a NullPointerException naming its id. getRoot hands back the layout's root
 * ConstraintLayout for the caller to show.
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.idram.library.stories.utils.StoriesProgressView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the activity_stories layout. Every field is non-null because bind() refuses to build an instance while any of them is missing.
 */
public final class ActivityStoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionBtn;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView image;

  /**
   * The included loader, held as its own binding rather than as the raw view found by id.
   */
  @NonNull
  public final LoaderViewBinding progressBar;

  @NonNull
  public final View reverse;

  @NonNull
  public final View skip;

  @NonNull
  public final AppCompatTextView storiesCountTv;

  @NonNull
  public final StoriesProgressView storiesProgressView;

  @NonNull
  public final View storyBg;

  @NonNull
  public final AppCompatTextView title1;

  @NonNull
  public final AppCompatTextView title2;

  @NonNull
  public final AppCompatTextView title3;

  private ActivityStoriesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton actionBtn, @NonNull AppCompatImageView closeImage, @NonNull AppCompatImageView image, @NonNull LoaderViewBinding progressBar, @NonNull View reverse, @NonNull View skip, @NonNull AppCompatTextView storiesCountTv, @NonNull StoriesProgressView storiesProgressView, @NonNull View storyBg, @NonNull AppCompatTextView title1, @NonNull AppCompatTextView title2, @NonNull AppCompatTextView title3) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.closeImage = closeImage;
    this.image = image;
    this.progressBar = progressBar;
    this.reverse = reverse;
    this.skip = skip;
    this.storiesCountTv = storiesCountTv;
    this.storiesProgressView = storiesProgressView;
    this.storyBg = storyBg;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout params from,
    // and the caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's own root, which bind expects.
    // The parent only supplies layout params, and addView attaches the view afterwards. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoriesBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.action_btn;
      // Gives null when no descendant has the id. The result is cast to the variable's type, so a
      // view with this id but another class throws ClassCastException.
      AppCompatButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.close_image;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Bound only after the view is found; a missing progress_bar breaks out before
      // LoaderViewBinding.bind runs.
      LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

      id = R.id.reverse;
      View reverse = ViewBindings.findChildViewById(rootView, id);
      if (reverse == null) {
        break missingId;
      }

      id = R.id.skip;
      View skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.stories_count_tv;
      AppCompatTextView storiesCountTv = ViewBindings.findChildViewById(rootView, id);
      if (storiesCountTv == null) {
        break missingId;
      }

      id = R.id.stories_progress_view;
      StoriesProgressView storiesProgressView = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgressView == null) {
        break missingId;
      }

      id = R.id.story_bg;
      View storyBg = ViewBindings.findChildViewById(rootView, id);
      if (storyBg == null) {
        break missingId;
      }

      id = R.id.title1;
      AppCompatTextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      AppCompatTextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      AppCompatTextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityStoriesBinding((ConstraintLayout) rootView, actionBtn, closeImage, image, binding_progressBar, reverse, skip, storiesCountTv, storiesProgressView, storyBg, title1, title2, title3);
    }
    // Reached only through a break. If close_image is absent, action_btn was already found, id
    // holds R.id.close_image, and getResourceName yields its package:id/close_image form for the
    // message. The views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
