/*
 * Wraps a screen with a LinearLayout root that holds a back image, a confirm button, a check box,
 * a Material TextInputLayout with an EditText, two inner LinearLayouts and a text view. Both
 * inflate overloads end in bind(), which looks up the eight children in a fixed order and builds
 * the object only when all are present. A missing child stops the lookup at once and raises a
 * NullPointerException carrying that child's resource name.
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

import com.google.android.material.textfield.TextInputLayout;

public final class ActivityClientSsnInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView, not a Button, so any click handling is attached to an image view.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox checkboxConfirmTerms;

  /**
   * The Material text field container; txtSsn is bound separately by its own ID rather than taken
   * from this layout's getEditText().
   */
  @NonNull
  public final TextInputLayout inputLaySsn;

  @NonNull
  public final LinearLayout layMain;

  /**
   * An inner container distinct from both rootView and layMain; all three are LinearLayouts.
   */
  @NonNull
  public final LinearLayout laySsn;

  /**
   * Typed as the plain framework EditText, so the view at txt_ssn must be an EditText or a
   * subclass of it.
   */
  @NonNull
  public final EditText txtSsn;

  @NonNull
  public final AppCompatTextView txtTermsAndCondition;

  private ActivityClientSsnInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnConfirm, @NonNull CheckBox checkboxConfirmTerms,
      @NonNull TextInputLayout inputLaySsn, @NonNull LinearLayout layMain,
      @NonNull LinearLayout laySsn, @NonNull EditText txtSsn,
      @NonNull AppCompatTextView txtTermsAndCondition) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.checkboxConfirmTerms = checkboxConfirmTerms;
    this.inputLaySsn = inputLaySsn;
    this.layMain = layMain;
    this.laySsn = laySsn;
    this.txtSsn = txtSsn;
    this.txtTermsAndCondition = txtTermsAndCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientSsnInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientSsnInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; passing false makes inflate
    // return the new view itself.
    View root = inflater.inflate(R.layout.activity_client_ssn_info, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it relies on parent being non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientSsnInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // A null from any lookup breaks to the throw with id naming that view: if btn_back is found
    // but btn_confirm is not, the message reports btn_confirm and the six later IDs are never
    // searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.checkbox_confirm_terms;
      CheckBox checkboxConfirmTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkboxConfirmTerms == null) {
        break missingId;
      }

      id = R.id.input_lay_ssn;
      TextInputLayout inputLaySsn = ViewBindings.findChildViewById(rootView, id);
      if (inputLaySsn == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_ssn;
      LinearLayout laySsn = ViewBindings.findChildViewById(rootView, id);
      if (laySsn == null) {
        break missingId;
      }

      id = R.id.txt_ssn;
      EditText txtSsn = ViewBindings.findChildViewById(rootView, id);
      if (txtSsn == null) {
        break missingId;
      }

      id = R.id.txt_terms_and_condition;
      AppCompatTextView txtTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsAndCondition == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; otherwise this
      // throws ClassCastException after every child was found.
      return new ActivityClientSsnInfoBinding((LinearLayout) rootView, btnBack, btnConfirm,
          checkboxConfirmTerms, inputLaySsn, layMain, laySsn, txtSsn, txtTermsAndCondition);
    }
    // Converts the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
