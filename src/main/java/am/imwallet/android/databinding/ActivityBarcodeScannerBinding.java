/*
 * Binds the barcode scanner activity layout's help image, light button and QR text view to typed
 * fields, either by inflating the layout or by wrapping an existing root. Inflation always ends in
 * bind, which looks up the three ids in turn and throws a NullPointerException naming the first id
 * it cannot find.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Same contract as the loan repayment binding: every field is final and non-null once bind
 * returns.
 */
public final class ActivityBarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final Button btnLight;

  @NonNull
  public final AppCompatTextView txtBrowsQr;

  private ActivityBarcodeScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnHelp, @NonNull Button btnLight, @NonNull AppCompatTextView txtBrowsQr) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.btnLight = btnLight;
    this.txtBrowsQr = txtBrowsQr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root rather than parent, and
    // bind then searches and casts that root.
    View root = inflater.inflate(R.layout.activity_barcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeScannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_help;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_light;
      Button btnLight = ViewBindings.findChildViewById(rootView, id);
      if (btnLight == null) {
        break missingId;
      }

      id = R.id.txt_brows_qr;
      AppCompatTextView txtBrowsQr = ViewBindings.findChildViewById(rootView, id);
      if (txtBrowsQr == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException after the
      // three lookups pass.
      return new ActivityBarcodeScannerBinding((RelativeLayout) rootView, btnHelp, btnLight,
          txtBrowsQr);
    }
    // id still holds the id of the failed lookup, for example R.id.btn_light when only the button
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
