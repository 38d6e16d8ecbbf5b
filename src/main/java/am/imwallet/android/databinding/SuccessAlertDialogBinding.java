/*
 * Binds success_alert_dialog, whose RelativeLayout root holds an image, an OK container layOk with
 * its text txtOk, and title, description and notes text views. bind looks up six ids in a fixed
 * order: img_success, lay_ok, txt_description, txt_notes, txt_ok, txt_title. It returns a binding
 * only when all six are present; otherwise it throws a NullPointerException naming the first
 * missing one. Both inflate overloads finish in bind, so the same check guards every way of
 * creating the object.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SuccessAlertDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSuccess;

  /**
   * A child container found by its own id, distinct from the root. findChildViewById returns the
   * field's type, so a lay_ok of another view class fails with ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final RelativeLayout layOk;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtNotes;

  @NonNull
  public final AppCompatTextView txtOk;

  @NonNull
  public final AppCompatTextView txtTitle;

  private SuccessAlertDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSuccess, @NonNull RelativeLayout layOk,
      @NonNull AppCompatTextView txtDescription, @NonNull AppCompatTextView txtNotes,
      @NonNull AppCompatTextView txtOk, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.imgSuccess = imgSuccess;
    this.layOk = layOk;
    this.txtDescription = txtDescription;
    this.txtNotes = txtNotes;
    this.txtOk = txtOk;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and its XML layout params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.success_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_success;
      ImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.id.lay_ok;
      RelativeLayout layOk = ViewBindings.findChildViewById(rootView, id);
      if (layOk == null) {
        break missingId;
      }

      id = R.id.txt_description;
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_notes;
      AppCompatTextView txtNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtNotes == null) {
        break missingId;
      }

      id = R.id.txt_ok;
      AppCompatTextView txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new SuccessAlertDialogBinding((RelativeLayout) rootView, imgSuccess, layOk,
          txtDescription, txtNotes, txtOk, txtTitle);
    }
    // getResourceName turns the int id back into a package:id/name string for the message. For
    // example, with txt_notes absent the message ends in id/txt_notes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
