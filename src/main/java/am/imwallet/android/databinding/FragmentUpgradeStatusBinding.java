/*
 * Binds the fragment_upgrade_status layout's upgrade button, three circle images and "not now"
 * text to typed fields. inflate creates the tree and calls bind. bind finds each view by id in
 * order and constructs the binding only if all five are present; otherwise it throws and names the
 * first missing id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentUpgradeStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's own Button class from am.imwallet.android.view, so the lookup in bind
   * expects that class under this id.
   */
  @NonNull
  public final Button btnUpgradeStatus;

  @NonNull
  public final ImageView circle1;

  @NonNull
  public final ImageView circle2;

  @NonNull
  public final ImageView circle3;

  @NonNull
  public final AppCompatTextView txtNotNow;

  /**
   * Private; bind calls it only once every lookup has returned non-null.
   */
  private FragmentUpgradeStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnUpgradeStatus, @NonNull ImageView circle1, @NonNull ImageView circle2,
      @NonNull ImageView circle3, @NonNull AppCompatTextView txtNotNow) {
    this.rootView = rootView;
    this.btnUpgradeStatus = btnUpgradeStatus;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.txtNotNow = txtNotNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradeStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradeStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's root rather than parent.
    View root = inflater.inflate(R.layout.fragment_upgrade_status, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradeStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_upgrade_status;
      // The assignment checks the found view against the app's Button type; a view of another
      // class under this id throws ClassCastException instead of reaching the null check.
      Button btnUpgradeStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeStatus == null) {
        break missingId;
      }

      id = R.id.circle_1;
      // circle_1, circle_2 and circle_3 are checked one after another, so the lowest-numbered
      // absent circle is the one reported.
      ImageView circle1 = ViewBindings.findChildViewById(rootView, id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.circle_2;
      ImageView circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.circle_3;
      ImageView circle3 = ViewBindings.findChildViewById(rootView, id);
      if (circle3 == null) {
        break missingId;
      }

      id = R.id.txt_not_now;
      AppCompatTextView txtNotNow = ViewBindings.findChildViewById(rootView, id);
      if (txtNotNow == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout.
      return new FragmentUpgradeStatusBinding((RelativeLayout) rootView, btnUpgradeStatus, circle1,
          circle2, circle3, txtNotNow);
    }
    // id still holds the last lookup attempted, which is the missing one, e.g. R.id.circle_2;
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
