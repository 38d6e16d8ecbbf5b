/*
 * Binds the three views of the device verification chooser layout, a RelativeLayout root holding
 * two text views and a RecyclerView. inflate creates the tree and passes it to bind. bind resolves
 * each id in order and throws a NullPointerException naming the first missing one, so every field
 * of a returned binding is set.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDeviceVerificationChooserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * The RecyclerView is looked up like any other child; nothing here sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView verificationOptionRecyclerView;

  private ActivityDeviceVerificationChooserBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView txtDescription, @NonNull AppCompatTextView txtTitle,
      @NonNull RecyclerView verificationOptionRecyclerView) {
    this.rootView = rootView;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
    this.verificationOptionRecyclerView = verificationOptionRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceVerificationChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceVerificationChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout parameters here; attaching happens through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_verification_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters only for the message: if txt_description and verification_option_recycler_view
   * are both missing, txt_description is named because it is checked first.
   */
  @NonNull
  public static ActivityDeviceVerificationChooserBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.txt_description;
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.verification_option_recycler_view;
      RecyclerView verificationOptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (verificationOptionRecyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a RelativeLayout or this
      // cast throws.
      return new ActivityDeviceVerificationChooserBinding((RelativeLayout) rootView, txtDescription,
          txtTitle, verificationOptionRecyclerView);
    }
    // id holds the id whose lookup failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
