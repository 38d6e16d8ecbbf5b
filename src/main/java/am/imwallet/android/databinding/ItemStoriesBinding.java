/*
 * View binding for item_stories, whose root is a ConstraintLayout holding nine required children.
 * One of those children is a SkewFrameLayout from a library module. bind fetches each child by id
 * in declaration order and throws on the first one absent, naming it. inflate inflates the layout
 * detached, attaches it to the parent only when asked, and then binds it. The fields give direct
 * access to the story image, title, text, count and decorative views.
 */
package am.imwallet.android.databinding;

import am.idram.library.util.SkewFrameLayout;
import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  /**
   * The container is typed as SkewFrameLayout, so the layout must use that class under
   * main_container or this binding fails.
   */
  @NonNull
  public final SkewFrameLayout mainContainer;

  /**
   * This padding view and the one below are plain Views, matched by id only, whatever their type
   * in the layout.
   */
  @NonNull
  public final View paddingStoriesTransferTopBottom;

  @NonNull
  public final View paddingStoriesTransferTopLayout;

  @NonNull
  public final View shadowView;

  @NonNull
  public final AppCompatTextView storyCountTv;

  @NonNull
  public final AppCompatImageView storyImage;

  @NonNull
  public final AppCompatTextView storyTitle;

  @NonNull
  public final AppCompatTextView storyTv;

  private ItemStoriesBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView,
      @NonNull SkewFrameLayout mainContainer, @NonNull View paddingStoriesTransferTopBottom,
      @NonNull View paddingStoriesTransferTopLayout, @NonNull View shadowView,
      @NonNull AppCompatTextView storyCountTv, @NonNull AppCompatImageView storyImage,
      @NonNull AppCompatTextView storyTitle, @NonNull AppCompatTextView storyTv) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.mainContainer = mainContainer;
    this.paddingStoriesTransferTopBottom = paddingStoriesTransferTopBottom;
    this.paddingStoriesTransferTopLayout = paddingStoriesTransferTopLayout;
    this.shadowView = shadowView;
    this.storyCountTv = storyCountTv;
    this.storyImage = storyImage;
    this.storyTitle = storyTitle;
    this.storyTv = storyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching happens below when requested.
    View root = inflater.inflate(R.layout.item_stories, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoriesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit path for all nine checks: any null lookup breaks out with
    // id naming that view.
    missingId: {
      // The background is looked up first, so its absence is reported before any later missing
      // view.
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.main_container;
      // If the view with this id is a different class, the typed result fails at this assignment
      // instead of yielding null.
      SkewFrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.padding_stories_transfer_top_bottom;
      View paddingStoriesTransferTopBottom = ViewBindings.findChildViewById(rootView, id);
      if (paddingStoriesTransferTopBottom == null) {
        break missingId;
      }

      id = R.id.padding_stories_transfer_top_layout;
      View paddingStoriesTransferTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (paddingStoriesTransferTopLayout == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.story_count_tv;
      AppCompatTextView storyCountTv = ViewBindings.findChildViewById(rootView, id);
      if (storyCountTv == null) {
        break missingId;
      }

      id = R.id.story_image;
      AppCompatImageView storyImage = ViewBindings.findChildViewById(rootView, id);
      if (storyImage == null) {
        break missingId;
      }

      id = R.id.story_title;
      AppCompatTextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      id = R.id.story_tv;
      AppCompatTextView storyTv = ViewBindings.findChildViewById(rootView, id);
      if (storyTv == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ItemStoriesBinding((ConstraintLayout) rootView, backgroundView, mainContainer,
          paddingStoriesTransferTopBottom, paddingStoriesTransferTopLayout, shadowView,
          storyCountTv, storyImage, storyTitle, storyTv);
    }
    // The numeric id is converted into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only story_tv is missing, all eight earlier lookups succeed and the message
    // names story_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
