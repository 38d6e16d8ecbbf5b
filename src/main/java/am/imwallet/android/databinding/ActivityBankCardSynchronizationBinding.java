/*
 * Collects the views of the activity_bank_card_synchronization layout into one object whose root
 * is a LinearLayout. inflate builds the layout and passes its root to bind; bind looks up eleven
 * child views in a fixed order and calls the private constructor only when all of them were found.
 * The first missing id ends the lookups and is reported by name in a NullPointerException, so a
 * binding that is returned never holds a null view.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBankCardSynchronizationBinding implements ViewBinding {
  /**
   * Layout root; bind casts its argument to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Uses the app's own Button class, so btn_next in the layout must be that class or a subclass.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox checkboxConfirmTerms;

  @NonNull
  public final ImageView imgCardType;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final AppCompatTextView txtBankName;

  @NonNull
  public final EditText txtCardNumber;

  @NonNull
  public final EditText txtNameSurname;

  @NonNull
  public final AppCompatTextView txtTermsAndCondition;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final EditText txtValidity;

  /**
   * Reachable only through bind, which supplies a found, non-null view for each argument.
   */
  private ActivityBankCardSynchronizationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnNext, @NonNull CheckBox checkboxConfirmTerms,
      @NonNull ImageView imgCardType, @NonNull LinearLayout layMain,
      @NonNull AppCompatTextView txtBankName, @NonNull EditText txtCardNumber,
      @NonNull EditText txtNameSurname, @NonNull AppCompatTextView txtTermsAndCondition,
      @NonNull AppCompatTextView txtTitle, @NonNull EditText txtValidity) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.checkboxConfirmTerms = checkboxConfirmTerms;
    this.imgCardType = imgCardType;
    this.layMain = layMain;
    this.txtBankName = txtBankName;
    this.txtCardNumber = txtCardNumber;
    this.txtNameSurname = txtNameSurname;
    this.txtTermsAndCondition = txtTermsAndCondition;
    this.txtTitle = txtTitle;
    this.txtValidity = txtValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached; the caller must attach getRoot to the view tree.
   */
  @NonNull
  public static ActivityBankCardSynchronizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent fails on the addView call below.
   */
  @NonNull
  public static ActivityBankCardSynchronizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout root even when a parent is given, while
    // the parent still shapes its layout params; attaching is then done by addView.
    View root = inflater.inflate(R.layout.activity_bank_card_synchronization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankCardSynchronizationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every null check breaks to the throw below, leaving id at the failed lookup; only the first
    // missing view in this order is reported.
    missingId: {
      id = R.id.btn_back;
      // Searches the views below rootView, and the cast to the declared type throws
      // ClassCastException if the view with this id has another class.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.checkbox_confirm_terms;
      CheckBox checkboxConfirmTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkboxConfirmTerms == null) {
        break missingId;
      }

      id = R.id.img_card_type;
      ImageView imgCardType = ViewBindings.findChildViewById(rootView, id);
      if (imgCardType == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.txt_bank_name;
      AppCompatTextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txt_card_number;
      EditText txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txt_name_surname;
      EditText txtNameSurname = ViewBindings.findChildViewById(rootView, id);
      if (txtNameSurname == null) {
        break missingId;
      }

      id = R.id.txt_terms_and_condition;
      AppCompatTextView txtTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsAndCondition == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_validity;
      EditText txtValidity = ViewBindings.findChildViewById(rootView, id);
      if (txtValidity == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed.
      return new ActivityBankCardSynchronizationBinding((LinearLayout) rootView, btnBack, btnNext,
          checkboxConfirmTerms, imgCardType, layMain, txtBankName, txtCardNumber, txtNameSurname,
          txtTermsAndCondition, txtTitle, txtValidity);
    }
    // Gives the readable resource name of the failing id for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception stands in for a null result, so the @NonNull result of bind always holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
