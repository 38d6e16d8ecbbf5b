/*
 * Gives typed access to the views of the transfer search layout. inflate builds
 * R.layout.activity_transfer_search and passes the root to bind. bind finds eight child views by
 * id, casts the root to LinearLayout and stores everything in final fields through the private
 * constructor. The three Button fields use the app's own am.imwallet.android.view.Button type, not
 * the platform widget, so each of those views must be of that class.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivityTransferSearchBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to LinearLayout, so the layout root must
   * be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bankCardLay;

  @NonNull
  public final Button btnCode;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPhone;

  @NonNull
  public final ImageView imgContacts;

  @NonNull
  public final EditText infoField;

  @NonNull
  public final TextInputLayout infoFieldLay;

  @NonNull
  public final RelativeLayout searchOptionsLay;

  private ActivityTransferSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bankCardLay, @NonNull Button btnCode, @NonNull Button btnNext,
      @NonNull Button btnPhone, @NonNull ImageView imgContacts, @NonNull EditText infoField,
      @NonNull TextInputLayout infoFieldLay, @NonNull RelativeLayout searchOptionsLay) {
    this.rootView = rootView;
    this.bankCardLay = bankCardLay;
    this.btnCode = btnCode;
    this.btnNext = btnNext;
    this.btnPhone = btnPhone;
    this.imgContacts = imgContacts;
    this.infoField = infoField;
    this.infoFieldLay = infoFieldLay;
    this.searchOptionsLay = searchOptionsLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated with attachToRoot false and added to parent only afterwards, so
   * the view bound is the layout root. A true attachToParent with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityTransferSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transfer_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order bank_card_lay, btn_code, btn_next, btn_phone, img_contacts,
   * info_field, info_field_lay, search_options_lay. Only the first absent one is reported, so if
   * btn_next and img_contacts are both absent, the message names btn_next.
   */
  @NonNull
  public static ActivityTransferSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.bank_card_lay;
      LinearLayout bankCardLay = ViewBindings.findChildViewById(rootView, id);
      if (bankCardLay == null) {
        break missingId;
      }

      id = R.id.btn_code;
      Button btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      Button btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.img_contacts;
      ImageView imgContacts = ViewBindings.findChildViewById(rootView, id);
      if (imgContacts == null) {
        break missingId;
      }

      id = R.id.info_field;
      EditText infoField = ViewBindings.findChildViewById(rootView, id);
      if (infoField == null) {
        break missingId;
      }

      id = R.id.info_field_lay;
      // info_field_lay must be a Material TextInputLayout; the generic lookup casts at this
      // assignment, so another view class throws ClassCastException instead of the missing-view
      // error.
      TextInputLayout infoFieldLay = ViewBindings.findChildViewById(rootView, id);
      if (infoFieldLay == null) {
        break missingId;
      }

      id = R.id.search_options_lay;
      RelativeLayout searchOptionsLay = ViewBindings.findChildViewById(rootView, id);
      if (searchOptionsLay == null) {
        break missingId;
      }

      return new ActivityTransferSearchBinding((LinearLayout) rootView, bankCardLay, btnCode,
          btnNext, btnPhone, imgContacts, infoField, infoFieldLay, searchOptionsLay);
    }
    // Converts the id kept from the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
