/*
 * Binds the toolbar_2 layout: a RelativeLayout root with a back button, a second ImageView and a
 * title text view, all three required. Callers get an instance from inflate or bind, then use the
 * public fields, and place getRoot() where the toolbar belongs.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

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

public final class Toolbar2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView imgAdditional;

  @NonNull
  public final AppCompatTextView txtToolbarTitle;

  private Toolbar2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView imgAdditional, @NonNull AppCompatTextView txtToolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgAdditional = imgAdditional;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Toolbar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Only this overload adds the root to parent, via addView and only when attachToParent is true.
   * A null parent in that case throws NullPointerException.
   */
  @NonNull
  public static Toolbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Toolbar2Binding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in the order btn_back, img_additional, txt_toolbar_title. If both of the last
    // two are missing, only img_additional is reported, because the first break ends the block.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.img_additional;
      ImageView imgAdditional = ViewBindings.findChildViewById(rootView, id);
      if (imgAdditional == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      AppCompatTextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout fails with
      // ClassCastException after all three children were found.
      return new Toolbar2Binding((RelativeLayout) rootView, btnBack, imgAdditional, txtToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
