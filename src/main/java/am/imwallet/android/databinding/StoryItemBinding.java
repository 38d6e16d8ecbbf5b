/*
 * Binds story_item: a RelativeLayout root, a RoundedImageView for the picture and a title text
 * view. itemLay is the root itself, reached by a cast, so only img_item and txt_title are looked
 * up and can trigger the missing-view NullPointerException. Callers holding the binding reach
 * every view through its fields without further lookups.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

public final class StoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imgItem;

  @NonNull
  public final RelativeLayout itemLay;

  @NonNull
  public final AppCompatTextView txtTitle;

  private StoryItemBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView imgItem,
      @NonNull RelativeLayout itemLay, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.imgItem = imgItem;
    this.itemLay = itemLay;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the returned view as the story_item root
    // in both cases.
    View root = inflater.inflate(R.layout.story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_item;
      RoundedImageView imgItem = ViewBindings.findChildViewById(rootView, id);
      if (imgItem == null) {
        break missingId;
      }

      // Because this cast runs after img_item is found, a root that is not a RelativeLayout fails
      // with ClassCastException here even when txt_title is present.
      RelativeLayout itemLay = (RelativeLayout) rootView;

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new StoryItemBinding((RelativeLayout) rootView, imgItem, itemLay, txtTitle);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
