/*
 * Binds a layout resource to typed final references: a button, an image, two LinearLayout groups
 * and five text views. Both inflate overloads build the tree and pass its root to bind, the only
 * caller of the private constructor. bind returns a complete binding or throws, naming the first
 * required id it could not find.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityForceUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The app's own Button class, not the platform one. The btn_update element must be of that
   * class, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView imgForceUpdate;

  @NonNull
  public final LinearLayout layForceUpdateUpdate;

  @NonNull
  public final LinearLayout laySuggestionUpdate;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtDescriptionForcUpdate;

  @NonNull
  public final AppCompatTextView txtNotNow;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtTitleForceUpdate;

  private ActivityForceUpdateBinding(@NonNull RelativeLayout rootView, @NonNull Button btnUpdate,
      @NonNull ImageView imgForceUpdate, @NonNull LinearLayout layForceUpdateUpdate,
      @NonNull LinearLayout laySuggestionUpdate, @NonNull AppCompatTextView txtDescription,
      @NonNull AppCompatTextView txtDescriptionForcUpdate, @NonNull AppCompatTextView txtNotNow,
      @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtTitleForceUpdate) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.imgForceUpdate = imgForceUpdate;
    this.layForceUpdateUpdate = layForceUpdateUpdate;
    this.laySuggestionUpdate = laySuggestionUpdate;
    this.txtDescription = txtDescription;
    this.txtDescriptionForcUpdate = txtDescriptionForcUpdate;
    this.txtNotNow = txtNotNow;
    this.txtTitle = txtTitle;
    this.txtTitleForceUpdate = txtTitleForceUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes get no LayoutParams, and the caller must
    // attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent. If
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from btn_update to txt_title_force_update, and only the first missing id is
   * reported.
   */
  @NonNull
  public static ActivityForceUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id always holds the id under test, so a break leaves it naming the failed view.
      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.img_force_update;
      ImageView imgForceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (imgForceUpdate == null) {
        break missingId;
      }

      id = R.id.lay_force_update_update;
      LinearLayout layForceUpdateUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layForceUpdateUpdate == null) {
        break missingId;
      }

      id = R.id.lay_suggestion_update;
      LinearLayout laySuggestionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (laySuggestionUpdate == null) {
        break missingId;
      }

      id = R.id.txt_description;
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_description_forc_update;
      AppCompatTextView txtDescriptionForcUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionForcUpdate == null) {
        break missingId;
      }

      id = R.id.txt_not_now;
      AppCompatTextView txtNotNow = ViewBindings.findChildViewById(rootView, id);
      if (txtNotNow == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_title_force_update;
      AppCompatTextView txtTitleForceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleForceUpdate == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or it throws
      // ClassCastException.
      return new ActivityForceUpdateBinding((RelativeLayout) rootView, btnUpdate, imgForceUpdate,
          layForceUpdateUpdate, laySuggestionUpdate, txtDescription, txtDescriptionForcUpdate,
          txtNotNow, txtTitle, txtTitleForceUpdate);
    }
    // Reached only through a break. Example: a tree that lacks txt_not_now but holds the six views
    // checked before it reports txt_not_now's package:type/entry name, and the later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
