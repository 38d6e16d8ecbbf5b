/*
 * Binds a search form laid out in a LinearLayout: a description text, two EditText inputs and a
 * search button of the app's own Button type. The inflate overloads inflate the layout and
 * delegate to bind. bind looks up the four children in field order and constructs the binding only
 * when all are present. A missing child stops the lookups at that point and raises a
 * NullPointerException naming the id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarTaxesDetalSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView descriptionTv;

  @NonNull
  public final EditText plateNumber;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final EditText techPassportNumber;

  private CarTaxesDetalSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView descriptionTv, @NonNull EditText plateNumber,
      @NonNull Button searchButton, @NonNull EditText techPassportNumber) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.plateNumber = plateNumber;
    this.searchButton = searchButton;
    this.techPassportNumber = techPassportNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarTaxesDetalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container-derived layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarTaxesDetalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching happens separately and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.car_taxes_detal_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarTaxesDetalSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.description_tv;
      AppCompatTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.plate_number;
      EditText plateNumber = ViewBindings.findChildViewById(rootView, id);
      if (plateNumber == null) {
        break missingId;
      }

      id = R.id.search_button;
      // The result is assigned as the app's Button class, so a view of another type under this id
      // fails with ClassCastException instead of the missing-view error.
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.tech_passport_number;
      EditText techPassportNumber = ViewBindings.findChildViewById(rootView, id);
      if (techPassportNumber == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the layout's top element to
      // be a LinearLayout.
      return new CarTaxesDetalSearchBinding((LinearLayout) rootView, descriptionTv, plateNumber,
          searchButton, techPassportNumber);
    }
    // Example: if plate_number is absent, id still holds that id here, so the message names it and
    // search_button and tech_passport_number are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
