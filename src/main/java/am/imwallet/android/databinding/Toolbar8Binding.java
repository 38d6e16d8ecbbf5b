/*
 * Binds the toolbar_8 layout, a RelativeLayout root with a back button typed as AppCompatImageView
 * and two text views, one for extra information and one for the title. bind resolves the three
 * views in order and throws naming the first missing id, so a returned instance always has every
 * field set.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class Toolbar8Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed AppCompatImageView, unlike the plain ImageView back buttons of the other toolbar
   * bindings; the view under btn_back in toolbar_8 must be of that type for this field.
   */
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatTextView txtAdditionalInfo;

  @NonNull
  public final AppCompatTextView txtToolbarTitle;

  private Toolbar8Binding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatTextView txtAdditionalInfo, @NonNull AppCompatTextView txtToolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.txtAdditionalInfo = txtAdditionalInfo;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Toolbar8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added with addView only when attachToParent is true, which then requires a
   * non-null parent.
   */
  @NonNull
  public static Toolbar8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Toolbar8Binding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported below.
    int id;
    // The order is btn_back, txt_additional_info, txt_toolbar_title. If the info text is missing,
    // the exception names txt_additional_info even when the title is also absent.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.txt_additional_info;
      AppCompatTextView txtAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      AppCompatTextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      return new Toolbar8Binding((RelativeLayout) rootView, btnBack, txtAdditionalInfo,
          txtToolbarTitle);
    }
    // Reached only after a break. getResourceName converts the stored id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
