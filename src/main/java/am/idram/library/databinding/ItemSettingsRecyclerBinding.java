/*
 * Binds the item_settings_recycler layout, exposing a checkbox, a details image, a
 * MaterialCardView and a title text under a ConstraintLayout root. inflate creates the tree from
 * the layout and finishes in bind, which resolves settings_checkbox, settings_details_img,
 * settings_details_layout and title_tv in that order. Each lookup is typed by its target variable,
 * so a view of an incompatible class under one of these ids fails with ClassCastException. A
 * missing view ends bind with a NullPointerException naming that id.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ItemSettingsRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checkbox found by R.id.settings_checkbox; this holder never reads or changes its checked
   * state.
   */
  @NonNull
  public final AppCompatCheckBox settingsCheckbox;

  @NonNull
  public final AppCompatImageView settingsDetailsImg;

  /**
   * Typed as MaterialCardView from the Material Components library, so the view under this id must
   * be of that class or a subclass.
   */
  @NonNull
  public final MaterialCardView settingsDetailsLayout;

  @NonNull
  public final AppCompatTextView titleTv;

  private ItemSettingsRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox settingsCheckbox,
      @NonNull AppCompatImageView settingsDetailsImg,
      @NonNull MaterialCardView settingsDetailsLayout, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.settingsCheckbox = settingsCheckbox;
    this.settingsDetailsImg = settingsDetailsImg;
    this.settingsDetailsLayout = settingsDetailsLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; with true the inflater would return
    // the parent, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.item_settings_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsRecyclerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.settings_checkbox;
      AppCompatCheckBox settingsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingsCheckbox == null) {
        break missingId;
      }

      id = R.id.settings_details_img;
      AppCompatImageView settingsDetailsImg = ViewBindings.findChildViewById(rootView, id);
      if (settingsDetailsImg == null) {
        break missingId;
      }

      // Reached only after the checkbox and details image were found; a miss here reports
      // settings_details_layout.
      id = R.id.settings_details_layout;
      MaterialCardView settingsDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsDetailsLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Built only once all four lookups succeed, so no field of the holder is null.
      return new ItemSettingsRecyclerBinding((ConstraintLayout) rootView, settingsCheckbox,
          settingsDetailsImg, settingsDetailsLayout, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
