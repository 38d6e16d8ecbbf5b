/*
 * Binds the fragment_banking layout, a RelativeLayout root with a toolbar layout, a sync image and
 * a RecyclerView, into one object with final public fields. inflate creates the tree, and bind
 * looks up the three IDs in sequence. bind builds the binding only when none is missing and
 * otherwise throws a NullPointerException naming the first gap.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBankingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bankingRecyclerview;

  @NonNull
  public final ImageView imgSync;

  @NonNull
  public final RelativeLayout layToolbar;

  private FragmentBankingBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bankingRecyclerview, @NonNull ImageView imgSync,
      @NonNull RelativeLayout layToolbar) {
    this.rootView = rootView;
    this.bankingRecyclerview = bankingRecyclerview;
    this.imgSync = imgSync;
    this.layToolbar = layToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout parameters from parent. The
    // addView below attaches only when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_banking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banking_recyclerview;
      RecyclerView bankingRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (bankingRecyclerview == null) {
        break missingId;
      }

      id = R.id.img_sync;
      ImageView imgSync = ViewBindings.findChildViewById(rootView, id);
      if (imgSync == null) {
        break missingId;
      }

      // layToolbar is a nested RelativeLayout found by ID and is distinct from the root; the root
      // is reachable only through getRoot.
      id = R.id.lay_toolbar;
      RelativeLayout layToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layToolbar == null) {
        break missingId;
      }

      return new FragmentBankingBinding((RelativeLayout) rootView, bankingRecyclerview, imgSync,
          layToolbar);
    }
    // This point is reached only by a break, with id set by the step that failed. For example, it
    // holds img_sync if the RecyclerView was found but the sync image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
