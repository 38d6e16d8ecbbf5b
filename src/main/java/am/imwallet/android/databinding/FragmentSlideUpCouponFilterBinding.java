/*
 * Maps the coupon filter sheet layout onto typed fields: a close image, a reset button, four
 * selection images and four row layouts. Each inflate method passes the new root to bind. bind
 * resolves all ten views by id in a fixed order and builds the holder only if every lookup
 * succeeds. When a lookup fails, the exception names the first missing id, and the views after it
 * are never looked up.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSlideUpCouponFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Typed with the app's own Button class, so the view with btn_reset must be of that type for the
   * lookup to assign it.
   */
  @NonNull
  public final Button btnReset;

  /**
   * The four images are separate fields; nothing in this class links any image to a row layout or
   * sets which one is shown.
   */
  @NonNull
  public final ImageView imgAllSelect;

  @NonNull
  public final ImageView imgCancelSelect;

  @NonNull
  public final ImageView imgCompleteSelect;

  @NonNull
  public final ImageView imgProgressSelect;

  /**
   * The four RelativeLayout rows are located last in bind, after every image.
   */
  @NonNull
  public final RelativeLayout layAll;

  @NonNull
  public final RelativeLayout layCompleted;

  @NonNull
  public final RelativeLayout layInProgress;

  @NonNull
  public final RelativeLayout layRejected;

  /**
   * Private, so a holder exists only after bind has found all ten views.
   */
  private FragmentSlideUpCouponFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnReset, @NonNull ImageView imgAllSelect,
      @NonNull ImageView imgCancelSelect, @NonNull ImageView imgCompleteSelect,
      @NonNull ImageView imgProgressSelect, @NonNull RelativeLayout layAll,
      @NonNull RelativeLayout layCompleted, @NonNull RelativeLayout layInProgress,
      @NonNull RelativeLayout layRejected) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReset = btnReset;
    this.imgAllSelect = imgAllSelect;
    this.imgCancelSelect = imgCancelSelect;
    this.imgCompleteSelect = imgCompleteSelect;
    this.imgProgressSelect = imgProgressSelect;
    this.layAll = layAll;
    this.layCompleted = layCompleted;
    this.layInProgress = layInProgress;
    this.layRejected = layRejected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlideUpCouponFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlideUpCouponFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root, so the root that bind receives is the
    // LinearLayout and not parent; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_slide_up_coupon_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSlideUpCouponFilterBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Ten lookups, images first and rows last; for example, if img_complete_select and lay_all are
    // both missing, id is R.id.img_complete_select when the block exits, and lay_all is never
    // searched.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.img_all_select;
      ImageView imgAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgAllSelect == null) {
        break missingId;
      }

      id = R.id.img_cancel_select;
      ImageView imgCancelSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgCancelSelect == null) {
        break missingId;
      }

      id = R.id.img_complete_select;
      ImageView imgCompleteSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgCompleteSelect == null) {
        break missingId;
      }

      id = R.id.img_progress_select;
      ImageView imgProgressSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgProgressSelect == null) {
        break missingId;
      }

      id = R.id.lay_all;
      // The rows are checked in the order lay_all, lay_completed, lay_in_progress, lay_rejected,
      // so a missing lay_rejected is reported only when the other three rows were found.
      RelativeLayout layAll = ViewBindings.findChildViewById(rootView, id);
      if (layAll == null) {
        break missingId;
      }

      id = R.id.lay_completed;
      RelativeLayout layCompleted = ViewBindings.findChildViewById(rootView, id);
      if (layCompleted == null) {
        break missingId;
      }

      id = R.id.lay_in_progress;
      RelativeLayout layInProgress = ViewBindings.findChildViewById(rootView, id);
      if (layInProgress == null) {
        break missingId;
      }

      id = R.id.lay_rejected;
      RelativeLayout layRejected = ViewBindings.findChildViewById(rootView, id);
      if (layRejected == null) {
        break missingId;
      }

      // Reached only with all ten references non-null; the cast needs the root to be a
      // LinearLayout.
      return new FragmentSlideUpCouponFilterBinding((LinearLayout) rootView, btnClose, btnReset,
          imgAllSelect, imgCancelSelect, imgCompleteSelect, imgProgressSelect, layAll, layCompleted,
          layInProgress, layRejected);
    }
    // Only a break reaches this line, so id names exactly the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
