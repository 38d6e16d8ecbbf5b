/*
 * Binds the views of the fragment_photo_chooser layout to typed fields, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through an inflate method, which
 * ends in bind, or passes an already inflated root straight to bind. bind resolves every required
 * child id in a fixed order and calls the constructor only once all of them are found; otherwise
 * it throws with the name of the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPhotoChooserBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the given root to ConstraintLayout, so a layout
   * with a different top element fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closImg;

  @NonNull
  public final AppCompatTextView closTitleTv;

  @NonNull
  public final View closeDivider;

  @NonNull
  public final LinearLayoutCompat closeLayout;

  @NonNull
  public final AppCompatImageView galleryImg;

  @NonNull
  public final LinearLayoutCompat galleryLayout;

  @NonNull
  public final AppCompatTextView galleryTitleTv;

  /**
   * Same object as rootView: bind takes it from the root by a cast rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layMain;

  @NonNull
  public final AppCompatImageView photoCameraImg;

  @NonNull
  public final AppCompatTextView photoCameraTitleTv;

  @NonNull
  public final View takePhotoDivider;

  @NonNull
  public final LinearLayoutCompat takePhotoLayout;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private FragmentPhotoChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closImg, @NonNull AppCompatTextView closTitleTv,
      @NonNull View closeDivider, @NonNull LinearLayoutCompat closeLayout,
      @NonNull AppCompatImageView galleryImg, @NonNull LinearLayoutCompat galleryLayout,
      @NonNull AppCompatTextView galleryTitleTv, @NonNull ConstraintLayout layMain,
      @NonNull AppCompatImageView photoCameraImg, @NonNull AppCompatTextView photoCameraTitleTv,
      @NonNull View takePhotoDivider, @NonNull LinearLayoutCompat takePhotoLayout,
      @NonNull View view) {
    this.rootView = rootView;
    this.closImg = closImg;
    this.closTitleTv = closTitleTv;
    this.closeDivider = closeDivider;
    this.closeLayout = closeLayout;
    this.galleryImg = galleryImg;
    this.galleryLayout = galleryLayout;
    this.galleryTitleTv = galleryTitleTv;
    this.layMain = layMain;
    this.photoCameraImg = photoCameraImg;
    this.photoCameraTitleTv = photoCameraTitleTv;
    this.takePhotoDivider = takePhotoDivider;
    this.takePhotoLayout = takePhotoLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentPhotoChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is then added to it.
   */
  @NonNull
  public static FragmentPhotoChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is false even when attachToParent is true. Here the parent
    // only supplies the root's layout params, so the inflater returns the layout root rather than
    // the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_photo_chooser, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, keeping the layout params the inflater derived
      // from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in the order clos_img through view and reports only the first one missing.
   * For example, with close_divider and gallery_img both absent, the message names close_divider.
   */
  @NonNull
  public static FragmentPhotoChooserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clos_img;
      AppCompatImageView closImg = ViewBindings.findChildViewById(rootView, id);
      if (closImg == null) {
        break missingId;
      }

      id = R.id.clos_title_tv;
      AppCompatTextView closTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (closTitleTv == null) {
        break missingId;
      }

      id = R.id.close_divider;
      View closeDivider = ViewBindings.findChildViewById(rootView, id);
      if (closeDivider == null) {
        break missingId;
      }

      id = R.id.close_layout;
      LinearLayoutCompat closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.gallery_img;
      AppCompatImageView galleryImg = ViewBindings.findChildViewById(rootView, id);
      if (galleryImg == null) {
        break missingId;
      }

      id = R.id.gallery_layout;
      LinearLayoutCompat galleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryLayout == null) {
        break missingId;
      }

      id = R.id.gallery_title_tv;
      AppCompatTextView galleryTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (galleryTitleTv == null) {
        break missingId;
      }

      // layMain has no lookup, so it can never be the reported id. A root that is not a
      // ConstraintLayout fails here with a ClassCastException, not the missing-view exception.
      ConstraintLayout layMain = (ConstraintLayout) rootView;

      id = R.id.photo_camera_img;
      AppCompatImageView photoCameraImg = ViewBindings.findChildViewById(rootView, id);
      if (photoCameraImg == null) {
        break missingId;
      }

      id = R.id.photo_camera_title_tv;
      AppCompatTextView photoCameraTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (photoCameraTitleTv == null) {
        break missingId;
      }

      id = R.id.take_photo_divider;
      View takePhotoDivider = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoDivider == null) {
        break missingId;
      }

      id = R.id.take_photo_layout;
      LinearLayoutCompat takePhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoLayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentPhotoChooserBinding((ConstraintLayout) rootView, closImg, closTitleTv,
          closeDivider, closeLayout, galleryImg, galleryLayout, galleryTitleTv, layMain,
          photoCameraImg, photoCameraTitleTv, takePhotoDivider, takePhotoLayout, view);
    }
    // Reached only after a lookup returned null; it turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
