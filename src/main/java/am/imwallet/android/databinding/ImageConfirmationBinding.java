/*
 * Gives typed access to the views of the image_confirmation layout, whose root is a ScrollView
 * holding an image, title, crop-info and message text, and confirm and retry buttons. Both inflate
 * overloads end in bind, which is also the entry point for a view tree inflated elsewhere. bind
 * resolves each child by id and only then calls the private constructor. Every field is final and
 * set once, so a binding stays tied to the tree it was built from. A missing child makes bind
 * throw rather than return a partly filled binding.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageConfirmationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton buttonConfirm;

  @NonNull
  public final AppCompatButton buttonRetry;

  @NonNull
  public final LinearLayout confirmButtonLayout;

  /**
   * Refers to the same object as rootView, since bind assigns the root itself here rather than
   * looking up a child.
   */
  @NonNull
  public final ScrollView confirmLay;

  @NonNull
  public final ImageView cropImage;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final AppCompatTextView messageTextView;

  @NonNull
  public final LinearLayout retryButtonLayout;

  @NonNull
  public final AppCompatTextView txtCropInfo;

  @NonNull
  public final AppCompatTextView txtTitle;

  private ImageConfirmationBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton buttonConfirm, @NonNull AppCompatButton buttonRetry,
      @NonNull LinearLayout confirmButtonLayout, @NonNull ScrollView confirmLay,
      @NonNull ImageView cropImage, @NonNull LinearLayout imageLayout,
      @NonNull LinearLayout messageLayout, @NonNull AppCompatTextView messageTextView,
      @NonNull LinearLayout retryButtonLayout, @NonNull AppCompatTextView txtCropInfo,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.buttonRetry = buttonRetry;
    this.confirmButtonLayout = confirmButtonLayout;
    this.confirmLay = confirmLay;
    this.cropImage = cropImage;
    this.imageLayout = imageLayout;
    this.messageLayout = messageLayout;
    this.messageTextView = messageTextView;
    this.retryButtonLayout = retryButtonLayout;
    this.txtCropInfo = txtCropInfo;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only so it can build the root's layout params. Attaching is
    // done by hand below, so root is always the layout's own root, not parent, when it reaches
    // bind.
    View root = inflater.inflate(R.layout.image_confirmation, parent, false);
    // Passing true with a null parent fails here, because addView is then called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and the first missing child breaks out of this block, leaving
    // id set to that child's id for the error below.
    missingId: {
      id = R.id.buttonConfirm;
      AppCompatButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.buttonRetry;
      AppCompatButton buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.confirmButtonLayout;
      LinearLayout confirmButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonLayout == null) {
        break missingId;
      }

      // The root itself is used here; a root that is not a ScrollView makes this cast throw
      // ClassCastException before the remaining lookups.
      ScrollView confirmLay = (ScrollView) rootView;

      id = R.id.cropImage;
      ImageView cropImage = ViewBindings.findChildViewById(rootView, id);
      if (cropImage == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      AppCompatTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.retryButtonLayout;
      LinearLayout retryButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryButtonLayout == null) {
        break missingId;
      }

      id = R.id.txt_crop_info;
      AppCompatTextView txtCropInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCropInfo == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ImageConfirmationBinding((ScrollView) rootView, buttonConfirm, buttonRetry,
          confirmButtonLayout, confirmLay, cropImage, imageLayout, messageLayout, messageTextView,
          retryButtonLayout, txtCropInfo, txtTitle);
    }
    // For example, if buttonConfirm is found but buttonRetry is not, id still holds
    // R.id.buttonRetry and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
