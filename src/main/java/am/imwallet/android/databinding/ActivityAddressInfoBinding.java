/*
 * Binds the address information screen layout to typed fields. The two inflate methods create the
 * layout and pass it to bind, or a caller can bind an existing root directly. bind looks up each
 * required child in turn and stops with a NullPointerException naming the first ID it cannot find.
 * The toolbar is special: rather than a plain view, it is wrapped in its own nested binding, whose
 * child views are resolved by that binding's bind method.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAddressInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layIdbankAddresses;

  @NonNull
  public final RelativeLayout layIdbankBranches;

  @NonNull
  public final LinearLayout layIdramAddresses;

  @NonNull
  public final RelativeLayout layIdramBranches;

  @NonNull
  public final RelativeLayout layIdramTerminal;

  /**
   * Holds a nested binding rather than a view. Its children are reached through this object, and
   * the toolbar view itself is found by bind under R.id.toolbar.
   */
  @NonNull
  public final Toolbar4Binding toolbar;

  @NonNull
  public final TextView txtIdbankBranches;

  @NonNull
  public final TextView txtIdramBranches;

  @NonNull
  public final TextView txtIdramTerminal;

  /**
   * Only bind calls this, and only after all lookups succeed, so no argument is null.
   */
  private ActivityAddressInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layIdbankAddresses, @NonNull RelativeLayout layIdbankBranches,
      @NonNull LinearLayout layIdramAddresses, @NonNull RelativeLayout layIdramBranches,
      @NonNull RelativeLayout layIdramTerminal, @NonNull Toolbar4Binding toolbar,
      @NonNull TextView txtIdbankBranches, @NonNull TextView txtIdramBranches,
      @NonNull TextView txtIdramTerminal) {
    this.rootView = rootView;
    this.layIdbankAddresses = layIdbankAddresses;
    this.layIdbankBranches = layIdbankBranches;
    this.layIdramAddresses = layIdramAddresses;
    this.layIdramBranches = layIdramBranches;
    this.layIdramTerminal = layIdramTerminal;
    this.toolbar = toolbar;
    this.txtIdbankBranches = txtIdbankBranches;
    this.txtIdramBranches = txtIdramBranches;
    this.txtIdramTerminal = txtIdramTerminal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and a parent given, the parent only supplies layout params.
    // addView below does the actual attachment.
    View root = inflater.inflate(R.layout.activity_address_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same pattern as the other bindings: ordered lookups, the first miss ends the search, and the
   * int id variable carries the failing ID out of the labeled block.
   */
  @NonNull
  public static ActivityAddressInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lay_idbank_addresses;
      LinearLayout layIdbankAddresses = ViewBindings.findChildViewById(rootView, id);
      if (layIdbankAddresses == null) {
        break missingId;
      }

      id = R.id.lay_idbank_branches;
      RelativeLayout layIdbankBranches = ViewBindings.findChildViewById(rootView, id);
      if (layIdbankBranches == null) {
        break missingId;
      }

      id = R.id.lay_idram_addresses;
      LinearLayout layIdramAddresses = ViewBindings.findChildViewById(rootView, id);
      if (layIdramAddresses == null) {
        break missingId;
      }

      id = R.id.lay_idram_branches;
      RelativeLayout layIdramBranches = ViewBindings.findChildViewById(rootView, id);
      if (layIdramBranches == null) {
        break missingId;
      }

      id = R.id.lay_idram_terminal;
      RelativeLayout layIdramTerminal = ViewBindings.findChildViewById(rootView, id);
      if (layIdramTerminal == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, because its structure belongs to the nested binding rather than
      // to this layout.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar happens before the remaining TextViews are checked. A missing view
      // inside the toolbar therefore fails in Toolbar4Binding.bind, not through the labeled break
      // in this method.
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      id = R.id.txt_idbank_branches;
      TextView txtIdbankBranches = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankBranches == null) {
        break missingId;
      }

      id = R.id.txt_idram_branches;
      TextView txtIdramBranches = ViewBindings.findChildViewById(rootView, id);
      if (txtIdramBranches == null) {
        break missingId;
      }

      id = R.id.txt_idram_terminal;
      TextView txtIdramTerminal = ViewBindings.findChildViewById(rootView, id);
      if (txtIdramTerminal == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, which matches the type getRoot
      // declares.
      return new ActivityAddressInfoBinding((RelativeLayout) rootView, layIdbankAddresses,
          layIdbankBranches, layIdramAddresses, layIdramBranches, layIdramTerminal,
          binding_toolbar, txtIdbankBranches, txtIdramBranches, txtIdramTerminal);
    }
    // Reached only by a break, so id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
