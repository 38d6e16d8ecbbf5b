/*
 * Binds the rocket_line_balance_view layout, which has a LinearLayout root holding an ImageView, a
 * ProgressBar, an inner LinearLayout and two AppCompatTextViews. The inflate methods create the
 * tree and pass its root to bind. bind looks up the five views in field order and builds the
 * binding only after all of them are found. Any missing view ends the search at once with a
 * NullPointerException that names its id, so no partly filled binding is ever returned.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RocketLineBalanceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final ProgressBar progressView;

  /**
   * This is a LinearLayout found below the root and is separate from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout topLay;

  @NonNull
  public final AppCompatTextView txtRocketLineBalance;

  @NonNull
  public final AppCompatTextView txtTitle;

  private RocketLineBalanceViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImg,
      @NonNull ProgressBar progressView, @NonNull LinearLayout topLay,
      @NonNull AppCompatTextView txtRocketLineBalance, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.iconImg = iconImg;
    this.progressView = progressView;
    this.topLay = topLay;
    this.txtRocketLineBalance = txtRocketLineBalance;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RocketLineBalanceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RocketLineBalanceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root, so the result passed to bind is
    // the view this class expects.
    View root = inflater.inflate(R.layout.rocket_line_balance_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RocketLineBalanceViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which reports the id of that view.
    int id;
    // If progress_view and txt_title were both absent, the error would name progress_view, because
    // the lookup stops there.
    missingId: {
      id = R.id.icon_img;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so an id on the root alone does not count as found.
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.top_lay;
      LinearLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.txt_rocket_line_balance;
      AppCompatTextView txtRocketLineBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtRocketLineBalance == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after every
      // child lookup has succeeded.
      return new RocketLineBalanceViewBinding((LinearLayout) rootView, iconImg, progressView,
          topLay, txtRocketLineBalance, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
