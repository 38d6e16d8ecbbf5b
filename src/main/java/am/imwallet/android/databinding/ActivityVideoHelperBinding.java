/*
 * Holds direct references to the views of the activity_video_helper layout, so callers can reach
 * them without repeated lookups. inflate builds the view tree from the layout and hands its root
 * to bind. bind resolves all ten required child IDs in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Every reference is final and is set
 * once through the private constructor, so an instance always holds the full set of views.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVideoHelperBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts it to RelativeLayout, so it must be that type or a
   * subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout btnPlayIntro1;

  @NonNull
  public final RelativeLayout btnPlayIntro2;

  @NonNull
  public final FrameLayout frameLay;

  @NonNull
  public final ImageView imgFirstVideo;

  @NonNull
  public final ImageView imgSecondVideo;

  @NonNull
  public final AppCompatTextView txtFirsVideo;

  @NonNull
  public final AppCompatTextView txtSecondVideo;

  @NonNull
  public final AppCompatTextView txtVideoDescription;

  @NonNull
  public final AppCompatTextView txtVideoTitle;

  private ActivityVideoHelperBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout btnPlayIntro1, @NonNull RelativeLayout btnPlayIntro2,
      @NonNull FrameLayout frameLay, @NonNull ImageView imgFirstVideo,
      @NonNull ImageView imgSecondVideo, @NonNull AppCompatTextView txtFirsVideo,
      @NonNull AppCompatTextView txtSecondVideo, @NonNull AppCompatTextView txtVideoDescription,
      @NonNull AppCompatTextView txtVideoTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPlayIntro1 = btnPlayIntro1;
    this.btnPlayIntro2 = btnPlayIntro2;
    this.frameLay = frameLay;
    this.imgFirstVideo = imgFirstVideo;
    this.imgSecondVideo = imgSecondVideo;
    this.txtFirsVideo = txtFirsVideo;
    this.txtSecondVideo = txtSecondVideo;
    this.txtVideoDescription = txtVideoDescription;
    this.txtVideoTitle = txtVideoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityVideoHelperBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root takes no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can apply the root's layout attributes, but attach is
    // always false here; attaching, when asked for, is done by addView below. If attachToParent is
    // true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_video_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoHelperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the missing view; the
    // lookups run in the same order as the fields. For example, if btn_back is found but
    // btn_play_intro_1 is not, the block breaks with id equal to R.id.btn_play_intro_1.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_play_intro_1;
      RelativeLayout btnPlayIntro1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayIntro1 == null) {
        break missingId;
      }

      id = R.id.btn_play_intro_2;
      RelativeLayout btnPlayIntro2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayIntro2 == null) {
        break missingId;
      }

      id = R.id.frame_lay;
      FrameLayout frameLay = ViewBindings.findChildViewById(rootView, id);
      if (frameLay == null) {
        break missingId;
      }

      id = R.id.img_first_video;
      ImageView imgFirstVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstVideo == null) {
        break missingId;
      }

      id = R.id.img_second_video;
      ImageView imgSecondVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgSecondVideo == null) {
        break missingId;
      }

      id = R.id.txt_firs_video;
      AppCompatTextView txtFirsVideo = ViewBindings.findChildViewById(rootView, id);
      if (txtFirsVideo == null) {
        break missingId;
      }

      id = R.id.txt_second_video;
      AppCompatTextView txtSecondVideo = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondVideo == null) {
        break missingId;
      }

      id = R.id.txt_video_description;
      AppCompatTextView txtVideoDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoDescription == null) {
        break missingId;
      }

      id = R.id.txt_video_title;
      AppCompatTextView txtVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root that is not a RelativeLayout fails
      // here with a ClassCastException.
      return new ActivityVideoHelperBinding((RelativeLayout) rootView, btnBack, btnPlayIntro1,
          btnPlayIntro2, frameLay, imgFirstVideo, imgSecondVideo, txtFirsVideo, txtSecondVideo,
          txtVideoDescription, txtVideoTitle);
    }
    // Turns the numeric ID into its resource name for the message, for example one ending in
    // id/btn_play_intro_1 in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception rather than a returned null, so callers never get a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
