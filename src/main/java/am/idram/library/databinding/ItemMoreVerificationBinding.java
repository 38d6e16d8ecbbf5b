/*
 * Binds the item_more_verification layout, whose RelativeLayout root is exposed twice: privately
 * through getRoot and publicly as mainLayout. The inflate overloads create the tree and defer to
 * bind. bind finds checkbox_img, description_tv and title_tv by id and takes mainLayout straight
 * from the root without any lookup. Any missing child stops bind with a NullPointerException that
 * names its resource.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMoreVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView checkboxImg;

  @NonNull
  public final AppCompatTextView descriptionTv;

  /**
   * Same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final AppCompatTextView titleTv;

  private ItemMoreVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView checkboxImg, @NonNull AppCompatTextView descriptionTv,
      @NonNull RelativeLayout mainLayout, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.checkboxImg = checkboxImg;
    this.descriptionTv = descriptionTv;
    this.mainLayout = mainLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the next lines attach the root when requested,
    // failing on a null parent.
    View root = inflater.inflate(R.layout.item_more_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreVerificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox_img;
      AppCompatImageView checkboxImg = ViewBindings.findChildViewById(rootView, id);
      if (checkboxImg == null) {
        break missingId;
      }

      id = R.id.description_tv;
      AppCompatTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      // No lookup here: the root itself is mainLayout, and id is left unchanged, so a later
      // failure still reports title_tv correctly. A root that is not a RelativeLayout throws
      // ClassCastException at this cast, before title_tv is checked.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView is cast again for the first argument; both casts yield the same instance stored
      // as mainLayout.
      return new ItemMoreVerificationBinding((RelativeLayout) rootView, checkboxImg, descriptionTv,
          mainLayout, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
