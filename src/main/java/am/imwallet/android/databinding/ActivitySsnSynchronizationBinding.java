/*
 * Binds the layout R.layout.activity_ssn_synchronization to twelve typed view references. inflate
 * creates the tree and passes its root to bind, which finds each required child by ID and stops at
 * the first one absent. The fields mix platform widgets, the app's own Button type, a Material
 * TextInputLayout and AppCompat text views, and each is looked up and stored with that exact type.
 * Callers reach the views only through these fields and getRoot, and every field is final, so the
 * references never change after bind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySsnSynchronizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Declared with the app's own Button class rather than the platform widget, so the view with ID
   * btn_syn must be of that type for the assignment in bind to succeed.
   */
  @NonNull
  public final Button btnSyn;

  @NonNull
  public final CheckBox checkboxConfirmTerms;

  @NonNull
  public final TextInputLayout inputLaySsn;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final LinearLayout laySsn;

  @NonNull
  public final RelativeLayout laySsnInfo;

  @NonNull
  public final EditText txtSsn;

  @NonNull
  public final TextView txtSsnInfo;

  @NonNull
  public final AppCompatTextView txtTermsAndCondition;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private, and bind is the only caller, passing only references it has already checked for null.
   */
  private ActivitySsnSynchronizationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnSyn, @NonNull CheckBox checkboxConfirmTerms,
      @NonNull TextInputLayout inputLaySsn, @NonNull LinearLayout layMain,
      @NonNull LinearLayout laySsn, @NonNull RelativeLayout laySsnInfo, @NonNull EditText txtSsn,
      @NonNull TextView txtSsnInfo, @NonNull AppCompatTextView txtTermsAndCondition,
      @NonNull AppCompatTextView txtTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSyn = btnSyn;
    this.checkboxConfirmTerms = checkboxConfirmTerms;
    this.inputLaySsn = inputLaySsn;
    this.layMain = layMain;
    this.laySsn = laySsn;
    this.laySsnInfo = laySsnInfo;
    this.txtSsn = txtSsn;
    this.txtSsnInfo = txtSsnInfo;
    this.txtTermsAndCondition = txtTermsAndCondition;
    this.txtTitle = txtTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySsnSynchronizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySsnSynchronizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies the root's layout params,
    // and addView then attaches the root only when asked. A null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_ssn_synchronization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySsnSynchronizationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Each step sets id before its lookup, so a break leaves the missing view's ID behind. With
    // txt_ssn absent, for instance, btn_back through lay_ssn_info are found, id ends as
    // R.id.txt_ssn, and the later views are never searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_syn;
      Button btnSyn = ViewBindings.findChildViewById(rootView, id);
      if (btnSyn == null) {
        break missingId;
      }

      id = R.id.checkbox_confirm_terms;
      CheckBox checkboxConfirmTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkboxConfirmTerms == null) {
        break missingId;
      }

      id = R.id.input_lay_ssn;
      // The TextInputLayout is found by its own ID, and txt_ssn is a separate lookup, so both IDs
      // must exist under the root.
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

      id = R.id.lay_ssn_info;
      RelativeLayout laySsnInfo = ViewBindings.findChildViewById(rootView, id);
      if (laySsnInfo == null) {
        break missingId;
      }

      id = R.id.txt_ssn;
      EditText txtSsn = ViewBindings.findChildViewById(rootView, id);
      if (txtSsn == null) {
        break missingId;
      }

      id = R.id.txt_ssn_info;
      TextView txtSsnInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSsnInfo == null) {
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

      id = R.id.view_line;
      // Kept as a plain View, so a view of any type carrying this ID satisfies the lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null. The root must still be a
      // LinearLayout or the cast throws.
      return new ActivitySsnSynchronizationBinding((LinearLayout) rootView, btnBack, btnSyn,
          checkboxConfirmTerms, inputLaySsn, layMain, laySsn, laySsnInfo, txtSsn, txtSsnInfo,
          txtTermsAndCondition, txtTitle, viewLine);
    }
    // Resolves the stored ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
