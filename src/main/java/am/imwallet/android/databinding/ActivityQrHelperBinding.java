/*
 * Ties the activity_qr_helper layout to typed references for its back image, two intro play
 * containers and a frame. Both inflate overloads lead into bind, which looks up every required
 * child by ID in a fixed order. It either returns a fully populated binding or throws, naming the
 * first ID it could not find. Instances are immutable, and each public field points at a view
 * inside the tree returned by getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityQrHelperBinding implements ViewBinding {
  /**
   * Same view that was passed to bind, narrowed to RelativeLayout; getRoot exposes it.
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

  private ActivityQrHelperBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout btnPlayIntro1, @NonNull RelativeLayout btnPlayIntro2,
      @NonNull FrameLayout frameLay) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPlayIntro1 = btnPlayIntro1;
    this.btnPlayIntro2 = btnPlayIntro2;
    this.frameLay = frameLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrHelperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, and the parent only supplies layout params.
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_qr_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrHelperBinding bind(@NonNull View rootView) {
    int id;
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

      return new ActivityQrHelperBinding((RelativeLayout) rootView, btnBack, btnPlayIntro1,
          btnPlayIntro2, frameLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
