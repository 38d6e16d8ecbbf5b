/*
 * Wraps the item_stories layout so callers get typed, non-null references to its root
 * ConstraintLayout and seven descendants found by ID. Either inflate overload builds the view tree
 * and hands its root to bind, and bind can also be called on a view inflated elsewhere. bind looks
 * up every required child, casts the root, and passes all references to the private constructor.
 * If the layout lacks any of the seven IDs, bind throws before a binding object exists, so every
 * public field is set once and is never null afterwards.
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.idram.library.util.SkewFrameLayout;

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
  /**
   * Root of the bound tree; bind casts the view it receives to ConstraintLayout, so a root of
   * another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  /**
   * Holds the same object as the root, not a separate child: bind fills it by casting the root
   * view, not by an ID lookup, and does so only after background_view has been found.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final SkewFrameLayout mainContainer;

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
      @NonNull ConstraintLayout constraintLayout, @NonNull SkewFrameLayout mainContainer,
      @NonNull View shadowView, @NonNull AppCompatTextView storyCountTv,
      @NonNull AppCompatImageView storyImage, @NonNull AppCompatTextView storyTitle,
      @NonNull AppCompatTextView storyTv) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.constraintLayout = constraintLayout;
    this.mainContainer = mainContainer;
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
    // With no parent, the layout_ attributes on the layout's root are not turned into layout
    // params, and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater build layout params from parent while attachment is left to
    // the explicit addView below; parent must be non-null whenever attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoriesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.main_container;
      SkewFrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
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

      return new ItemStoriesBinding((ConstraintLayout) rootView, backgroundView, constraintLayout,
          mainContainer, shadowView, storyCountTv, storyImage, storyTitle, storyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
