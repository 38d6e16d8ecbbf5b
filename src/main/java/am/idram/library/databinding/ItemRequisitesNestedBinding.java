/*
 * Binds the item_requisites_nested layout, exposing a copy image, a description text, a divider
 * and a title text under a LinearLayoutCompat root. Either inflate overload ends in bind, which
 * can also be called on a root inflated elsewhere. bind checks copy_img, description_tv, divider
 * and title_tv in that order, keeping the id under test so the first one missing is thrown as a
 * NullPointerException with its resource name. A root of another layout class fails at the cast.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRequisitesNestedBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView copyImg;

  @NonNull
  public final AppCompatTextView descriptionTv;

  /**
   * Plain View type, so the lookup accepts any view with R.id.divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView titleTv;

  private ItemRequisitesNestedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView copyImg, @NonNull AppCompatTextView descriptionTv,
      @NonNull View divider, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.copyImg = copyImg;
    this.descriptionTv = descriptionTv;
    this.divider = divider;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRequisitesNestedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRequisitesNestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; the parent, if any, only shapes
    // its layout params until addView below.
    View root = inflater.inflate(R.layout.item_requisites_nested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRequisitesNestedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.copy_img;
      AppCompatImageView copyImg = ViewBindings.findChildViewById(rootView, id);
      if (copyImg == null) {
        break missingId;
      }

      id = R.id.description_tv;
      AppCompatTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      // divider is looked up third; a failure here means copy_img and description_tv were both
      // found.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // descriptionTv and titleTv share a type, so swapping them in this call would still compile;
      // the order must follow the constructor.
      return new ItemRequisitesNestedBinding((LinearLayoutCompat) rootView, copyImg, descriptionTv,
          divider, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
