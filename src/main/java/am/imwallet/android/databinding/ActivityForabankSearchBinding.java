/*
 * Holds typed references to the views of the activity_forabank_search layout, including a nested
 * binding for the included toolbar. inflate builds the view tree and passes it to bind, which
 * looks up each required view by id in a fixed order and throws on the first one that is missing.
 * The toolbar is first found as a plain View and then handed to Toolbar6Binding.bind, so its inner
 * views are reached through toolbarLay rather than through fields of this class.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivityForabankSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the app's own am.imwallet.android.view.Button, not android.widget.Button, so the
   * lookup in bind is typed to that class.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextInputLayout cardAccountNumberLay;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout spinnerContainer;

  /**
   * A binding object rather than a view, so the toolbar root is reached through its getRoot and
   * its children through its own fields.
   */
  @NonNull
  public final Toolbar6Binding toolbarLay;

  @NonNull
  public final EditText txtCardNumber;

  @NonNull
  public final EditText txtMidName;

  @NonNull
  public final EditText txtName;

  @NonNull
  public final EditText txtSurname;

  private ActivityForabankSearchBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull TextInputLayout cardAccountNumberLay, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout spinnerContainer, @NonNull Toolbar6Binding toolbarLay,
      @NonNull EditText txtCardNumber, @NonNull EditText txtMidName, @NonNull EditText txtName,
      @NonNull EditText txtSurname) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cardAccountNumberLay = cardAccountNumberLay;
    this.frameContainer = frameContainer;
    this.spinnerContainer = spinnerContainer;
    this.toolbarLay = toolbarLay;
    this.txtCardNumber = txtCardNumber;
    this.txtMidName = txtMidName;
    this.txtName = txtName;
    this.txtSurname = txtSurname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForabankSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForabankSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and the root is added by hand afterwards, so the returned
    // root is the inflated layout and never the parent. A true attachToParent with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_forabank_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForabankSearchBinding bind(@NonNull View rootView) {
    // Tracks the id currently being searched for so the code after the labeled block can report
    // which view was absent.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.card_account_number_lay;
      TextInputLayout cardAccountNumberLay = ViewBindings.findChildViewById(rootView, id);
      if (cardAccountNumberLay == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.spinner_container;
      LinearLayout spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_lay;
      // Fetched as a plain View because only its existence is checked here, and the typed access
      // to its contents comes from the nested binding.
      View toolbarLay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLay == null) {
        break missingId;
      }
      // Binding happens right after the toolbar is found and before the remaining lookups, so the
      // nested binding is built before anything is known about the later views.
      Toolbar6Binding binding_toolbarLay = Toolbar6Binding.bind(toolbarLay);

      id = R.id.txt_card_number;
      EditText txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txt_mid_name;
      EditText txtMidName = ViewBindings.findChildViewById(rootView, id);
      if (txtMidName == null) {
        break missingId;
      }

      id = R.id.txt_name;
      EditText txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_surname;
      EditText txtSurname = ViewBindings.findChildViewById(rootView, id);
      if (txtSurname == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast fails with ClassCastException if the
      // given root is not a RelativeLayout.
      return new ActivityForabankSearchBinding((RelativeLayout) rootView, btnNext,
          cardAccountNumberLay, frameContainer, spinnerContainer, binding_toolbarLay, txtCardNumber,
          txtMidName, txtName, txtSurname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
