/*
 * Wraps lay_image_chooser, a RelativeLayout with cancel, choose-photo and take-photo controls, a
 * plain View called disable_content_view and an inner LinearLayout. inflate creates the tree and
 * bind resolves five children by id. bind throws with the name of the first one missing.
 * layImageChooser and getRoot are the same root object.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayImageChooserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  /**
   * Although the name suggests a button, this and btnTakePhoto are AppCompatTextView. Only
   * btnCancel is an AppCompatButton.
   */
  @NonNull
  public final AppCompatTextView btnChoosePhoto;

  @NonNull
  public final AppCompatTextView btnTakePhoto;

  /**
   * Typed as plain View, so any widget with this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View disableContentView;

  /**
   * The root view, assigned in bind by cast rather than by lookup.
   */
  @NonNull
  public final RelativeLayout layImageChooser;

  @NonNull
  public final LinearLayout layTakeImage;

  private LayImageChooserBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatTextView btnChoosePhoto,
      @NonNull AppCompatTextView btnTakePhoto, @NonNull View disableContentView,
      @NonNull RelativeLayout layImageChooser, @NonNull LinearLayout layTakeImage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChoosePhoto = btnChoosePhoto;
    this.btnTakePhoto = btnTakePhoto;
    this.disableContentView = disableContentView;
    this.layImageChooser = layImageChooser;
    this.layTakeImage = layTakeImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayImageChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayImageChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. Attachment, if
    // requested, is done just below.
    View root = inflater.inflate(R.layout.lay_image_chooser, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayImageChooserBinding bind(@NonNull View rootView) {
    // Records each id before its lookup, so a break leaves the failed one here for the error
    // message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_choose_photo;
      AppCompatTextView btnChoosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnChoosePhoto == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      AppCompatTextView btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.disable_content_view;
      View disableContentView = ViewBindings.findChildViewById(rootView, id);
      if (disableContentView == null) {
        break missingId;
      }

      // The child search does not consider the root, so the root is cast directly. A root that is
      // not a RelativeLayout throws ClassCastException.
      RelativeLayout layImageChooser = (RelativeLayout) rootView;

      id = R.id.lay_take_image;
      LinearLayout layTakeImage = ViewBindings.findChildViewById(rootView, id);
      if (layTakeImage == null) {
        break missingId;
      }

      return new LayImageChooserBinding((RelativeLayout) rootView, btnCancel, btnChoosePhoto,
          btnTakePhoto, disableContentView, layImageChooser, layTakeImage);
    }
    // Resolves the saved id to its resource name, for example the lay_take_image entry if only
    // that child was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
