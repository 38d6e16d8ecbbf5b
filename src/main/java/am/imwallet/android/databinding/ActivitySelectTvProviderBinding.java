/*
 * Gives typed access to the views of the activity_select_tv_provider layout, whose outer view is a
 * RelativeLayout. Either inflate overload builds the view tree and hands it to bind. bind looks up
 * ten child views by id and creates the instance only when every one of them is found; otherwise
 * it throws before any instance exists. Callers then use the public final fields for the children
 * and getRoot for the tree itself.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySelectTvProviderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCode;

  @NonNull
  public final Button btnFind;

  @NonNull
  public final Button btnPhone;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final EditText infoField;

  @NonNull
  public final TextInputLayout inputFieldLay;

  @NonNull
  public final RelativeLayout searchOptionsLay;

  @NonNull
  public final LinearLayout selectCountryLay;

  @NonNull
  public final LinearLayout spinnerContainer;

  @NonNull
  public final RecyclerView utilityPaymentRecyclerView;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only lookups it has
   * already checked; no field of a built instance is ever null.
   */
  private ActivitySelectTvProviderBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCode,
      @NonNull Button btnFind, @NonNull Button btnPhone, @NonNull FrameLayout frameContainer,
      @NonNull EditText infoField, @NonNull TextInputLayout inputFieldLay,
      @NonNull RelativeLayout searchOptionsLay, @NonNull LinearLayout selectCountryLay,
      @NonNull LinearLayout spinnerContainer, @NonNull RecyclerView utilityPaymentRecyclerView) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnFind = btnFind;
    this.btnPhone = btnPhone;
    this.frameContainer = frameContainer;
    this.infoField = infoField;
    this.inputFieldLay = inputFieldLay;
    this.searchOptionsLay = searchOptionsLay;
    this.selectCountryLay = selectCountryLay;
    this.spinnerContainer = spinnerContainer;
    this.utilityPaymentRecyclerView = utilityPaymentRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTvProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must add getRoot to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTvProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root and not the
    // parent; a non-null parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_select_tv_provider, parent, false);
    // A true attachToParent needs a non-null parent, because parent is dereferenced on the next
    // line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTvProviderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if btn_code and
      // btn_find are found but btn_phone is not, id still holds R.id.btn_phone when the block is
      // left, and the views after it are never searched.
      id = R.id.btn_code;
      Button btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btn_find;
      Button btnFind = ViewBindings.findChildViewById(rootView, id);
      if (btnFind == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      Button btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.info_field;
      EditText infoField = ViewBindings.findChildViewById(rootView, id);
      if (infoField == null) {
        break missingId;
      }

      id = R.id.input_field_lay;
      TextInputLayout inputFieldLay = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldLay == null) {
        break missingId;
      }

      id = R.id.search_options_lay;
      RelativeLayout searchOptionsLay = ViewBindings.findChildViewById(rootView, id);
      if (searchOptionsLay == null) {
        break missingId;
      }

      id = R.id.select_country_lay;
      LinearLayout selectCountryLay = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryLay == null) {
        break missingId;
      }

      id = R.id.spinner_container;
      LinearLayout spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }

      id = R.id.utility_payment_recycler_view;
      RecyclerView utilityPaymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (utilityPaymentRecyclerView == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other view type fails here with a
      // ClassCastException even when all ten children were found.
      return new ActivitySelectTvProviderBinding((RelativeLayout) rootView, btnCode, btnFind,
          btnPhone, frameContainer, infoField, inputFieldLay, searchOptionsLay, selectCountryLay,
          spinnerContainer, utilityPaymentRecyclerView);
    }
    // Reached only through a break, so id is the lookup that failed; turning it into its full
    // resource name gives a readable message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
