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

/**
 * Binds the toolbar_7 layout, a RelativeLayout root with a back button, a toolbar image and a
 * title text view, all three required. inflate creates the tree and delegates to bind, which
 * either returns an instance with every field set or throws naming the first missing id.
 */
public final class Toolbar7Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView toolbarImage;

  @NonNull
  public final AppCompatTextView txtToolbarTitle;

  private Toolbar7Binding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView toolbarImage, @NonNull AppCompatTextView txtToolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.toolbarImage = toolbarImage;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Toolbar7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is fine unless attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static Toolbar7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Toolbar7Binding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported below.
    int id;
    // btn_back is checked, then toolbar_image, then txt_toolbar_title. For example, a layout
    // lacking only toolbar_image fails with that id, and the title is never looked up.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.toolbar_image;
      ImageView toolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImage == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      AppCompatTextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after the lookups, so a wrong root type shows up as
      // ClassCastException only when every child exists.
      return new Toolbar7Binding((RelativeLayout) rootView, btnBack, toolbarImage, txtToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
