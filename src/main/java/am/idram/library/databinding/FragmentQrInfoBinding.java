/*
 * Binds the fragment_qr_info layout, whose root is a LinearLayoutCompat, to fields for its back
 * image, title, two buttons and a FragmentContainerView. Instances come only from bind, reached
 * directly or through inflate, and bind builds one only when all five children resolve.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentQrInfoBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, so bind's cast throws a ClassCastException if the root passed in
   * is another kind of view.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView backImg;

  /**
   * Host view for a child fragment; this class only exposes it and adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatButton infoBtn;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatButton tutorialBtn;

  private FragmentQrInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView backImg, @NonNull FragmentContainerView fragmentContainer,
      @NonNull AppCompatButton infoBtn, @NonNull AppCompatTextView titleTv,
      @NonNull AppCompatButton tutorialBtn) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.fragmentContainer = fragmentContainer;
    this.infoBtn = infoBtn;
    this.titleTv = titleTv;
    this.tutorialBtn = tutorialBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attach, which leaves the returned root detached.
   */
  @NonNull
  public static FragmentQrInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static FragmentQrInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qr_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves back_img, fragment_container, info_btn, title_tv and tutorial_btn in that order. If
   * info_btn is missing, the message carries info_btn's resource name and the later ids are not
   * looked up.
   */
  @NonNull
  public static FragmentQrInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_img;
      AppCompatImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.info_btn;
      AppCompatButton infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tutorial_btn;
      AppCompatButton tutorialBtn = ViewBindings.findChildViewById(rootView, id);
      if (tutorialBtn == null) {
        break missingId;
      }

      return new FragmentQrInfoBinding((LinearLayoutCompat) rootView, backImg, fragmentContainer,
          infoBtn, titleTv, tutorialBtn);
    }
    // Reached only after a break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
