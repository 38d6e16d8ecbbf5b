/*
 * Gives typed access to the internet_payment_operators layout: a LinearLayout root holding three
 * buttons, a text field, a TextInputLayout and a RecyclerView. Either inflate overload produces
 * the root and passes it to bind. bind looks up the six children by id in a fixed order and builds
 * the binding only when all are found. The fields are final and set once in the private
 * constructor.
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

public final class InternetPaymentOperatorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCode;

  @NonNull
  public final Button btnFind;

  @NonNull
  public final Button btnPhone;

  /**
   * A plain platform EditText, unlike the buttons, which use the app's own Button type.
   */
  @NonNull
  public final EditText infoField;

  @NonNull
  public final TextInputLayout inputFieldLay;

  @NonNull
  public final RecyclerView utilityPaymentRecyclerView;

  private InternetPaymentOperatorsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCode,
      @NonNull Button btnFind, @NonNull Button btnPhone, @NonNull EditText infoField,
      @NonNull TextInputLayout inputFieldLay,
      @NonNull RecyclerView utilityPaymentRecyclerView) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnFind = btnFind;
    this.btnPhone = btnPhone;
    this.infoField = infoField;
    this.inputFieldLay = inputFieldLay;
    this.utilityPaymentRecyclerView = utilityPaymentRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InternetPaymentOperatorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternetPaymentOperatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.internet_payment_operators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternetPaymentOperatorsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this block, so id keeps the first missing child's id for the
    // error after it.
    missingId: {
      id = R.id.btn_code;
      Button btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btn_find;
      Button btnFind = ViewBindings.findChildViewById(rootView, id);
      if (btnFind == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      Button btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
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

      id = R.id.utility_payment_recycler_view;
      RecyclerView utilityPaymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (utilityPaymentRecyclerView == null) {
        break missingId;
      }

      // The root is only cast here, after every lookup has succeeded; a root that is not a
      // LinearLayout throws ClassCastException.
      return new InternetPaymentOperatorsBinding((LinearLayout) rootView, btnCode, btnFind,
          btnPhone, infoField, inputFieldLay, utilityPaymentRecyclerView);
    }
    // For example, with btn_code and btn_find present but btn_phone absent, id is R.id.btn_phone
    // and the exception names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
