/*
 * Binds the activity_cell_phone_details_search layout. inflate builds the view tree from that
 * layout resource and hands its root to bind, which finds twelve required children by ID and
 * passes them with the root to the private constructor. Both ways in, inflating fresh views or
 * binding an existing tree, end in that one constructor, so every instance has all fields set and
 * none null. A missing child stops binding with an exception instead of giving a partial object.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCellPhoneDetailsSearchBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is the child whose ID is the field name in snake case; for example,
   * addressBook comes from R.id.address_book. The fields do not change for the life of this
   * object.
   */
  @NonNull
  public final ImageView addressBook;

  @NonNull
  public final EditText mobileCountryCode;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final RelativeLayout phoneProviderArmenia;

  @NonNull
  public final RelativeLayout phoneProviderGeorgia;

  @NonNull
  public final RelativeLayout phoneProviderGoodline;

  @NonNull
  public final RelativeLayout phoneProviderRussia;

  /**
   * This is the app's own am.imwallet.android.view.Button, not android.widget.Button. The view
   * under R.id.search_button must be of that class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button searchButton;

  @NonNull
  public final AppCompatTextView txtArm;

  @NonNull
  public final AppCompatTextView txtGeo;

  @NonNull
  public final AppCompatTextView txtGoodline;

  @NonNull
  public final AppCompatTextView txtRus;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityCellPhoneDetailsSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addressBook, @NonNull EditText mobileCountryCode,
      @NonNull EditText mobileNumber, @NonNull RelativeLayout phoneProviderArmenia,
      @NonNull RelativeLayout phoneProviderGeorgia, @NonNull RelativeLayout phoneProviderGoodline,
      @NonNull RelativeLayout phoneProviderRussia, @NonNull Button searchButton,
      @NonNull AppCompatTextView txtArm, @NonNull AppCompatTextView txtGeo,
      @NonNull AppCompatTextView txtGoodline, @NonNull AppCompatTextView txtRus) {
    this.rootView = rootView;
    this.addressBook = addressBook;
    this.mobileCountryCode = mobileCountryCode;
    this.mobileNumber = mobileNumber;
    this.phoneProviderArmenia = phoneProviderArmenia;
    this.phoneProviderGeorgia = phoneProviderGeorgia;
    this.phoneProviderGoodline = phoneProviderGoodline;
    this.phoneProviderRussia = phoneProviderRussia;
    this.searchButton = searchButton;
    this.txtArm = txtArm;
    this.txtGeo = txtGeo;
    this.txtGoodline = txtGoodline;
    this.txtRus = txtRus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and is not attached anywhere.
   */
  @NonNull
  public static ActivityCellPhoneDetailsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCellPhoneDetailsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's own root rather than
    // parent. A non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.activity_cell_phone_details_search, parent, false);
    // Attaching by hand keeps root as the view handed to bind. parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCellPhoneDetailsSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each successful lookup falls through to the return at the end of the block. Any break lands
    // after the block with id still holding the failed ID, because id is set before each lookup.
    // The order decides which ID is reported: if both address_book and txt_rus are missing, only
    // address_book is named.
    missingId: {
      id = R.id.address_book;
      ImageView addressBook = ViewBindings.findChildViewById(rootView, id);
      if (addressBook == null) {
        break missingId;
      }

      id = R.id.mobile_country_code;
      EditText mobileCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (mobileCountryCode == null) {
        break missingId;
      }

      id = R.id.mobile_number;
      EditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.phone_provider_armenia;
      RelativeLayout phoneProviderArmenia = ViewBindings.findChildViewById(rootView, id);
      if (phoneProviderArmenia == null) {
        break missingId;
      }

      id = R.id.phone_provider_georgia;
      RelativeLayout phoneProviderGeorgia = ViewBindings.findChildViewById(rootView, id);
      if (phoneProviderGeorgia == null) {
        break missingId;
      }

      id = R.id.phone_provider_goodline;
      RelativeLayout phoneProviderGoodline = ViewBindings.findChildViewById(rootView, id);
      if (phoneProviderGoodline == null) {
        break missingId;
      }

      id = R.id.phone_provider_russia;
      RelativeLayout phoneProviderRussia = ViewBindings.findChildViewById(rootView, id);
      if (phoneProviderRussia == null) {
        break missingId;
      }

      id = R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.txt_arm;
      AppCompatTextView txtArm = ViewBindings.findChildViewById(rootView, id);
      if (txtArm == null) {
        break missingId;
      }

      id = R.id.txt_geo;
      AppCompatTextView txtGeo = ViewBindings.findChildViewById(rootView, id);
      if (txtGeo == null) {
        break missingId;
      }

      id = R.id.txt_goodline;
      AppCompatTextView txtGoodline = ViewBindings.findChildViewById(rootView, id);
      if (txtGoodline == null) {
        break missingId;
      }

      id = R.id.txt_rus;
      AppCompatTextView txtRus = ViewBindings.findChildViewById(rootView, id);
      if (txtRus == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, for example when it was
      // inflated from a different layout.
      return new ActivityCellPhoneDetailsSearchBinding((LinearLayout) rootView, addressBook,
          mobileCountryCode, mobileNumber, phoneProviderArmenia, phoneProviderGeorgia,
          phoneProviderGoodline, phoneProviderRussia, searchButton, txtArm, txtGeo, txtGoodline,
          txtRus);
    }
    // Turns the numeric ID into its full package:type/entry name for the message. It throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
