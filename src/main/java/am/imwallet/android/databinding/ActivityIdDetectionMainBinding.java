/*
 * Binds the activity_id_detection_main layout to typed fields for its buttons, image views, text
 * views and containers. inflate builds the tree and hands its root to bind, which requires that
 * root to be a RelativeLayout and then finds eighteen descendants by id in a fixed order. It
 * passes those views, with the root, to the private constructor. An absent view stops binding with
 * a NullPointerException that names its id, so a caller either gets every field filled or no
 * instance at all.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityIdDetectionMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by id: bind stores the root view here as well, so this field and getRoot return the
   * same RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout LinearLayout1;

  /**
   * Unlike LinearLayout1, this view is found among the root's descendants by the id
   * RelativeLayout1, so it is not the root itself.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final Button buttonDriver;

  @NonNull
  public final Button buttonMedical;

  @NonNull
  public final Button buttonPassport;

  @NonNull
  public final RelativeLayout captureImgLay;

  @NonNull
  public final LinearLayout cardImagesLayout;

  @NonNull
  public final ImageView frontImageView;

  @NonNull
  public final RelativeLayout layRequest;

  @NonNull
  public final ImageView passInfoImg;

  @NonNull
  public final Button processCardButton;

  @NonNull
  public final RelativeLayout relativeLayoutBackImage;

  @NonNull
  public final RelativeLayout relativeLayoutFrontImage;

  @NonNull
  public final LinearLayout topButtons;

  @NonNull
  public final AppCompatTextView txtProgress;

  @NonNull
  public final AppCompatTextView txtTapToCaptureBack;

  @NonNull
  public final AppCompatTextView txtTapToCaptureFront;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Parameters follow field order; bind passes the same root object for the first two.
   */
  private ActivityIdDetectionMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LinearLayout1, @NonNull RelativeLayout RelativeLayout1,
      @NonNull ImageView backImageView, @NonNull Button buttonDriver, @NonNull Button buttonMedical,
      @NonNull Button buttonPassport, @NonNull RelativeLayout captureImgLay,
      @NonNull LinearLayout cardImagesLayout, @NonNull ImageView frontImageView,
      @NonNull RelativeLayout layRequest, @NonNull ImageView passInfoImg,
      @NonNull Button processCardButton, @NonNull RelativeLayout relativeLayoutBackImage,
      @NonNull RelativeLayout relativeLayoutFrontImage, @NonNull LinearLayout topButtons,
      @NonNull AppCompatTextView txtProgress, @NonNull AppCompatTextView txtTapToCaptureBack,
      @NonNull AppCompatTextView txtTapToCaptureFront, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.LinearLayout1 = LinearLayout1;
    this.RelativeLayout1 = RelativeLayout1;
    this.backImageView = backImageView;
    this.buttonDriver = buttonDriver;
    this.buttonMedical = buttonMedical;
    this.buttonPassport = buttonPassport;
    this.captureImgLay = captureImgLay;
    this.cardImagesLayout = cardImagesLayout;
    this.frontImageView = frontImageView;
    this.layRequest = layRequest;
    this.passInfoImg = passInfoImg;
    this.processCardButton = processCardButton;
    this.relativeLayoutBackImage = relativeLayoutBackImage;
    this.relativeLayoutFrontImage = relativeLayoutFrontImage;
    this.topButtons = topButtons;
    this.txtProgress = txtProgress;
    this.txtTapToCaptureBack = txtTapToCaptureBack;
    this.txtTapToCaptureFront = txtTapToCaptureFront;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdDetectionMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdDetectionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root, which bind casts and
    // searches; the parent only supplies layout parameters. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_id_detection_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdDetectionMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the exception at its end; the return inside
    // runs only after all eighteen lookups succeed.
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // and nothing is searched; the same cast reference later fills both rootView and
      // LinearLayout1.
      RelativeLayout rootView_ = (RelativeLayout) rootView;
      // ViewBindings.findChildViewById searches the root's children and their subtrees but never
      // the root itself, which is why the root is taken directly instead of being looked up by id.
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.backImageView;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment; a view
      // of another type under this id throws ClassCastException here rather than reaching the null
      // check.
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.buttonDriver;
      Button buttonDriver = ViewBindings.findChildViewById(rootView, id);
      if (buttonDriver == null) {
        break missingId;
      }

      id = R.id.buttonMedical;
      Button buttonMedical = ViewBindings.findChildViewById(rootView, id);
      if (buttonMedical == null) {
        break missingId;
      }

      id = R.id.buttonPassport;
      Button buttonPassport = ViewBindings.findChildViewById(rootView, id);
      if (buttonPassport == null) {
        break missingId;
      }

      // Field names are the camel-case form of the ids, so capture_img_lay becomes captureImgLay
      // and txt_progress becomes txtProgress, while ids already in camel case keep their spelling.
      id = R.id.capture_img_lay;
      RelativeLayout captureImgLay = ViewBindings.findChildViewById(rootView, id);
      if (captureImgLay == null) {
        break missingId;
      }

      id = R.id.cardImagesLayout;
      LinearLayout cardImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardImagesLayout == null) {
        break missingId;
      }

      id = R.id.frontImageView;
      ImageView frontImageView = ViewBindings.findChildViewById(rootView, id);
      if (frontImageView == null) {
        break missingId;
      }

      id = R.id.lay_request;
      RelativeLayout layRequest = ViewBindings.findChildViewById(rootView, id);
      if (layRequest == null) {
        break missingId;
      }

      id = R.id.pass_info_img;
      ImageView passInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (passInfoImg == null) {
        break missingId;
      }

      id = R.id.processCardButton;
      Button processCardButton = ViewBindings.findChildViewById(rootView, id);
      if (processCardButton == null) {
        break missingId;
      }

      id = R.id.relativeLayoutBackImage;
      RelativeLayout relativeLayoutBackImage = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBackImage == null) {
        break missingId;
      }

      id = R.id.relativeLayoutFrontImage;
      RelativeLayout relativeLayoutFrontImage = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutFrontImage == null) {
        break missingId;
      }

      id = R.id.topButtons;
      LinearLayout topButtons = ViewBindings.findChildViewById(rootView, id);
      if (topButtons == null) {
        break missingId;
      }

      id = R.id.txt_progress;
      AppCompatTextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.txtTapToCaptureBack;
      AppCompatTextView txtTapToCaptureBack = ViewBindings.findChildViewById(rootView, id);
      if (txtTapToCaptureBack == null) {
        break missingId;
      }

      id = R.id.txtTapToCaptureFront;
      AppCompatTextView txtTapToCaptureFront = ViewBindings.findChildViewById(rootView, id);
      if (txtTapToCaptureFront == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor, since many parameters share a type and a
      // swap would still compile; rootView_ fills both rootView and LinearLayout1.
      return new ActivityIdDetectionMainBinding(rootView_, rootView_, RelativeLayout1, backImageView,
          buttonDriver, buttonMedical, buttonPassport, captureImgLay, cardImagesLayout,
          frontImageView, layRequest, passInfoImg, processCardButton, relativeLayoutBackImage,
          relativeLayoutFrontImage, topButtons, txtProgress, txtTapToCaptureBack,
          txtTapToCaptureFront, txtTitle);
    }
    // Only the first missing id in lookup order is reported. For example, if buttonMedical and
    // txt_title are both absent, id still holds R.id.buttonMedical when the block is left, so the
    // message names buttonMedical and txt_title goes unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
