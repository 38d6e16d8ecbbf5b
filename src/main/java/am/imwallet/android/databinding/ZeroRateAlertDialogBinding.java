/*
 * Binds the zero_rate_alert_dialog layout, a LinearLayout root with a close container and a
 * message text, to typed fields. inflate builds the tree and hands the root to bind, which finds
 * both children by id and throws a NullPointerException naming whichever one it fails to find
 * first.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ZeroRateAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout closeLay;

  @NonNull
  public final AppCompatTextView txtMessage;

  private ZeroRateAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout closeLay, @NonNull AppCompatTextView txtMessage) {
    this.rootView = rootView;
    this.closeLay = closeLay;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroRateAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZeroRateAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.zero_rate_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZeroRateAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // close_lay is checked before txt_message, so when both are absent close_lay is the one
    // reported.
    missingId: {
      id = R.id.close_lay;
      RelativeLayout closeLay = ViewBindings.findChildViewById(rootView, id);
      if (closeLay == null) {
        break missingId;
      }

      id = R.id.txt_message;
      AppCompatTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ZeroRateAlertDialogBinding((LinearLayout) rootView, closeLay, txtMessage);
    }
    // Reached only through a break; the leftover id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
