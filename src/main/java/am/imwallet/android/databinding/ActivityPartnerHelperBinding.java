/*
 * Gives typed access to three views of the activity_partner_helper layout (an ImageView, a
 * RelativeLayout and a FrameLayout) plus its RelativeLayout root. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up every child by ID and then either returns one
 * instance with all fields set or throws.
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

public final class ActivityPartnerHelperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout btnPlayIntro1;

  @NonNull
  public final FrameLayout frameLay;

  private ActivityPartnerHelperBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout btnPlayIntro1, @NonNull FrameLayout frameLay) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPlayIntro1 = btnPlayIntro1;
    this.frameLay = frameLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartnerHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnerHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without being attached, so it still gets the parent's
    // layout params. Attaching happens by hand below, so parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_partner_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnerHelperBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that was not found. If
    // btn_back and frame_lay are both absent, the message names btn_back, the first one checked.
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

      id = R.id.frame_lay;
      FrameLayout frameLay = ViewBindings.findChildViewById(rootView, id);
      if (frameLay == null) {
        break missingId;
      }

      return new ActivityPartnerHelperBinding((RelativeLayout) rootView, btnBack, btnPlayIntro1,
          frameLay);
    }
    // getResourceName turns the int ID into a name of the form package:id/entry, for example
    // ending in id/frame_lay, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
