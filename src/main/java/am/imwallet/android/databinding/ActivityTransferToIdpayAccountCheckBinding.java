/*
 * Gives typed access to the views of the account check layout, from its header with back button
 * and title to the phone field, contacts icon and search button. inflate builds
 * R.layout.activity_transfer_to_idpay_account_check and passes its root to bind. bind finds seven
 * child views by id, casts the root to RelativeLayout and hands them to the private constructor.
 * Every field is final and non-null, so code holding a binding can use the views without further
 * checks.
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

public final class ActivityTransferToIdpayAccountCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final LinearLayout headerLay;

  @NonNull
  public final ImageView imgContacts;

  @NonNull
  public final EditText mobileField;

  @NonNull
  public final AppCompatTextView txtToolbarTitle;

  @NonNull
  public final LinearLayout withPhoneLay;

  /**
   * Private so that every instance comes from bind, after all seven lookups have succeeded.
   */
  private ActivityTransferToIdpayAccountCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnSearch, @NonNull LinearLayout headerLay,
      @NonNull ImageView imgContacts, @NonNull EditText mobileField,
      @NonNull AppCompatTextView txtToolbarTitle, @NonNull LinearLayout withPhoneLay) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.headerLay = headerLay;
    this.imgContacts = imgContacts;
    this.mobileField = mobileField;
    this.txtToolbarTitle = txtToolbarTitle;
    this.withPhoneLay = withPhoneLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferToIdpayAccountCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root to parent afterwards when asked, so bind
   * always receives the layout root. A true attachToParent with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityTransferToIdpayAccountCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transfer_to_idpay_account_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first id found absent is the one reported. For instance, with btn_back present and
   * btn_search absent, id is R.id.btn_search at the break, and header_lay onward is not checked.
   */
  @NonNull
  public static ActivityTransferToIdpayAccountCheckBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_search;
      // Button here is the app's own am.imwallet.android.view.Button; the generic lookup casts on
      // assignment, so a view of another class throws ClassCastException instead of the
      // missing-view error.
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.header_lay;
      LinearLayout headerLay = ViewBindings.findChildViewById(rootView, id);
      if (headerLay == null) {
        break missingId;
      }

      id = R.id.img_contacts;
      ImageView imgContacts = ViewBindings.findChildViewById(rootView, id);
      if (imgContacts == null) {
        break missingId;
      }

      id = R.id.mobile_field;
      EditText mobileField = ViewBindings.findChildViewById(rootView, id);
      if (mobileField == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      AppCompatTextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      id = R.id.with_phone_lay;
      LinearLayout withPhoneLay = ViewBindings.findChildViewById(rootView, id);
      if (withPhoneLay == null) {
        break missingId;
      }

      return new ActivityTransferToIdpayAccountCheckBinding((RelativeLayout) rootView, btnBack,
          btnSearch, headerLay, imgContacts, mobileField, txtToolbarTitle, withPhoneLay);
    }
    // Reached only through a break, with id set to the absent view; its resource name makes the
    // message identify that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
