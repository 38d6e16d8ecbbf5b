/*
 * Binds the four required views of the withdraw-idram-branch layout to typed fields under a
 * LinearLayout root. The inflate overloads create the tree from
 * R.layout.activity_withdraw_idram_branch and hand its root to bind. bind searches for btn_next,
 * txt_name, txt_notes and txt_surname in that order, builds the object only when none is missing,
 * and throws otherwise.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWithdrawIdramBranchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final AppCompatEditText txtName;

  @NonNull
  public final AppCompatEditText txtNotes;

  @NonNull
  public final AppCompatEditText txtSurname;

  /**
   * Reached only from bind, once every lookup returned a view, so the public fields are set
   * exactly once and never hold null.
   */
  private ActivityWithdrawIdramBranchBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull AppCompatEditText txtName,
      @NonNull AppCompatEditText txtNotes, @NonNull AppCompatEditText txtSurname) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.txtName = txtName;
    this.txtNotes = txtNotes;
    this.txtSurname = txtSurname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawIdramBranchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root is left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawIdramBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_withdraw_idram_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawIdramBranchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_next;
      // The local's declared type fixes the generic return of findChildViewById; a view with this
      // id but a class other than Button fails with ClassCastException here rather than reaching
      // the missing-id path.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.txt_name;
      AppCompatEditText txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_notes;
      AppCompatEditText txtNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtNotes == null) {
        break missingId;
      }

      id = R.id.txt_surname;
      AppCompatEditText txtSurname = ViewBindings.findChildViewById(rootView, id);
      if (txtSurname == null) {
        break missingId;
      }

      return new ActivityWithdrawIdramBranchBinding((LinearLayout) rootView, btnNext, txtName,
          txtNotes, txtSurname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
