/*
 * Holds direct references to the six views of the R.layout.online_loan_payment_compnies tree,
 * whose root must be a LinearLayout. Either inflate overload builds the tree and passes it to
 * bind. bind resolves each view by id and returns an instance only when all six are present;
 * otherwise it throws, naming the first missing id. bind can also be called alone on a view
 * inflated elsewhere.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class OnlineLoanPaymentCompniesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RecyclerView emoneyRecyclerView;

  @NonNull
  public final EditText infoField;

  @NonNull
  public final TextInputLayout inputFieldLay;

  @NonNull
  public final EditText passportField;

  @NonNull
  public final TextInputLayout passportFieldLay;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private OnlineLoanPaymentCompniesBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull RecyclerView emoneyRecyclerView, @NonNull EditText infoField,
      @NonNull TextInputLayout inputFieldLay, @NonNull EditText passportField,
      @NonNull TextInputLayout passportFieldLay) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.emoneyRecyclerView = emoneyRecyclerView;
    this.infoField = infoField;
    this.inputFieldLay = inputFieldLay;
    this.passportField = passportField;
    this.passportFieldLay = passportFieldLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineLoanPaymentCompniesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineLoanPaymentCompniesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams; attachToParent true with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.online_loan_payment_compnies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineLoanPaymentCompniesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported below.
    int id;
    missingId: {
      id = R.id.btn_next;
      // The assignment casts the found view to the declared type, so a view of another class at
      // this id throws ClassCastException instead of being reported missing; Button here is the
      // app's own class, not android.widget.Button.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.emoney_recycler_view;
      RecyclerView emoneyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emoneyRecyclerView == null) {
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

      id = R.id.passport_field;
      EditText passportField = ViewBindings.findChildViewById(rootView, id);
      if (passportField == null) {
        break missingId;
      }

      id = R.id.passport_field_lay;
      TextInputLayout passportFieldLay = ViewBindings.findChildViewById(rootView, id);
      if (passportFieldLay == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout root. Each lookup searches only below the root, so the
      // root's own id never satisfies one of the lookups above.
      return new OnlineLoanPaymentCompniesBinding((LinearLayout) rootView, btnNext, emoneyRecyclerView,
          infoField, inputFieldLay, passportField, passportFieldLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
