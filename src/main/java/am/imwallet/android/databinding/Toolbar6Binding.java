/*
 * Binds the toolbar_6 layout, a RelativeLayout root with a back button, a background image and a
 * title text view. The root doubles as headerLay, so two fields point at the same object. bind
 * looks up the three children in order and throws naming the first one missing.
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

public final class Toolbar6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root rather than a
   * looked-up child. getRoot() and headerLay are therefore interchangeable.
   */
  @NonNull
  public final RelativeLayout headerLay;

  @NonNull
  public final ImageView imgToolbarBg;

  @NonNull
  public final AppCompatTextView serviceTitle;

  private Toolbar6Binding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout headerLay, @NonNull ImageView imgToolbarBg,
      @NonNull AppCompatTextView serviceTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.headerLay = headerLay;
    this.imgToolbarBg = imgToolbarBg;
    this.serviceTitle = serviceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Toolbar6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Toolbar6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.toolbar_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Toolbar6Binding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported below.
    int id;
    // The lookup order is btn_back, img_toolbar_bg, service_title; the first null ends the block
    // and decides the reported id.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // This step does no lookup and no null check, so it can never raise the missing-view
      // exception. id stays R.id.btn_back until the next lookup sets it.
      RelativeLayout headerLay = (RelativeLayout) rootView;

      id = R.id.img_toolbar_bg;
      ImageView imgToolbarBg = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarBg == null) {
        break missingId;
      }

      id = R.id.service_title;
      AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      return new Toolbar6Binding((RelativeLayout) rootView, btnBack, headerLay, imgToolbarBg,
          serviceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
