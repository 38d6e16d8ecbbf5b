/*
 * Binds the power_one_congrats_alert_dialog layout, a FrameLayout root with an image view and
 * three text views. inflate creates the tree and passes it to bind. bind finds image, txt_notes,
 * txt_ok and txt_title in that order and throws a NullPointerException naming the first ID it does
 * not find.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PowerOneCongratsAlertDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView txtNotes;

  @NonNull
  public final AppCompatTextView txtOk;

  @NonNull
  public final AppCompatTextView txtTitle;

  private PowerOneCongratsAlertDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView image, @NonNull AppCompatTextView txtNotes, @NonNull AppCompatTextView txtOk,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.image = image;
    this.txtNotes = txtNotes;
    this.txtOk = txtOk;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerOneCongratsAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerOneCongratsAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attaching happens only under attachToParent. A true flag with
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.power_one_congrats_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerOneCongratsAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // Setting id ahead of each lookup lets the error path name the missing view. If only txt_ok is
    // absent, id equals R.id.txt_ok when the block is left.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // The root must be a FrameLayout for this cast to succeed.
      return new PowerOneCongratsAlertDialogBinding((FrameLayout) rootView, image, txtNotes, txtOk,
          txtTitle);
    }
    // Runs only after a break, because a bind that finds every view returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
