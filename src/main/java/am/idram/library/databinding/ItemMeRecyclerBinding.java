/*
 * Binds the item_me_recycler layout to a holder with two image views and two text views under a
 * ConstraintLayout root. Callers inflate through either inflate overload, which ends in bind, or
 * call bind on a root they already have. bind resolves arrow_img, description_tv, image and
 * title_tv in that order. It keeps the current id in a local, so the first failed lookup becomes a
 * NullPointerException carrying that id's resource name.
 */
package am.idram.library.databinding;

import am.idram.library.R;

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

public final class ItemMeRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImg;

  @NonNull
  public final AppCompatTextView descriptionTv;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView titleTv;

  private ItemMeRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowImg, @NonNull AppCompatTextView descriptionTv,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.descriptionTv = descriptionTv;
    this.image = image;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here: with true the inflater would return the parent instead of the
    // layout's root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_me_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeRecyclerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow_img;
      AppCompatImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.description_tv;
      AppCompatTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      // A missing image, after arrow_img and description_tv were found, still reports R.id.image,
      // since id was reassigned just before.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Argument order must match the private constructor; arrowImg and image share a type, as do
      // descriptionTv and titleTv, so swapping either pair would still compile.
      return new ItemMeRecyclerBinding((ConstraintLayout) rootView, arrowImg, descriptionTv, image,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
