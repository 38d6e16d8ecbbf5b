/*
 * Holds typed references to the views of the terms-confirmation layout, whose root is a
 * LinearLayout. The inflate overloads build the layout and pass its root to bind. bind checks the
 * eight required ids in a fixed order, stops at the first absent one and throws with its resource
 * name; otherwise it hands all the views to the private constructor, so no field of a returned
 * instance is null.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTermsSynchronizationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as the app's own am.imwallet.android.view.Button rather than the platform widget, so the
   * layout must use that class for btn_confirm or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox checkboxConfirmSecond;

  @NonNull
  public final CheckBox checkboxConfirmTerms;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final LinearLayout laySsn;

  @NonNull
  public final AppCompatTextView txtTermsAndCondition;

  @NonNull
  public final AppCompatTextView txtTermsAndConditionSecond;

  /**
   * Called only from bind after all eight lookups succeed; each argument is stored as given.
   */
  private ActivityTermsSynchronizationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnConfirm,
      @NonNull CheckBox checkboxConfirmSecond, @NonNull CheckBox checkboxConfirmTerms,
      @NonNull LinearLayout layMain, @NonNull LinearLayout laySsn,
      @NonNull AppCompatTextView txtTermsAndCondition,
      @NonNull AppCompatTextView txtTermsAndConditionSecond) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.checkboxConfirmSecond = checkboxConfirmSecond;
    this.checkboxConfirmTerms = checkboxConfirmTerms;
    this.layMain = layMain;
    this.laySsn = laySsn;
    this.txtTermsAndCondition = txtTermsAndCondition;
    this.txtTermsAndConditionSecond = txtTermsAndConditionSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsSynchronizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsSynchronizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build the root's layout params; attaching happens through the
    // explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_terms_synchronization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsSynchronizationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id tracks the current lookup so the code after this block knows which one failed; lookups
    // below the first failure are never attempted.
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

      id = R.id.checkbox_confirm_second;
      CheckBox checkboxConfirmSecond = ViewBindings.findChildViewById(rootView, id);
      if (checkboxConfirmSecond == null) {
        break missingId;
      }

      id = R.id.checkbox_confirm_terms;
      CheckBox checkboxConfirmTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkboxConfirmTerms == null) {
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

      id = R.id.txt_terms_and_condition;
      AppCompatTextView txtTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsAndCondition == null) {
        break missingId;
      }

      id = R.id.txt_terms_and_condition_second;
      AppCompatTextView txtTermsAndConditionSecond = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsAndConditionSecond == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ActivityTermsSynchronizationBinding((LinearLayout) rootView, btnBack, btnConfirm,
          checkboxConfirmSecond, checkboxConfirmTerms, layMain, laySsn, txtTermsAndCondition,
          txtTermsAndConditionSecond);
    }
    // If both checkboxes were missing, the break at checkbox_confirm_second fires first, so only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
