/*
 * Gives typed access to the views of the activity_select_withdraw_cache_service layout, whose
 * outer view is a RelativeLayout. The inflate overloads create the tree, optionally attach it, and
 * call bind. bind finds nine child views by id in a fixed order and throws on the first that is
 * absent, so no partly filled instance is ever returned. Callers use the public final fields for
 * the children and getRoot for the whole tree.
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

public final class ActivitySelectWithdrawCacheServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView banksRecyclerView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout layFields;

  @NonNull
  public final LinearLayout selectBranchLay;

  @NonNull
  public final LinearLayout spinnerContainer;

  @NonNull
  public final EditText txtName;

  @NonNull
  public final EditText txtNotes;

  @NonNull
  public final EditText txtSurname;

  /**
   * Private, so instances come only from bind, which hands over nine views it has already
   * confirmed are non-null.
   */
  private ActivitySelectWithdrawCacheServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView banksRecyclerView, @NonNull Button btnNext,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout layFields,
      @NonNull LinearLayout selectBranchLay, @NonNull LinearLayout spinnerContainer,
      @NonNull EditText txtName, @NonNull EditText txtNotes, @NonNull EditText txtSurname) {
    this.rootView = rootView;
    this.banksRecyclerView = banksRecyclerView;
    this.btnNext = btnNext;
    this.frameContainer = frameContainer;
    this.layFields = layFields;
    this.selectBranchLay = selectBranchLay;
    this.spinnerContainer = spinnerContainer;
    this.txtName = txtName;
    this.txtNotes = txtNotes;
    this.txtSurname = txtSurname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectWithdrawCacheServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and the root stays detached until the caller
    // adds getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectWithdrawCacheServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is the layout root rather than the parent; a
    // given parent contributes only layout params.
    View root = inflater.inflate(R.layout.activity_select_withdraw_cache_service, parent, false);
    // A true attachToParent needs a non-null parent, since parent is used directly on the next
    // line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectWithdrawCacheServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      // banks_recycler_view is checked first and the search ends at the first miss. For example,
      // if both banks_recycler_view and txt_notes are missing, only banks_recycler_view is
      // reported.
      id = R.id.banks_recycler_view;
      RecyclerView banksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (banksRecyclerView == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.lay_fields;
      LinearLayout layFields = ViewBindings.findChildViewById(rootView, id);
      if (layFields == null) {
        break missingId;
      }

      id = R.id.select_branch_lay;
      LinearLayout selectBranchLay = ViewBindings.findChildViewById(rootView, id);
      if (selectBranchLay == null) {
        break missingId;
      }

      id = R.id.spinner_container;
      LinearLayout spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }

      id = R.id.txt_name;
      EditText txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_notes;
      EditText txtNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtNotes == null) {
        break missingId;
      }

      id = R.id.txt_surname;
      EditText txtSurname = ViewBindings.findChildViewById(rootView, id);
      if (txtSurname == null) {
        break missingId;
      }

      // The root has to be a RelativeLayout; otherwise this cast throws ClassCastException even
      // though all nine lookups passed.
      return new ActivitySelectWithdrawCacheServiceBinding((RelativeLayout) rootView,
          banksRecyclerView, btnNext, frameContainer, layFields, selectBranchLay, spinnerContainer,
          txtName, txtNotes, txtSurname);
    }
    // Only reached by a break, so id is the lookup that failed; the message gives its full
    // resource name instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
