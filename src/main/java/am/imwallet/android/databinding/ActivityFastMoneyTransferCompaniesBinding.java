/*
 * Binds the fast money companies layout to typed fields. Both inflate overloads build the tree
 * from R.layout.activity_fast_money_transfer_companies and call bind, which looks up eight child
 * views by id in field order and throws on the first one missing. Only bind reaches the private
 * constructor, so a built instance always has a RelativeLayout root and non-null fields that are
 * never reassigned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivityFastMoneyTransferCompaniesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bankAccountLay;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RecyclerView fastMoneyCompaniesRecyclerView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextInputLayout nameSurnameLay;

  @NonNull
  public final LinearLayout spinnerContainer;

  @NonNull
  public final EditText txtCode;

  @NonNull
  public final EditText txtNameSurname;

  /**
   * Reached only from bind after every lookup has succeeded, so no argument is null here.
   */
  private ActivityFastMoneyTransferCompaniesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bankAccountLay, @NonNull Button btnNext,
      @NonNull RecyclerView fastMoneyCompaniesRecyclerView, @NonNull FrameLayout frameContainer,
      @NonNull TextInputLayout nameSurnameLay, @NonNull LinearLayout spinnerContainer,
      @NonNull EditText txtCode, @NonNull EditText txtNameSurname) {
    this.rootView = rootView;
    this.bankAccountLay = bankAccountLay;
    this.btnNext = btnNext;
    this.fastMoneyCompaniesRecyclerView = fastMoneyCompaniesRecyclerView;
    this.frameContainer = frameContainer;
    this.nameSurnameLay = nameSurnameLay;
    this.spinnerContainer = spinnerContainer;
    this.txtCode = txtCode;
    this.txtNameSurname = txtNameSurname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFastMoneyTransferCompaniesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastMoneyTransferCompaniesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent only shapes the layout params, and attaching is done
    // by addView so that the inflated layout itself is returned.
    View root = inflater.inflate(R.layout.activity_fast_money_transfer_companies, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFastMoneyTransferCompaniesBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out so that id can be reported.
    int id;
    // A failed lookup breaks out with id still set. For example, if txt_code is missing, id is
    // R.id.txt_code at the break, the txt_name_surname lookup is skipped, and the message names
    // txt_code.
    missingId: {
      id = R.id.bank_account_lay;
      LinearLayout bankAccountLay = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountLay == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.fast_money_companies_recycler_view;
      RecyclerView fastMoneyCompaniesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fastMoneyCompaniesRecyclerView == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.name_surname_lay;
      TextInputLayout nameSurnameLay = ViewBindings.findChildViewById(rootView, id);
      if (nameSurnameLay == null) {
        break missingId;
      }

      id = R.id.spinner_container;
      LinearLayout spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }

      id = R.id.txt_code;
      // A view under txt_code that is not an EditText throws ClassCastException at this
      // assignment, before the null check.
      EditText txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txt_name_surname;
      EditText txtNameSurname = ViewBindings.findChildViewById(rootView, id);
      if (txtNameSurname == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ActivityFastMoneyTransferCompaniesBinding((RelativeLayout) rootView, bankAccountLay,
          btnNext, fastMoneyCompaniesRecyclerView, frameContainer, nameSurnameLay,
          spinnerContainer, txtCode, txtNameSurname);
    }
    // Converts the failing numeric id into its readable package:type/entry resource name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
