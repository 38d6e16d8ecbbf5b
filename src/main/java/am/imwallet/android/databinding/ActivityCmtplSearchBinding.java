/*
 * Binds the activity_cmtpl_search layout, whose root is a LinearLayout, to typed fields: one
 * Button and five text inputs. inflate builds the tree and calls bind. bind checks each required
 * id in turn and either returns a filled binding or throws an exception naming the first id that
 * is missing.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;
import am.imwallet.android.view.EditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCmtplSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtPassportOrId;

  @NonNull
  public final EditText txtPhoneNumber;

  @NonNull
  public final EditText txtPlateNum;

  /**
   * txtTechPass is typed as the platform android.widget.EditText, while the other inputs use the
   * EditText class from am.imwallet.android.view. Each view in the layout must be assignable to
   * its own field's class, or bind throws a ClassCastException.
   */
  @NonNull
  public final android.widget.EditText txtTechPass;

  private ActivityCmtplSearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull EditText txtEmail, @NonNull EditText txtPassportOrId, @NonNull EditText txtPhoneNumber,
      @NonNull EditText txtPlateNum, @NonNull android.widget.EditText txtTechPass) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.txtEmail = txtEmail;
    this.txtPassportOrId = txtPassportOrId;
    this.txtPhoneNumber = txtPhoneNumber;
    this.txtPlateNum = txtPlateNum;
    this.txtTechPass = txtTechPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCmtplSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCmtplSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent is used here only to build layout params. Attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cmtpl_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCmtplSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the last id tried, so the exception after the block names the view that
    // failed. Lookups start with btn_search and end with txt_tech_pass.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.txt_email;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_passport_or_id;
      EditText txtPassportOrId = ViewBindings.findChildViewById(rootView, id);
      if (txtPassportOrId == null) {
        break missingId;
      }

      id = R.id.txt_phone_number;
      EditText txtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.txt_plate_num;
      EditText txtPlateNum = ViewBindings.findChildViewById(rootView, id);
      if (txtPlateNum == null) {
        break missingId;
      }

      id = R.id.txt_tech_pass;
      android.widget.EditText txtTechPass = ViewBindings.findChildViewById(rootView, id);
      if (txtTechPass == null) {
        break missingId;
      }

      // If the layout's root is not a LinearLayout, all six lookups pass but this cast throws a
      // ClassCastException.
      return new ActivityCmtplSearchBinding((LinearLayout) rootView, btnSearch, txtEmail,
          txtPassportOrId, txtPhoneNumber, txtPlateNum, txtTechPass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
