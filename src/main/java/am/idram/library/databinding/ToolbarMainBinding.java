/*
 * Binds the toolbar_main layout to typed references: inflate builds the view tree, and bind finds
 * the icon_show, money_amount_tv and qr_icon children under the root. The resulting object exposes
 * those children along with the ConstraintLayout root. bind is where the children are looked up
 * and checked, and both inflate overloads end in it. A layout missing any of the three views fails
 * with a NullPointerException naming that view's resource id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconShow;

  @NonNull
  public final AppCompatTextView moneyAmountTv;

  @NonNull
  public final AppCompatImageView qrIcon;

  /**
   * Private, so instances come only from bind, which has already found each argument.
   */
  private ToolbarMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconShow, @NonNull AppCompatTextView moneyAmountTv,
      @NonNull AppCompatImageView qrIcon) {
    this.rootView = rootView;
    this.iconShow = iconShow;
    this.moneyAmountTv = moneyAmountTv;
    this.qrIcon = qrIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params come from it. Attaching separately keeps the
    // return value the inflated root rather than parent.
    View root = inflater.inflate(R.layout.toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMainBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Lookups stop at the first failure, so if money_amount_tv and qr_icon are both absent, the
      // message names money_amount_tv.
      id = R.id.icon_show;
      AppCompatImageView iconShow = ViewBindings.findChildViewById(rootView, id);
      if (iconShow == null) {
        break missingId;
      }

      id = R.id.money_amount_tv;
      AppCompatTextView moneyAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyAmountTv == null) {
        break missingId;
      }

      id = R.id.qr_icon;
      AppCompatImageView qrIcon = ViewBindings.findChildViewById(rootView, id);
      if (qrIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ToolbarMainBinding((ConstraintLayout) rootView, iconShow, moneyAmountTv, qrIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
